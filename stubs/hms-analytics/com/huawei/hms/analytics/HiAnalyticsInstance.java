// Stand-in for Huawei HMS analytics' reporter (not served by any registry): events go to the Android log, not to Huawei.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
    public void onEvent(String eventId, Bundle params) {
        Log.d("HiAnalytics", eventId + " " + params);
    }
}
