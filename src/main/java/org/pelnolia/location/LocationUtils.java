package org.pelnolia.location;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bradano.common.utils.BaiduMapLocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.pelnolia.location.receiver.LocationReceiver;

import kotlin.Unit;

/**
 * Location fixes from the Baidu location client for the older screens: each fix (null when there
 * is none) goes to the caller and, as a LocationReceiver, to EventBus.
 */
public class LocationUtils {
  private static LocationClient client;

  public interface CallAddressResult {
    void callAddressResult(BDLocation location);
  }

  /** Keeps the client running and reports each fix until LocationClientFinish(). */
  public static void getLocation(Activity activity, final CallAddressResult result) {
    LocationClientFinish();
    client = new LocationClient(activity.getApplicationContext());
    LocationClientOption option = new LocationClientOption();
    option.setCoorType("bd09ll");
    option.setIsNeedAddress(true);
    option.setIsNeedLocationPoiList(true);
    client.setLocOption(option);
    client.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        int type = location == null ? 0 : location.getLocType();
        report(type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation ? location : null, result);
      }
    });
    client.start();
  }

  /** One fix. */
  public static void getLocationOnce(Activity activity, final CallAddressResult result) {
    BaiduMapLocationUtils.INSTANCE.getLocationData(activity, location -> {
      report(location, result);
      return Unit.INSTANCE;
    });
  }

  public static void LocationClientFinish() {
    if (client != null) {
      client.stop();
      client = null;
    }
  }

  private static void report(BDLocation location, CallAddressResult result) {
    result.callAddressResult(location);
    EventBus.getDefault().post(new LocationReceiver(location));
  }
}
