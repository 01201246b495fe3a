/*
 * Holds one media entry (index, type string, and image, video and video-cover URLs) and makes it
 * Parcelable by hand. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.bradano.thirtymin.ui.home.bean

import android.os.Parcel
import android.os.Parcelable

data class MassagistDetailPhotoBean(

        val index: Int = -1,

        val type: String = "",

        val imageUrl: String = "",

        val videoUrl: String = "",

        val videoCoverUrl: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads the int and then the four
     * strings in this exact sequence, so any added or reordered field must change both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(type)
        out.writeString(imageUrl)
        out.writeString(videoUrl)
        out.writeString(videoCoverUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MassagistDetailPhotoBean> = object : Parcelable.Creator<MassagistDetailPhotoBean> {
            override fun createFromParcel(parcel: Parcel): MassagistDetailPhotoBean {
                // The !! reads succeed on a round trip because writeToParcel only ever writes
                // non-null String properties.
                return MassagistDetailPhotoBean(
                        index = parcel.readInt(),
                        type = parcel.readString()!!,
                        imageUrl = parcel.readString()!!,
                        videoUrl = parcel.readString()!!,
                        videoCoverUrl = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<MassagistDetailPhotoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
