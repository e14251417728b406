/*
 * Single-object response: apiData returns data when code is 1, and otherwise throws ApiException
 * with code and msg.
 */
package com.welvovel.base.bean

data class ApiResult<T>(
    val code: Int,
    val random: String,
    val msg: String,
    val data: T,
) {
    fun apiData(): T {
        if (this.code != 1)
            throw ApiException(this.code, this.msg)
        else
            return this.data
    }
}
