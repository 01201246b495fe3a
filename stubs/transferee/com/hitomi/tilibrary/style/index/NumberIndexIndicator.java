// Stand-in for transferee's number indicator (library not served): "3/5" under the shown image.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NumberIndexIndicator {
    private TextView text;

    /** Adds the indicator to the viewer's frame. */
    public void attach(FrameLayout parent) {
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(0, 0, 0, 48);
        parent.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void onShow(int index, int count) {
        text.setText((index + 1) + "/" + count);
    }
}
