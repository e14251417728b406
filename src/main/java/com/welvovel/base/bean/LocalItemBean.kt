package com.welvovel.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A downloaded episode handed to LocalPlayerActivity as the "bean" extra: url is the folder that
 * holds its play.ts.
 */
data class LocalItemBean(
    val title: String = "",
    val url: String = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalItemBean> {
            override fun createFromParcel(source: Parcel): LocalItemBean = LocalItemBean(source)

            override fun newArray(size: Int): Array<LocalItemBean?> = arrayOfNulls(size)
        }
    }
}
