/*
 * A popup that lets the user pick an hour and a minute for one of several days, with one swipeable
 * page per day under a tab strip. The constructor builds the pages in index order, so entry i of
 * days pairs with entry i of getChooseTimes(). Each page's wheels write into page_hour and
 * page_min at that page's index, and the pager keeps selectDayPosition in step. The confirm button
 * joins the day value with that page's hour and minute and then dismisses. Callers set the
 * listener with setOnViewConfirmListener; if none is set, confirm only closes the popup.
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
public class ChooseTimeWindow extends PopupWindow {
    Activity context;
    View view;
    List<Map<String, String>> days;
    /**
     * Index of the day page on screen. It starts at 0 to match the first tab, which is selected
     * when the tabs are added.
     */
    int selectDayPosition = 0;
    String time_hour = "00", time_min = "00";
    /**
     * One slot per day page, holding the hour and minute last chosen on that page; confirm reads
     * these slots.
     */
    String[] page_hour, page_min;

    public ChooseTimeWindow(final Activity context, ServiceTime serviceTimeBean, final List<Map<String, String>> days, int width, int height) {
        super(context);
        this.context = context;
        this.days = days;
        view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_choosetime, null);
        setContentView(view);
        // A width or height of zero means wrap the content; any other value is passed through as
        // given.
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
        page_hour = new String[days.size()];
        page_min = new String[days.size()];
        for (int i = 0; i < days.size(); i++) {
            // Copied into a final local so that each wheel listener writes to its own page's slot.
            final int page = i;
            titles.add(days.get(i).get("title"));
            // getChooseTimes() needs at least as many entries as days, or get(i) throws
            // IndexOutOfBoundsException.
            List<String> hours = serviceTimeBean.getChooseTimes().get(i).getHours();
            List<String> min = serviceTimeBean.getChooseTimes().get(i).getMinutes();
            // A page whose list is empty falls back to the current time_hour or time_min, which
            // start as "00". Confirm still builds a time in that case.
            page_hour[i] = hours.size() > 0 ? hours.get(0) : time_hour;
            page_min[i] = min.size() > 0 ? min.get(0) : time_min;
            View pageView = View.inflate(this.context, R.layout.view_choose_time, null);
            DatePickerView datePick_hour = (DatePickerView) pageView.findViewById(R.id.datePick_hour);
            datePick_hour.setCanScroll(true);
            datePick_hour.setIsLoop(false);
            datePick_hour.setData(hours);
            // Each page keeps its own hour and minute. The confirmed time is the one on the
            // selected tab.
            datePick_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    time_hour = text;
                    page_hour[page] = text;
                }
            });
            DatePickerView datePick_min = (DatePickerView) pageView.findViewById(R.id.datePick_min);
            datePick_min.setCanScroll(true);
            datePick_min.setIsLoop(false);
            datePick_min.setData(min);
            datePick_min.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    time_min = text;
                    page_min[page] = text;
                }
            });
            datePick_hour.setSelected(0);
            datePick_min.setSelected(0);
            views.add(pageView);
        }
        // Entry 0 is read even when days is empty, so getChooseTimes() must hold at least one
        // entry. When day 0 has hours, its minute list must also hold at least one value.
        if (serviceTimeBean.getChooseTimes().get(0).getHours().size() > 0) {
            time_hour = serviceTimeBean.getChooseTimes().get(0).getHours().get(0);
            time_min = serviceTimeBean.getChooseTimes().get(0).getMinutes().get(0);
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
                // This runs on swipes and also on tab taps, through the TabLayout binding above,
                // so confirm reads the page on screen.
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
                    // Example: page 1 has hour "09" and minute "30", and its map's "day" value is
                    // D. The listener then receives "D 09:30".
                    String str = page_hour[selectDayPosition] + ":" + page_min[selectDayPosition];
                    String day = days.get(selectDayPosition).get("day");
                    onViewConfirmListener.onConfirm(v, day + " " + str);
                }
                // The popup is dismissed whether or not a listener was set.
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
