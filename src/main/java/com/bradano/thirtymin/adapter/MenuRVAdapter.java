/*
 * Binds each MenuEntity to a row of the pull-to-refresh base adapter, showing its name in the tv
 * view and passing taps to the callback given at construction, together with the entity's tag.
 */
package com.bradano.thirtymin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradano.action.bean.MenuEntity;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.thirtymin.R;

import java.util.List;

/**
 * 模块对应的recyclerview 和 adapter
 */

public class MenuRVAdapter extends PullRecylerBaseAdapter<MenuEntity> {

    private OnActionCallback onActionCallback;

    public MenuRVAdapter(Context context, int layoutId, List<MenuEntity> menuEntities, OnActionCallback onActionCallback) {
        super(context, layoutId, menuEntities);
        this.onActionCallback = onActionCallback;
    }


    @Override
    public void convert(PullRecylerViewHolder holder, MenuEntity menuEntity) {
        ((TextView)holder.getView(R.id.tv)).setText(menuEntity.name);
        // The listener is set again on every bind, so a recycled row reports the tag of the entity
        // it now shows and not the one it showed before.
        holder.itemView.setOnClickListener(v -> onActionCallback.onMenuClick(menuEntity.tag));
    }

    public interface OnActionCallback {
        void onMenuClick(String type);
    }
}
