/*
 * Binds one after-sale order record per row of a pull-to-refresh recycler list, and wires the
 * row's detail button to open the order detail screen for that record.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradano.action.bean.BackOrderBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.activity.order.OrderDetailActivity;

import java.util.List;

public class AfterOrderAdpter  extends PullRecylerBaseAdapter<BackOrderBean>{

    public AfterOrderAdpter(Context cxt, int resId, List<BackOrderBean> datas) {
        super(cxt, resId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder,BackOrderBean item ) {

        // The listener is replaced on every bind and captures this call's item, so a recycled row
        // always opens the order it currently shows.
        holder.setOnclickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, OrderDetailActivity.class);
                bundle.putString("id",String.valueOf(item.getOrder_id()));

                // The id travels inside a Bundle stored under the extra key "data", not as a
                // direct extra, so the receiving screen must unwrap both levels.
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.order_no, item.getOrder_sn())
                .setText(R.id.state, String.valueOf(item.getFormat_status_back()))
                .setText(R.id.shop_name, item.getGoods_name())
                .setText(R.id.time, item.getService_time()+"分钟")
                .setText(R.id.promotion_price,"￥"+item.getGoods_price()+"/人次")
                .setText(R.id.pay_money,"￥"+item.getRefund_money_2())
                .setText(R.id.format_back_type,item.getFormat_back_type())
                .setImgUrl(R.id.iv_shop,item.getGoods_img());

    }
}
