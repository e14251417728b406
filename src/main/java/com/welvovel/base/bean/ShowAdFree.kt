package com.welvovel.base.bean

/**
 * Result of POST index/free: the new ad-free end time in epoch seconds.
 */
data class ShowAdFree(
    val free_time: Long = 0,
)
