// Stand-in for the Baidu location SDK's location listener interface (SDK not served).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
