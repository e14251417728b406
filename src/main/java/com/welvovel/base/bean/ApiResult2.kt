/*
 * Response carrying a url, with no apiData check on code.
 */
package com.welvovel.base.bean

data class ApiResult2(
    val code: Int,
    val msg: String,
    val random: String,
    val url: String,
)
