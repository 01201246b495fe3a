/*
 * Holds a mutable location record (city, coordinates kept as strings, and address) and implements
 * Parcelable by hand, so it can be written to a Parcel and rebuilt from one.
 */
package com.bradano.thirtymin.bean

import android.os.Parcel
import android.os.Parcelable

data class LocationInfoBean(
    var cityName: String = "",
    var cityId: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var address: String = "",
    var addressName: String = ""
) :
    Parcelable {
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<LocationInfoBean> {
        /**
         * Reads the six strings back in the order writeToParcel writes them; that order is the
         * only link between each field and its slot.
         */
        override fun createFromParcel(parcel: Parcel) = LocationInfoBean(
            cityName = parcel.readString(),
            cityId = parcel.readString(),
            latitude = parcel.readString(),
            longitude = parcel.readString(),
            address = parcel.readString(),
            addressName = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LocationInfoBean>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
        writeString(cityName)
        writeString(cityId)
        writeString(latitude)
        writeString(longitude)
        writeString(address)
        writeString(addressName)
    }
}
