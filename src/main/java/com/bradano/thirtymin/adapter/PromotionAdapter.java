/*
 * Lists promotions with their title and description and highlights at most one of them: the row
 * whose adapter position matches the stored selection gets the selected background, and all others
 * get the plain one.
 */
package com.bradano.thirtymin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradano.action.bean.Promotionlist;
import com.bradano.thirtymin.R;

import java.util.List;

public class PromotionAdapter extends BaseQuickAdapter<Promotionlist.ListBean, BaseViewHolder> {

    /**
     * -1 means no selection; otherwise it is an adapter position.
     */
    private int selcetPosition = -1;

    private int[] images = {R.mipmap.promotion1k, R.mipmap.promotion1k_sel, R.mipmap.promotion2k, R.mipmap.promotion2k_sel};

    public PromotionAdapter(@Nullable List<Promotionlist.ListBean> data) {
        super(R.layout.item_promotion, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Promotionlist.ListBean item) {

        ImageView ivPromotionLogo = helper.getView(R.id.iv_promotion_logo);
        TextView tvPromotionTitle = helper.getView(R.id.tv_promo_title);
        TextView tvPromotionSubtitle = helper.getView(R.id.tv_promo_subtitle);
        tvPromotionTitle.setText(item.getTitle_txt());
        tvPromotionSubtitle.setText(item.getDesc());

        if (-1 == selcetPosition) {
            ivPromotionLogo.setImageResource(R.mipmap.promotion_bg);
        } else {
            // For example, with the selection set to 2, the row at adapter position 2 shows
            // promotion_bg_sel and every other row shows promotion_bg.
            if (selcetPosition == helper.getAdapterPosition()) {
                ivPromotionLogo.setImageResource(R.mipmap.promotion_bg_sel);
            } else {
                ivPromotionLogo.setImageResource(R.mipmap.promotion_bg);
            }
        }
    }

    public int getSelcetPosition() {
        return selcetPosition;
    }

    public void setSelcetPosition(int selcetPosition) {
        this.selcetPosition = selcetPosition;
        // All rows are rebound, so the previously highlighted row also returns to the plain
        // background.
        notifyDataSetChanged();
    }
}
