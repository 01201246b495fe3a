package org.pelnolia.location.receiver;

import com.baidu.location.BDLocation;

/** A location fix, or none (null), as LocationUtils posts it on EventBus. */
public class LocationReceiver {
  private final BDLocation location;

  public LocationReceiver(BDLocation location) {
    this.location = location;
  }

  public BDLocation getLocation() {
    return location;
  }

  public String getCityName() {
    return location == null ? null : location.getCity();
  }
}
