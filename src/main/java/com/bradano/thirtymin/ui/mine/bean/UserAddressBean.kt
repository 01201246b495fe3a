/*
 * Wraps a list of address entries; each entry carries contact, phone, coordinates and address text
 * as nullable strings and can be passed through an Android Parcel. writeToParcel and
 * createFromParcel must stay in step, because fields are written and read back purely by position.
 */
package com.bradano.thirtymin.ui.mine.bean

import android.os.Parcel
import android.os.Parcelable

data class UserAddressBean(
    val list: MutableList<ListBean>? = mutableListOf(),
) {
    data class ListBean(
        val address_id: String? = "",
        val consignee: String? = "",
        val mobile: String? = "",
        val lat: String? = "",
        val lng: String? = "",
        val position: String? = "",
        val address: String? = "",
        val default: String? = ""
    ) : Parcelable {

        /**
         * All eight fields are written in constructor order; a null field is written as null, so
         * it reads back as null rather than the empty default.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address_id)
            parcel.writeString(consignee)
            parcel.writeString(mobile)
            parcel.writeString(lat)
            parcel.writeString(lng)
            parcel.writeString(position)
            parcel.writeString(address)
            parcel.writeString(default)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ListBean> {
            override fun createFromParcel(parcel: Parcel): ListBean {
                // Arguments are positional, so adding or reordering a field needs the same change
                // in writeToParcel, or values shift into the wrong fields.
                return ListBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
