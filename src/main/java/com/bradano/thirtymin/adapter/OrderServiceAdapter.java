/*
 * Fills each row with a service order's goods name, service name, order time and massage type.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;

import com.bradano.action.bean.ServiceBean;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;
import com.bradano.thirtymin.R;

import java.util.List;

public class OrderServiceAdapter extends AppAdapter<ServiceBean> {

    public OrderServiceAdapter(List<ServiceBean> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ServiceBean item, int position) {
          // Values are read by position from the inherited mList rather than from item, so both
          // must refer to the same list entry.
          holder.setText(R.id.tv_title,mList.get(position).getGoods_name());
          holder.setText(R.id.tv_service_name,mList.get(position).getName());
          holder.setText(R.id.tv_order_no,"下单时间："+mList.get(position).getAdd_time());
          holder.setText(R.id.tv_money,mList.get(position).getMassage_type());

    }
}
