package com.welvovel.base.bean

/**
 * Thrown by ApiResult/ApiListResult.apiData() when code is not 1; BaseViewModel reads code
 * (199 = login invalid) and shows message otherwise.
 */
class ApiException(val code: Int, msg: String) : Exception(msg)
