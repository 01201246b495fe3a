/*
 * A Dialog that shows a given view in the dialog style, with the gravity, window animation and
 * outside-touch cancelling the caller chooses. The view is stretched to the full screen width.
 */
package com.bradano.thirtymin.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradano.thirtymin.R;

public class MainListItemDialog extends Dialog {

    public MainListItemDialog(Context context, View v, boolean CanceledOnTouchOutside, int Gravity, int Animations) {
        super(context, R.style.dialog);
        setContentView(v);

        // Keeps the soft keyboard hidden when the dialog opens and resizes the window when the
        // keyboard is shown.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(CanceledOnTouchOutside);

        Window w = getWindow();

        // 设置窗口位置和动画
        w.setGravity(Gravity);
        w.setWindowAnimations(Animations);

        // A view with no layout params gets MATCH_PARENT on both sides; the width is then replaced
        // by the display width and the height is left as it is.
        ViewGroup.LayoutParams params = v.getLayoutParams();// 取控件当前的布局参数
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = w.getWindowManager().getDefaultDisplay().getWidth();
        v.setLayoutParams(params);


    }
}
