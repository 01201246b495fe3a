/*
 * Builds numbered, fixed-width tags for a flow layout and tracks the selected one. getView
 * inflates each tag, onSelected and unSelected toggle the selected state of its content and number
 * views, and selectPosition holds the choice, -1 for none.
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

public class PreferredMerchantsPopAdapter extends TagAdapter<String> {

    private int selectPosition = -1;
    private List<String> tipList;
    private Context mContext;
    private final LayoutInflater mInflater;
    private int itemWidth;

    public PreferredMerchantsPopAdapter(Context mContext, List<String> tipList) {
        super(tipList);

        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // Width shared by every tag: the screen width less Utils.dip2px of 120; for example, a
        // 1080-pixel screen with dip2px returning 360 gives 720.
        itemWidth = ScreenUtils.getScreenWidth(mContext) - Utils.dip2px(mContext, 120);
    }

    @Override
    public View getView(FlowLayout parent, int position, String model) {

        View view = mInflater.inflate(R.layout.item_preferred_merchants_pop, null, false);

        View rlContent = view.findViewById(R.id.ll_content);
        // Applies that width to the content block of each tag.
        rlContent.getLayoutParams().width = itemWidth;

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(model);

        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        // Numbers start at 1, so position 0 shows "1.".
        tv_number.setText((position + 1) + ".");

        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        view.findViewById(R.id.ll_content).setSelected(true);
        view.findViewById(R.id.tv_number).setSelected(true);

        selectPosition = position;
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        view.findViewById(R.id.ll_content).setSelected(false);
        view.findViewById(R.id.tv_number).setSelected(false);

        // Only clears the record when the dropped tag is the recorded one, so unselecting another
        // tag keeps the current choice.
        if (selectPosition == position) {
            selectPosition = -1;
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Stores the value only; no view's selected state changes.
        this.selectPosition = selectPosition;
    }

}
