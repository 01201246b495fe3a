// Stand-in for the one-tap login SDK's log reporter (SDK not served); logs nothing.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {}
}
