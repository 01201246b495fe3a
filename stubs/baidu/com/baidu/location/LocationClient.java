/*
 * Stand-in for the Baidu location SDK's LocationClient (SDK not served; the real one is native and
 * asks Baidu's servers). start() and requestLocation() report, on the caller's thread, the last
 * position given with setLastKnownLocation (a stand-in setting), or a BDLocation of type
 * TypeCriteriaException (no fix) when none was given; start() on a started client does nothing.
 * A position given also becomes a known place for the map searches (GeoCoder.PLACES).
 */
package com.baidu.location;

import android.content.Context;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation last;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {}

    public static void setLastKnownLocation(BDLocation location) {
        last = location;
        if (location == null) return;
        Poi poi = location.getPoiList().isEmpty() ? null : location.getPoiList().get(0);
        String addr = location.getAddrStr();
        GeoCoder.PLACES.add(new PoiInfo(poi == null ? addr : poi.getName(), poi == null ? addr : poi.getAddr(),
                location.getCity(), location.getDistrict(), new LatLng(location.getLatitude(), location.getLongitude())));
    }

    public void setLocOption(LocationClientOption option) {}

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) return 1;
        BDLocation location = last;
        if (location == null) {
            location = new BDLocation();
            location.setLocType(BDLocation.TypeCriteriaException);
        }
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        return 0;
    }

    /** Asks for the position reminders' notice: none are set here, so nothing is reported. */
    public void requestNotifyLocation() {}
}
