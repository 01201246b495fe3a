/*
 * A base popup that inflates a given layout at full screen width and dims a BaseActivity host
 * while it is shown. Each constructor inflates the layout, closes the keyboard for a BaseActivity
 * host and then calls intitPop. intitPop applies size and focus and, unless isDismiss is set,
 * closes the popup on any touch that reaches the content root. The four show overrides call the
 * PopupWindow show first and then dim the host to half alpha when isAlpha is set. dismiss restores
 * full alpha under the same flag.
 */
package com.bradano.thirtymin.weiget.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.bradano.common.base.BaseActivity;

public class PublicPopupWindow extends PopupWindow {
    public View view;
    public Context context;
    /**
     * When true, showing sets a BaseActivity host to 0.5 alpha and dismiss sets it back to 1.
     * dismiss checks the flag at that moment, so leave it unchanged between show and dismiss.
     */
    private boolean isAlpha = true;
    /**
     * True keeps the popup open when its content is touched. The flag is read only inside
     * intitPop, so calling setDismiss after construction neither adds nor removes the touch
     * listener.
     */
    boolean isDismiss = false;

    public PublicPopupWindow(Context context, int layout) {
        this.context = context;
        // Inflating with a null root drops the root's own layout parameters, so intitPop sets the
        // size instead.
        this.view = LayoutInflater.from(context).inflate(layout, null);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeKeyBoard();
        }
        intitPop();
    }

    /** A popup of the fragment's screen. */
    public PublicPopupWindow(Fragment fragment, int layout) {
        // requireActivity() throws IllegalStateException if the fragment is not attached, so build
        // this only while it is attached.
        this(fragment.requireActivity(), layout);
    }

    public PublicPopupWindow(Context context, int layout, boolean isDismiss) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(layout, null);
        // Set before intitPop runs, so the flag decides whether the touch-to-close listener is
        // installed.
        this.isDismiss = isDismiss;
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeKeyBoard();
        }
        intitPop();
    }

    /**
     * 属性初始化
     */
    public void intitPop() {
        // 设置弹出窗体的View
        this.setContentView(this.view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        this.setOutsideTouchable(true);

        if (!isDismiss) {
            // 触摸内容区域时关闭弹窗
            this.view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (PublicPopupWindow.this.isShowing()) {
                        PublicPopupWindow.this.dismiss();
                    }
                    // Returning false leaves the touch unconsumed, so normal touch handling still
                    // goes on after the dismiss.
                    return false;
                }
            });
        }
    }

    public boolean isDismiss() {
        return isDismiss;
    }

    public void setDismiss(boolean dismiss) {
        isDismiss = dismiss;
    }

    public boolean isAlpha() {
        return isAlpha;
    }

    public void setAlpha(boolean alpha) {
        isAlpha = alpha;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is shown before the host is dimmed. The keyboard is closed here as well as in
        // the constructor.
        super.showAtLocation(parent, gravity, x, y);
        if (isAlpha) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).backgroundAlpha(0.5f);
        }
        if (context instanceof BaseActivity)
            ((BaseActivity) context).closeKeyBoard();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (isAlpha) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).backgroundAlpha(0.5f);
        }
        if (context instanceof BaseActivity)
            ((BaseActivity) context).closeKeyBoard();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (isAlpha) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).backgroundAlpha(0.5f);
        }
        if (context instanceof BaseActivity)
            ((BaseActivity) context).closeKeyBoard();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (isAlpha) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).backgroundAlpha(0.5f);
        }
        if (context instanceof BaseActivity)
            ((BaseActivity) context).closeKeyBoard();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (isAlpha) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).backgroundAlpha(1f);
        }
    }
}
