/*
 * A picker popup that shows a wheel of two gender labels and hands the chosen label to the host.
 * The constructor inflates the layout through PublicPopupWindow, takes the host context as the
 * callback, and then init wires both buttons and fills the wheel. The confirm click reads the
 * wheel's index back into the same list that filled it, reports that label and closes the popup.
 */
package com.bradano.thirtymin.weiget.popwin;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择性别
 */
public class ChooseGanderPopWin extends PublicPopupWindow implements View.OnClickListener {
    LoopView loopview;
    List<String> data_p;
    TextView tv_enter, tv_dismiss;
    CallChooseGander callChooseGander;

    public ChooseGanderPopWin(Context context) {
        super(context, R.layout.popwin_choose_gander);
        // The host context must implement CallChooseGander, or this cast throws ClassCastException
        // before the popup is built.
        callChooseGander = (CallChooseGander) context;
        init();
    }

    private void init() {
        tv_enter = (TextView) view.findViewById(R.id.tv_enter);
        tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(this);
        tv_enter.setOnClickListener(this);
        loopview = (LoopView) view.findViewById(R.id.loopview);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) loopview.getLayoutParams();
        // The wheel's height is a quarter of the stored screen height, using integer division, so
        // 1920 gives 480 pixels. The cast above needs the wheel's parent to be a LinearLayout.
        layoutParams.height = BaseApplication.screenHeight / 4;
        loopview.setLayoutParams(layoutParams);
        data_p = new ArrayList<>();
        data_p.add("男");
        data_p.add("女");
        loopview.setItems(data_p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_enter:
                // The index lines up with data_p because the wheel was filled from that same list,
                // so index 0 gives the first label.
                int i = loopview.getSelectedItem();
                callChooseGander.callChooseGander(data_p.get(i));
                dismiss();
                break;
        }
    }

    public interface CallChooseGander {
        public void callChooseGander(String msg);
    }

}
