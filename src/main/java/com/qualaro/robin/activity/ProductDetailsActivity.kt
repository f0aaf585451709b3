package com.qualaro.robin.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The product screen; it is opened with product_handle and titled with toolbarTitle. */
class ProductDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("toolbarTitle")?.let { title = it }
    }
}
