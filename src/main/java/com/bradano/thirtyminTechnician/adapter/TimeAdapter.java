package com.bradano.thirtyminTechnician.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bradano.action.bean.ServiceTime;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ScreenUtils;
import com.bradano.thirtyminTechnician.R;
import com.bradano.thirtyminTechnician.weiget.TimePickPopWindow;

import java.util.List;

/**
 * The technician's work time on each coming day: its date, start and end. Tapping a day picks new
 * times, shows them in the row and hands the day with the row's two times to the screen.
 */
public class TimeAdapter extends PullRecylerBaseAdapter<ServiceTime.TimeListBean> {

    public interface CallTiemClick {
        void setWorkTime(String date, TextView startText, TextView endText);
    }

    private final CallTiemClick callTiemClick;

    public TimeAdapter(Context context, int layoutId, List<ServiceTime.TimeListBean> datas, CallTiemClick callTiemClick) {
        super(context, layoutId, datas);
        this.callTiemClick = callTiemClick;
    }

    @Override
    public void convert(PullRecylerViewHolder holder, ServiceTime.TimeListBean bean) {
        holder.setText(R.id.tv_date, bean.getDate())
                .setText(R.id.tv_start, bean.getStart_time())
                .setText(R.id.tv_end, bean.getEnd_time());
        TextView start = holder.getView(R.id.tv_start), end = holder.getView(R.id.tv_end);
        holder.itemView.setOnClickListener(v -> {
            TimePickPopWindow pick = new TimePickPopWindow(context, ScreenUtils.getScreenWidth(context), 0);
            pick.setOnTimeCheckListener((s, e) -> {
                start.setText(s);
                end.setText(e);
                callTiemClick.setWorkTime(bean.getDate(), start, end);
            });
            pick.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        });
    }
}
