// Stand-in for the Baidu location SDK's location listener (SDK not served).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
