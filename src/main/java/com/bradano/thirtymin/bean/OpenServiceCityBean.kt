/*
 * Holds a possibly null list of city entries and flattens it into an Android Parcel and back. The
 * outer writer emits a presence flag, then a count, then each entry's four strings in field order.
 * The outer creator reads them back in exactly that sequence, so both sides must change together.
 */
package com.bradano.thirtymin.bean

import android.os.Parcel
import android.os.Parcelable

data class OpenServiceCityBean(
    val list: MutableList<ListBean>? = mutableListOf()
) : Parcelable {

    data class ListBean(
        val city_name: String? = "",
        val city_id: String? = "",
        val city_char: String? = "",
        val city_type: String? = ""
    ) : Parcelable {

        /**
         * Strings are written in constructor order so createFromParcel can pass them back
         * positionally; reordering either side swaps fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(city_name)
            parcel.writeString(city_id)
            parcel.writeString(city_char)
            parcel.writeString(city_type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ListBean> {
            override fun createFromParcel(parcel: Parcel): ListBean {
                return ListBean(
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list?.apply {
            // Flag 1 marks a present list, so a two-entry list becomes 1, then 2, then eight
            // strings.
            parcel.writeInt(1)
            parcel.writeInt(list?.size ?: 0)
            for (listBean in list!!) {
                listBean.writeToParcel(parcel, flags)
            }
        } ?: run {
            // A null list writes only the flag 0, with no count after it.
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenServiceCityBean> {
        override fun createFromParcel(parcel: Parcel): OpenServiceCityBean {
            val listBeanPos = parcel.readInt()
            val listBeans = mutableListOf<ListBean>()
            // Flag 0 restores a null list rather than an empty one, so null survives the round
            // trip.
            if (listBeanPos == 0) return OpenServiceCityBean(null)
            val len = parcel.readInt()
            for (pos in 0 until len) {
                listBeans.add(ListBean.createFromParcel(parcel))
            }
            return OpenServiceCityBean(listBeans)
        }

        override fun newArray(size: Int): Array<OpenServiceCityBean?> {
            return arrayOfNulls(size)
        }
    }
}
