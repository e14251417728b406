/*
 * Immutable advertisement record that implements Serializable, so instances can go through java.io
 * object serialization.
 */
package com.welvovel.base.bean

import java.io.Serializable

data class AdvertisementBean(
    val id:Int,
    val position:Int,
    val status:Int,
    val seconds:Int,
    val ad_type:Int,
    val typename:String,
    val tag:String,
    val remark:String,
    val create_time:Long,
    val update_time:Long
):Serializable
