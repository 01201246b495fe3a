/*
 * Shows a balance-change history: each row gets the change time, its description and the user's
 * money from one MoneyBean.
 */
package com.bradano.thirtymin.adapter.home;

import android.content.Context;

import com.bradano.action.bean.MoneyBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.thirtymin.R;

import java.util.List;

public class MoneyAdapter extends PullRecylerBaseAdapter<MoneyBean> {

    /**
     * The list is raw, so its elements must be MoneyBean or binding fails with ClassCastException.
     */
    public MoneyAdapter(Context cxt, int resId, List datas) {
        super(cxt, resId, datas);
    }

    @Override
    public void convert(PullRecylerViewHolder holder, MoneyBean item) {
        holder.setText(R.id.time, item.getChange_time())
                .setText(R.id.title, item.getChange_desc())
                .setText(R.id.money, item.getUser_money());
    }
}
