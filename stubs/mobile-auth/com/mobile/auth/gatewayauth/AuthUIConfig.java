// Stand-in for the one-tap login SDK's auth-page style (SDK not served); no auth page opens, so the style is not kept.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    public static class Builder {
        public Builder setStatusBarColor(int v) { return this; }
        public Builder setLightColor(boolean v) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setNavReturnImgPath(String v) { return this; }
        public Builder setLogoImgPath(String v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganTextSizeDp(int v) { return this; }
        public Builder setNumberColor(int v) { return this; }
        public Builder setNumberSizeDp(int v) { return this; }
        public Builder setLogBtnText(String v) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnTextSizeDp(int v) { return this; }
        public Builder setLogBtnBackgroundPath(String v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int v) { return this; }
        public Builder setSwitchAccText(String v) { return this; }
        public Builder setSwitchAccTextColor(int v) { return this; }
        public Builder setSwitchAccTextSizeDp(int v) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int color) { return this; }
        public Builder setPrivacyState(boolean v) { return this; }
        public Builder setCheckboxHidden(boolean v) { return this; }
        public Builder setUncheckedImgPath(String v) { return this; }
        public Builder setCheckedImgPath(String v) { return this; }
        public Builder setVendorPrivacyPrefix(String v) { return this; }
        public Builder setVendorPrivacySuffix(String v) { return this; }
        public Builder setProtocolGravity(int v) { return this; }
        public Builder setPrivacyTextSizeDp(int v) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setScreenOrientation(int v) { return this; }
        /**
         * Gives a config that holds no settings, since each setter above only returns the builder;
         * the SDK's Builder keeps every value for the auth page it draws.
         */
        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
