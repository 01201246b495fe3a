/*
 * Abstract RecyclerView adapter that inflates the same layout for each row and leaves binding to
 * convert, which receives the list element at the bound position. Tap and long-press listeners are
 * optional and set after construction; a clickFlag shared by the two touch handlers stops the
 * click that can follow a long press from reaching the tap listener.
 */
package com.bradano.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<BaseBean> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Stored as given; a null list would make getItemCount throw.
     */
    private List<? extends BaseBean> data;
    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;
    private Context context;
    private int layoutId;
    private boolean clickFlag = true;    //长按时，防止点击回调

    public BaseRecyclerAdapter(Context context, int layoutId, List<? extends BaseBean> data) {
        this.layoutId = layoutId;
        this.data = data;
        this.context = context;
    }

    /**
     * 更新Data数据,并刷新view
     *
     * @param data
     */
    public void updataLists(List<? extends BaseBean> data) {
        this.data = data;
        // Tells RecyclerView every row may have changed, so all visible rows rebind.
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The holder is final so both listeners read its layout position at touch time, not at
        // creation.
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view, context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调到item的点击事件
                if (clickFlag) {
                    if (onItemClickListner != null) {
                        //注意此处的position的值
                        onItemClickListner.onItemClickListner(v, holder.getLayoutPosition() - 1);
                    }
                }
                // Reset after every click, so only the one click that follows a long press is
                // skipped.
                clickFlag = true;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //调用item的长按事件
                if (onItemLongClickListner != null) {
                    //注意此处的position的值

                    onItemLongClickListner.onItemLongClickListner(v, holder.getLayoutPosition() - 1);
                }
                //表示被长按了
                clickFlag = false;
                // false keeps the gesture unconsumed, so Android still fires the click on release;
                // the flag above turns that click into a no-op.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // position indexes the list directly, with no offset, unlike the positions sent to the
        // listeners.
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * BaseBean is a type parameter name here, not a class; T is chosen at each call.
     */
    protected abstract <T extends BaseBean> void convert(BaseRecyclerViewHolder holder, T item, int position);

    /**
     * item的点击事件
     *
     * @param onItemClickListner
     */
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * item的长按事件
     *
     * @param onItemLongClickListner
     */
    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    /**
     * Listeners receive the layout position minus one, e.g. layout position 2 arrives as 1.
     */
    public interface OnItemClickListner {
        void onItemClickListner(View view, int position);
    }

    public interface OnItemLongClickListner {
        void onItemLongClickListner(View view, int position);
    }

}
