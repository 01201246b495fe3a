/*
 * Hands a list of ServiceBean, a context and a row layout id straight to AppAdapter. Its convert
 * binds no fields, so each row shows the layout as inflated.
 */
package com.bradano.thirtyminTechnician.adapter;

import android.content.Context;

import com.bradano.action.bean.ServiceBean;
import com.bradano.common.adapter.AppAdapter;
import com.bradano.common.adapter.ViewHolder;

import java.util.List;

public class OrderServiceAdapter extends AppAdapter<ServiceBean> {

    public OrderServiceAdapter(List<ServiceBean> data, Context context, int layoutId) {
        super(data, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, ServiceBean serviceBean, int position) {

    }
}
