/*
 * A single-wheel version of the day-and-time popup. Each day page holds one wheel filled from that
 * day's hours list, and confirm reports the day value followed by the value chosen on the visible
 * page. The constructor builds the pages in day order, pairing entry i of days with entry i of
 * getChooseTimes(), and keeps each page's choice in day_values. The page-change listener tracks
 * selectDayPosition, which indexes both day_values and days on confirm. The listener set through
 * setOnViewConfirmListener may be left null, and confirm then only closes the popup.
 */
package com.bradano.thirtymin.weiget.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bradano.action.bean.ServiceTime;
import com.bradano.common.adapter.MyViewsPagerAdapter;
import com.bradano.common.weiget.DatePickerView;
import com.bradano.thirtymin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择时间
 */
public class ChooseTimeWindow2 extends PopupWindow {
    Activity context;
    View view;
    List<Map<String, String>> days;
    /**
     * Starts at 0 to match the first tab, which is selected when the tabs are added.
     */
    int selectDayPosition = 0;
    String time_value = "00";

    public ChooseTimeWindow2(final Activity context, ServiceTime serviceTimeBean, final List<Map<String, String>> days, int width, int height) {
        super(context);
        this.context = context;
        this.days = days;
        view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_choosetime, null);
        setContentView(view);
        // A width or height of zero becomes WRAP_CONTENT; other values pass through unchanged.
        if (width == 0) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // 设置弹窗的宽度
        this.setWidth(width);
        if (height == 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // 设置弹窗的高度
        this.setHeight(height);
        setOutsideTouchable(true);
        // 设置弹窗可获取焦点
        setFocusable(true);
        // 设置弹窗外点击有效果
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Declared final so the wheel listeners can write to it. Slot i holds the value last
        // chosen on day page i.
        final String[] day_values = new String[days.size()];
        for (int i = 0; i < days.size(); i++) {
            titles.add(days.get(i).get("title"));
            // getChooseTimes() must have at least as many entries as days, or get(i) throws
            // IndexOutOfBoundsException.
            List<String> hours = serviceTimeBean.getChooseTimes().get(i).getHours();
            View pageView = View.inflate(this.context, R.layout.view_choose_time2, null);
            DatePickerView datePick_time = (DatePickerView) pageView.findViewById(R.id.datePick_time);
            datePick_time.setCanScroll(true);
            datePick_time.setIsLoop(false);
            datePick_time.setData(hours);
            // Captured on each pass of the loop so that each listener updates only its own page's
            // slot.
            final int index = i;
            // Example: hours ["10","11"] seed the slot with "10", and an empty list seeds it with
            // "00".
            day_values[i] = hours.size() > 0 ? hours.get(0) : "00";
            // Each page keeps its own wheel value, so the confirmed value comes from the
            // selected day's wheel.
            datePick_time.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    time_value = text;
                    day_values[index] = text;
                }
            });

            datePick_time.setSelected(0);
            views.add(pageView);
        }
        // Entry 0 is read even when days is empty, so getChooseTimes() needs at least one entry.
        if (serviceTimeBean.getChooseTimes().get(0).getHours().size() > 0) {
            time_value = serviceTimeBean.getChooseTimes().get(0).getHours().get(0);
        }

        MyViewsPagerAdapter adapter = new MyViewsPagerAdapter(views, titles);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        TabLayout tabpager = (TabLayout) view.findViewById(R.id.tab_day);
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                tabpager.addTab(tabpager.newTab().setText(titles.get(i)), true);

            } else {
                tabpager.addTab(tabpager.newTab().setText(titles.get(i)));
            }
        }
        tabpager.setTabMode(TabLayout.MODE_FIXED);
        tabpager.setupWithViewPager(viewPager);//将TabLayout和ViewPager绑定在一起
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Updated on swipes and on tab taps through the TabLayout binding.
                selectDayPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        /**
         * 选择
         */
        ((TextView) view.findViewById(R.id.tv_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewConfirmListener != null) {
                    // Example: the selected page's "day" value is D and "11" is chosen on its
                    // wheel. The listener then receives "D 11".
                    String str = day_values[selectDayPosition];
                    String day = days.get(selectDayPosition).get("day");
                    onViewConfirmListener.onConfirm(v, day + " " + str);
                }
                dismiss();
            }
        });

        /**
         * 取消
         */
        ((TextView) view.findViewById(R.id.tv_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private OnViewConfirmListener onViewConfirmListener;

    public void setOnViewConfirmListener(OnViewConfirmListener onViewConfirmListener) {
        this.onViewConfirmListener = onViewConfirmListener;
    }

    public interface OnViewConfirmListener {
        void onConfirm(View view, String string);
    }
}
