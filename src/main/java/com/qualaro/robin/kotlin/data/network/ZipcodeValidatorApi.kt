/*
 * POSTs a ZipcodeValidatorRequest body to /zipcode_validator and returns the raw ResponseBody in a
 * Deferred for the caller to parse.
 */
package com.qualaro.robin.kotlin.data.network

import apimodels.ZipcodeValidatorRequest
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ZipcodeValidatorApi {

    @POST("/zipcode_validator")
    fun validateZipcode(@Body zipcodeValidatorRequest: ZipcodeValidatorRequest): Deferred<ResponseBody>


}
