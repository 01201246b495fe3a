// Stand-in for the Baidu search SDK's PoiInfo (SDK not served): a named place at a point.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;

/**
 * Parcels only name, address, city, area and the point; the SDK's PoiInfo also holds and parcels
 * fields such as uid and phoneNum.
 */
public class PoiInfo implements Parcelable {
    public String name, address, city, area;
    public LatLng location;

    public PoiInfo(String name, String address, String city, String area, LatLng location) {
        this.name = name;
        this.address = address;
        this.city = city;
        this.area = area;
        this.location = location;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(address);
        out.writeString(city);
        out.writeString(area);
        out.writeDouble(location.latitude);
        out.writeDouble(location.longitude);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    new LatLng(in.readDouble(), in.readDouble()));
        }

        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
