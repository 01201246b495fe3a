// Stand-in for the one-tap login SDK's auth-page click listener (SDK not served); never called, as no auth page opens.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
