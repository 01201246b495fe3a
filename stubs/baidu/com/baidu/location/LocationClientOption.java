// Stand-in for the Baidu location SDK's LocationClientOption (SDK not served); the stand-in client ignores it.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {}

    public void setOpenGps(boolean openGps) {}

    public void setScanSpan(int scanSpan) {}

    public void setCoorType(String coorType) {}

    public void setIsNeedAddress(boolean isNeedAddress) {}

    public void setIsNeedLocationPoiList(boolean isNeedPoiList) {}
}
