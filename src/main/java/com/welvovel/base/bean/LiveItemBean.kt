/*
 * Carries a live channel between screens through a Parcel, writing the title and then the url list
 * and reading them back in that same order.
 */
package com.welvovel.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A live channel handed to LivePlayerActivity as the "bean" extra: its title and its source urls.
 */
data class LiveItemBean(
    val title: String = "",
    val url: List<String> = emptyList(),
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; a null string or list becomes empty.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.createStringArrayList() ?: emptyList())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveItemBean> {
            override fun createFromParcel(source: Parcel): LiveItemBean = LiveItemBean(source)

            override fun newArray(size: Int): Array<LiveItemBean?> = arrayOfNulls(size)
        }
    }
}
