/*
 * Adapter base that inflates one fixed layout for every row, binds each row by handing the list
 * element at that position to the subclass's convert, and sends taps and long presses to optional
 * listeners. A clickFlag shared by the two touch handlers keeps a long press from also firing the
 * tap listener.
 */
package com.bradano.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<BaseBean> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Held by reference, not copied, and must be non-null once the adapter is attached, since
     * getItemCount and binding call it directly; an empty list gives zero rows.
     */
    private List<? extends BaseBean> data;
    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;
    private Context context;
    private int layoutId;
    /**
     * Set false by a long press and reset to true by the next click, so the click that ends a long
     * press reaches no listener.
     */
    private boolean clickFlag = true;// 长按时，防止点击回调

    /**
     * describe: item点击接口
     */
    public interface OnItemClickListner {
        void onItemClickListner(View view, int position);
    }

    /**
     * describe: 点击长按接口
     */
    public interface OnItemLongClickListner {
        void onItemLongClickListner(View view, int position);
    }

    /**
     * describe: 构造方法
     *
     * @param context    上下文
     * @param layoutId   item的layout的ID
     * @param listDatas  数据
     */
    public BaseRecyclerAdapter(Context context, int layoutId, List<? extends BaseBean> listDatas) {
        this.layoutId = layoutId;
        this.data = listDatas;
        this.context = context;
    }

    /**
     * describe: 更新数据
     *
     * @param listDatas  数据
     */
    public void updataLists(List<? extends BaseBean> listDatas) {
        this.data = listDatas;
        // Redraws every row, as no range of changes is known; the new list replaces the old one
        // outright.
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view, this.context);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BaseRecyclerAdapter.this.clickFlag) {
                    if (BaseRecyclerAdapter.this.onItemClickListner != null) {
                        // The position sent is the layout position minus one, e.g. the row at
                        // layout position 4 is reported as 3.
                        BaseRecyclerAdapter.this.onItemClickListner.onItemClickListner(view, holder.getLayoutPosition() - 1);
                    }
                }
                BaseRecyclerAdapter.this.clickFlag = true;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (BaseRecyclerAdapter.this.onItemLongClickListner != null) {
                    BaseRecyclerAdapter.this.onItemLongClickListner.onItemLongClickListner(view, holder.getLayoutPosition() - 1);
                }
                BaseRecyclerAdapter.this.clickFlag = false;
                // Returning false leaves the touch unconsumed, so Android still delivers a click
                // on release; clickFlag false makes that click skip the listener.
                return false;
            }
        });
        return holder;
    }

    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        convert(holder, this.data.get(position), position);
    }

    public int getItemCount() {
        return this.data.size();
    }

    /**
     * BaseBean is the adapter's type parameter here; subclasses fill the holder's views from the
     * item.
     */
    protected abstract <T extends BaseBean> void convert(BaseRecyclerViewHolder viewHolder, T t, int position);

    public void setOnItemClickListner(OnItemClickListner listner) {
        this.onItemClickListner = listner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner listner) {
        this.onItemLongClickListner = listner;
    }
}
