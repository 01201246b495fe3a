/*
 * Both rows of pop_choose_status share one click handler. It closes the window and passes the
 * tapped view and its shown text to an OnViewConfirmListener borrowed from ChooseTimeWindow, so
 * the listener receives whatever label the layout shows.
 */
package com.bradano.thirtyminTechnician.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradano.thirtymin.weiget.popwin.ChooseTimeWindow;
import com.bradano.thirtyminTechnician.R;

/**
 * The technician's status choice under the status label: "上线" or "下线" goes to the listener.
 */
public class ChooseStatusPopWin extends PopupWindow implements View.OnClickListener {
    /**
     * Null until set; until then a tap only closes the window.
     */
    private ChooseTimeWindow.OnViewConfirmListener onViewConfirmListener;

    public ChooseStatusPopWin(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_choose_status, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_online).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_offline).setOnClickListener(this);
    }

    public void setOnViewConfirmListener(ChooseTimeWindow.OnViewConfirmListener onViewConfirmListener) {
        this.onViewConfirmListener = onViewConfirmListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onViewConfirmListener != null) {
            // Each clicked view is cast to TextView, so both ids must name text views.
            onViewConfirmListener.onConfirm(v, ((TextView) v).getText().toString());
        }
    }
}
