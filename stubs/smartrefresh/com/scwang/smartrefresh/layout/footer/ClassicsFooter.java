/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served): a line of text ("正在加载...")
 * after the arrow it is given.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(size);
        return this;
    }

    public ClassicsFooter setArrowDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }
}
