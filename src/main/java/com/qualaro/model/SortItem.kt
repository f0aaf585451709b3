/*
 * A sort choice that the sort list shows by its title.
 */
package com.qualaro.model

data class SortItem(val title: String)
