/*
 * The layout's two DatePickerViews get the same 24 labels. Each selection is written into start or
 * end, and the confirm button reads those two fields, so the listener gets the last values
 * scrolled to. Nothing compares them, so an end earlier than the start is passed on as it is.
 */
package com.bradano.thirtyminTechnician.weiget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.common.weiget.DatePickerView;
import com.bradano.thirtyminTechnician.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a work time: a start and an end hour of the day ("HH:00"), from 09:00 to 21:00 unless
 * moved; confirming hands both to the listener. A width or height of 0 wraps the content.
 */
public class TimePickPopWindow extends PopupWindow {

    public interface onTimeCheckListener {
        void timeCheck(String start, String end);
    }

    private onTimeCheckListener listener;
    private String start, end;

    public TimePickPopWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_time_pick, null),
                width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, true);
        setOutsideTouchable(true);
        // 0x50000000 is black at alpha 0x50, about a third opaque.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        List<String> hours = new ArrayList<>();
        // The index equals the hour, so hours.get(9) is "09:00" and hours.get(21) is "21:00".
        for (int h = 0; h < 24; h++) hours.add(String.format("%02d:00", h));
        // These must match the setSelected indices below, or confirming without scrolling would
        // report values the pickers do not show.
        start = hours.get(9);
        end = hours.get(21);
        View view = getContentView();
        DatePickerView startPick = view.findViewById(R.id.datePick_start);
        startPick.setData(hours);
        startPick.setSelected(9);
        startPick.setOnSelectListener(text -> start = text);
        DatePickerView endPick = view.findViewById(R.id.datePick_end);
        endPick.setData(hours);
        endPick.setSelected(21);
        endPick.setOnSelectListener(text -> end = text);
        view.findViewById(R.id.tv_select).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.timeCheck(start, end);
        });
        // Cancel closes the window without calling the listener.
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
    }

    public void setOnTimeCheckListener(onTimeCheckListener listener) {
        this.listener = listener;
    }
}
