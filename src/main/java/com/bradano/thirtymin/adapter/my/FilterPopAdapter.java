/*
 * Supplies fixed-width tag views for a FlowLayout, three per row, each with a main text and an
 * optional tip taken from a parallel list. The flow layout's selection callbacks toggle the
 * selected state of ll_content and track the last selected index. The index is -1 when nothing is
 * selected.
 */
package com.bradano.thirtymin.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.utils.Utils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FilterPopAdapter extends TagAdapter<String> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private int selectPosition = -1;
    /**
     * Computed once in the constructor. For example, on a 1080px screen where dip2px gives 360px
     * for 120, each item is (1080 - 360) / 3 = 240px; integer division drops any remainder.
     */
    private int itemWidth;
    private List<String> tipList;

    public FilterPopAdapter(Context context, List<String> datas) {
        super(datas);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // 每行显示3个，屏幕宽度先减去共120dp的左右边距
        itemWidth = (ScreenUtils.getScreenWidth(context) - Utils.dip2px(context, 120)) / 3;
    }
    public FilterPopAdapter(Context context, List<String> datas,List<String> tipList) {
        this(context,datas);
        this.tipList = tipList;
    }
    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        View view = mInflater.inflate(R.layout.item_filter_pop, null, false);
        //设置固定的长度，否则随字数多少会有变化
        View content = view.findViewById(R.id.ll_content);
        content.getLayoutParams().width = itemWidth;
        content.getLayoutParams().width = itemWidth;
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        // tipList is indexed by the same position as the tag data, so when it is given it needs at
        // least as many entries as the tag list.
        if (tipList != null){
            tv_tip.setText(tipList.get(position));
            tv_tip.setVisibility(View.VISIBLE);
        }
        TextView tv = view.findViewById(R.id.tv_content);
        tv.setText(tag);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        View content = view.findViewById(R.id.ll_content);
        content.setSelected(true);
        selectPosition = position;
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        View content = view.findViewById(R.id.ll_content);
        content.setSelected(false);
        // The index is cleared only if this item was the tracked one, so unselecting any other
        // item leaves it unchanged.
        if( selectPosition == position){
            selectPosition = -1;
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
