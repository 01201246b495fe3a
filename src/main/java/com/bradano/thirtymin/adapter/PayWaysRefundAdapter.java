/*
 * Uses the same row layout and single-selection tick as the payment list, but for RefundBean
 * payment entries whose pay_id is a String. The balance row shows its amount only when coin is a
 * numeric string greater than zero. setSelectPosition stores the choice and redraws all rows.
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
import com.bradano.action.bean.RefundBean;
import com.bradano.thirtymin.R;

import java.util.List;
import java.util.regex.Pattern;

public class PayWaysRefundAdapter extends BaseQuickAdapter<RefundBean.DataBean.PaymentBean, BaseViewHolder> {
    private int mSelectPosition = 0;
    public PayWaysRefundAdapter(@Nullable List<RefundBean.DataBean.PaymentBean> data) {
        super(R.layout.item_pay_ways, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RefundBean.DataBean.PaymentBean item) {
        ImageView iv_choose = helper.getView(R.id.iv_choose);
        if (mSelectPosition == helper.getAdapterPosition()){
            iv_choose.setImageResource(R.mipmap.ic_yes);
        }else {
            iv_choose.setImageResource(0);
        }
        TextView tv_band_yu = helper.getView(R.id.tv_band_yu);
        tv_band_yu.setVisibility(View.GONE);
        // A String switch compares with equals, so the id must be exactly "0", "1" or "7"; for any
        // other id this method sets no logo.
        switch (item.getPay_id()){
            case "0":
                // The amount appears only after three checks pass: the value is non-empty, it
                // matches isNumeric and it parses above zero. For example "12.5" shows ¥12.5,
                // while "0.00" or "abc" leave the label hidden.
                if (!TextUtils.isEmpty(item.getCoin())){
                    if (isNumeric(item.getCoin())){
                        if (Float.parseFloat(item.getCoin()) > 0){
                            tv_band_yu.setVisibility(View.VISIBLE);
                            tv_band_yu.setText("¥"+item.getCoin());
                        }else {
                            tv_band_yu.setVisibility(View.GONE);
                        }
                    }
                }
                helper.setImageResource(R.id.iv_pay_ways_logo, R.mipmap.ic_balance);
                break;
            case "1":
                helper.setImageResource(R.id.iv_pay_ways_logo, R.mipmap.ic_alipay);
                break;
            case "7":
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

    /**
     * Requires a leading digit and must match the whole string. The dot is an optional decimal
     * point, so "12.50" and "3" both pass.
     */
    public static boolean isNumeric(String str) {
        // No sign or exponent is accepted, so "-1" fails. "5." matches but ".5" does not, because
        // the first digit group is required.
        Pattern pattern = Pattern.compile("[0-9]+\\.?[0-9]*");
        return pattern.matcher(str).matches();
    }
}
