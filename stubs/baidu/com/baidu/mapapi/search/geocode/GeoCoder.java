/*
 * Stand-in for the Baidu search SDK's GeoCoder (SDK not served; the real one asks Baidu's servers).
 * It knows only the places the app has been given (location fixes, see LocationClient) and answers
 * at once, on the caller's thread: a name geocodes to a known place whose name, address, city or
 * district matches it (a trailing "市" ignored), else to no location; a point reverse-geocodes to
 * itself, with the known places at that point, or one place named by its coordinates.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    public static final List<PoiInfo> PLACES = new ArrayList<>();
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng found = null;
        for (PoiInfo p : PLACES) {
            for (String s : new String[]{p.name, p.address, p.city, p.area}) {
                if (found == null && (same(s, option.address) || same(s, option.city))) found = p.location;
            }
        }
        if (listener != null) listener.onGetGeoCodeResult(new GeoCodeResult(found));
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.location;
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo p : PLACES) {
            if (p.location.latitude == at.latitude && p.location.longitude == at.longitude) list.add(p);
        }
        if (list.isEmpty()) list.add(new PoiInfo(at.latitude + "," + at.longitude, "", "", "", at));
        if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(at, list.get(0).address, list));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && !a.isEmpty() && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }
}
