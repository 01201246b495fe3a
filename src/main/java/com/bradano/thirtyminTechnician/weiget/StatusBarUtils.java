/*
 * Sets the colour, then switches only the light-status-bar bit according to the colour's weighted
 * brightness.
 */
package com.bradano.thirtyminTechnician.weiget;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar; on a light colour its icons turn dark.
 */
public class StatusBarUtils {

    public static void setStatusBar(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Weighted brightness runs from 0 to 255. White gives 255, which counts as light; pure red
        // gives 255 × 299 / 1000 = 76, so its icons stay light.
        boolean light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
