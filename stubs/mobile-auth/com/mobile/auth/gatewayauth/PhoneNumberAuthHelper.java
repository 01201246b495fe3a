/*
 * Stand-in for Alibaba's one-tap carrier login helper (SDK not served; the real one asks the mobile
 * carrier). One-tap is never available here: the environment check and the token request answer
 * at once through TokenResultListener.onTokenFailed with code 600025 (terminal check failed), the
 * result on which the app falls back to SMS login.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    public PnsReporter getReporter() {
        return new PnsReporter();
    }

    public void setAuthSDKInfo(String secretInfo) {}

    public void checkEnvAvailable(int serviceType) {
        if (listener != null) listener.onTokenFailed("{\"code\":\"600025\",\"msg\":\"one-tap login is not available\"}");
    }

    public void getLoginToken(Context context, int timeout) {
        checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }

    public void setAuthUIConfig(AuthUIConfig config) {}

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {}

    public void hideLoginLoading() {}

    public void quitLoginPage() {}
}
