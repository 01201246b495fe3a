/*
 * Holds one preview image's remote url and local path, and makes it Parcelable so a list of them
 * can travel inside an Intent bundle.
 */
package com.bradano.thirtymin.ui.previewimage.bean

import android.os.Parcel
import android.os.Parcelable

data class PreviewImageBean(
    val url: String = "",
    val path: String = "",
) : Parcelable {

    /**
     * url is written before path, and createFromParcel reads them back in that same order;
     * changing the order on one side only would swap the two fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewImageBean> {
        override fun createFromParcel(parcel: Parcel): PreviewImageBean {
            return PreviewImageBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PreviewImageBean?> {
            return arrayOfNulls(size)
        }
    }
}
