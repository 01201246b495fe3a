/*
 * Holds four nullable contact strings and implements Parcelable by hand, so the bean can be
 * written into a Parcel and rebuilt from one.
 */
package com.bradano.thirtymin.bean

import android.os.Parcel
import android.os.Parcelable

data class ContactUsBean(
    val contactPhone: String? = "",
    val contactText: String? = "",
    val wxText: String? = "",
    val qrcode_url: String? = ""
) : Parcelable {
    /**
     * Rebuilds the bean by reading strings in exactly the order writeToParcel writes them;
     * reordering either side would silently swap fields.
     */
    companion object CREATOR : Parcelable.Creator<ContactUsBean> {
        override fun createFromParcel(parcel: Parcel) = ContactUsBean(
            contactPhone = parcel.readString(),
            contactText = parcel.readString(),
            wxText = parcel.readString(),
            qrcode_url = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ContactUsBean>(size)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(contactPhone)
        writeString(contactText)
        writeString(wxText)
        writeString(qrcode_url)
    }
}
