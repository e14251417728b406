/*
 * Paged list response whose apiData returns the list only on success.
 */
package com.welvovel.base.bean

data class ApiListResult<T>(
    val code: Int,
    val msg: String,
    val total: Int,
    val pagecount: Int,
    val page: Int,
    val list: List<T>,
) {
    fun apiData(): List<T> {
        // Any code other than 1 throws ApiException carrying code and msg.
        if (this.code != 1)
            throw ApiException(this.code, this.msg)
        else
            return this.list
    }
}
