/*
 * A plain popup that shows the pop_quans layout sized to its content and adds no listeners, so
 * callers choose where to show it and handle anything inside the layout. Focus and outside touch
 * are enabled, so touching outside the popup closes it.
 */
package com.bradano.thirtymin.weiget.popwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.thirtymin.R;

public class QuansPopWindow extends PopupWindow {
    Context context;
    View contentView;

    public QuansPopWindow(Context context) {
        this.context = context;
        //一个自定义的布局，作为显示的内容
        contentView = View.inflate(context, R.layout.pop_quans, null);
        setContentView(contentView);
        // 设置布局的参数
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置外部可点击
        setOutsideTouchable(true);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));

    }
}
