/*
 * Stand-in for PictureSelector 2's crop screen look (style.PictureCropParameterStyle), absent
 * from 3.11.1, which crops only through a crop engine that its callers don't give.
 */
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropNavBarColor;
    public int cropTitleColor;
    public boolean isChangeStatusBarFontColor;

    public PictureCropParameterStyle(int titleBarBackgroundColor, int statusBarColorPrimaryDark,
                                     int navBarColor, int titleColor, boolean changeStatusBarFontColor) {
        cropTitleBarBackgroundColor = titleBarBackgroundColor;
        cropStatusBarColorPrimaryDark = statusBarColorPrimaryDark;
        cropNavBarColor = navBarColor;
        cropTitleColor = titleColor;
        isChangeStatusBarFontColor = changeStatusBarFontColor;
    }
}
