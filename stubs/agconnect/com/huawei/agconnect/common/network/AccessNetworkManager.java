/*
 * Stand-in for Huawei AppGallery Connect's network switch (not served by any registry). It keeps
 * the flag that the app sets; nothing here reaches a network.
 */
package com.huawei.agconnect.common.network;

public class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();
    private boolean accessNetwork;

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean accessNetwork) {
        this.accessNetwork = accessNetwork;
    }
}
