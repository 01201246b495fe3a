/*
 * Renders payment options, one Paylist.ListBean per row, in the item_pay_ways layout. The adapter
 * keeps a single selected index. convert puts a tick on the row whose adapter position matches
 * that index. setSelectPosition changes the index and redraws every row, which also clears the
 * tick on the previously chosen row.
 */
package com.bradano.thirtymin.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradano.action.bean.Paylist;
import com.bradano.thirtymin.R;

import java.util.List;

public class PayWaysAdapter extends BaseQuickAdapter<Paylist.ListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is ticked before the user makes any choice.
     */
    private int mSelectPosition = 0;
    public PayWaysAdapter(@Nullable List<Paylist.ListBean> data) {
        super(R.layout.item_pay_ways, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Paylist.ListBean item) {
        ImageView iv_choose = helper.getView(R.id.iv_choose);
        if (mSelectPosition == helper.getAdapterPosition()){
            iv_choose.setImageResource(R.mipmap.ic_yes);
        }else {
            // Resource 0 clears the image; without it a recycled view could still show the tick
            // from another row.
            iv_choose.setImageResource(0);
        }
        TextView tv_band_yu = helper.getView(R.id.tv_band_yu);
        // Hidden by default on every bind, so only rows with pay_id 0 show the amount label and
        // recycled rows do not keep it.
        tv_band_yu.setVisibility(View.GONE);
        switch (item.getPay_id()){
            case 0:
                tv_band_yu.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getCoin()))
                    tv_band_yu.setText("¥"+item.getCoin());
                helper.setImageResource(R.id.iv_pay_ways_logo, R.mipmap.ic_balance);
                break;
            case 1:
                helper.setImageResource(R.id.iv_pay_ways_logo, R.mipmap.ic_alipay);
                break;
            case 7:
                helper.setImageResource(R.id.iv_pay_ways_logo, R.mipmap.ic_wechar);
                break;
        }
        helper.setText(R.id.tv_pay_ways_name,item.getPay_desc());
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        this.notifyDataSetChanged();
    }
}
