// Stand-in for the Baidu location SDK's LocationClientOption (SDK not served); the stand-in client ignores it.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {}

    public void setIsNeedAddress(boolean isNeedAddress) {}

    public void setIsNeedLocationPoiList(boolean isNeedPoiList) {}
}
