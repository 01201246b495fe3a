/*
 * Stand-in for zhy flowlayout's TagAdapter (com.zhy.view.flowlayout, not served): the tags that a
 * TagFlowLayout shows, one view each from getView; onSelected/unSelected hear a tag being chosen
 * or let go.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
