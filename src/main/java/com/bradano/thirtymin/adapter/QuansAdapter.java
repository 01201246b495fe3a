/*
 * Shows coupon rows with the amount, the minimum spend and the validity range, and lets the user
 * claim a coupon through the tv_get_it button. A claim sends the current user id and the coupon's
 * type id through ApiImpl. On success the coupon's tag becomes "1" and the list is redrawn, which
 * switches that row to the grey claimed look. Row taps go to the public onItemClickListener, which
 * may be left null.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bradano.action.base.ApiImpl;
import com.bradano.action.bean.JsonMessageBean;
import com.bradano.action.bean.QuanBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.utils.OnItemClickListener;

import java.util.List;

public class QuansAdapter extends PullRecylerBaseAdapter<QuanBean> {
    public QuansAdapter(Context context, int layoutId, List<QuanBean> quanBeans) {
        super(context, layoutId, quanBeans);
    }
    public OnItemClickListener onItemClickListener;
    @Override
    public void convert(PullRecylerViewHolder holder, QuanBean quanBean) {
        ConstraintLayout cl_get_it = holder.getView(R.id.content_view);
        TextView tv_get_it = holder.getView(R.id.tv_get_it);
        holder.setText(R.id.tv_quans_money,quanBean.getType_money());
        holder.setText(R.id.tv_quans_limit,quanBean.getFormat_min_goods_amount());
        holder.setText(R.id.tv_quans_time,quanBean.getUse_start_date()+"--"+quanBean.getUse_end_date());
        // On the first bind of a view, its layout-default background and button text are saved in
        // a tag keyed by the view id. Later binds of unclaimed coupons can then restore them, even
        // after the same view has shown a claimed coupon.
        Object[] defaults = (Object[]) cl_get_it.getTag(R.id.content_view);
        if (defaults == null) {
            defaults = new Object[]{cl_get_it.getBackground(), tv_get_it.getText()};
            cl_get_it.setTag(R.id.content_view, defaults);
        }
        // A tag of "1" marks the coupon as claimed; any other value restores the saved defaults.
        if (quanBean.getTag().equals("1")){
            cl_get_it.setBackground(ContextCompat.getDrawable(context,R.color.gray));
            tv_get_it.setText(context.getString(R.string.got_it));
        } else {
            cl_get_it.setBackground((Drawable) defaults[0]);
            tv_get_it.setText((CharSequence) defaults[1]);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not captured at bind time, so it
            // reflects any moves since the row was bound.
            if (onItemClickListener != null) onItemClickListener.itemClick(v, holder.getAdapterPosition());
        });
        tv_get_it.setOnClickListener(v -> {
            new ApiImpl(context).getBonus(BaseApplication.user_id, String.valueOf(quanBean.getType_id()))
            .setiRequestListener(new RequestBean.IRequestListener() {
                @Override
                public void onSuccess(String tag, Object o) {
                    JsonMessageBean jsonMessageBean = (JsonMessageBean) o;
                    ToastUtil.showToast(context,jsonMessageBean.getMessage());
                    // This changes the bound bean and then redraws every row; convert reads this
                    // tag to pick the claimed look.
                    quanBean.setTag("1");
                    notifyDataSetChanged();
                }

                @Override
                public void onError(String s) {
                    ToastUtil.showToast(context, s);
                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtil.showToast(context, s);
                }
            });
        });

    }

}
