/*
 * Wraps each adapter passed to setAdapter in WithHeader. WithHeader puts a zero-height row at
 * position 0 and shifts all of the wrapped adapter's positions and change notices by one. As a
 * result, getAdapter returns the wrapper, not the adapter that was given.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose first row is the pull-to-refresh header; the rows of the adapter given
 * follow it, so an adapter row's layout position is its data position + 1. The header is empty:
 * this view refreshes and loads more only when enabled, and no screen enables it.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WithHeader(adapter));
    }

    private static final class WithHeader extends Adapter<ViewHolder> {
        /**
         * The wrapped adapter must not use Integer.MIN_VALUE as a view type, or its rows would be
         * created as empty headers.
         */
        private static final int HEADER = Integer.MIN_VALUE;
        private final Adapter<ViewHolder> rows;

        WithHeader(Adapter<ViewHolder> rows) {
            this.rows = rows;
            // The wrapper listens to the wrapped adapter so that the adapter's change notices
            // reach the RecyclerView, each moved down one position.
            rows.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    // Example: an insert of 3 rows at 0 in the wrapped adapter is reported as
                    // positions 1 to 3.
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER : rows.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != HEADER) return rows.onCreateViewHolder(parent, viewType);
            View header = new View(parent.getContext());
            // Zero height with full width keeps the header invisible while it still holds position
            // 0.
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header is never bound. Every other row binds at position - 1, so layout position
            // 5 binds data position 4.
            if (position > 0) rows.onBindViewHolder(holder, position - 1);
        }

        @Override
        public int getItemCount() {
            // The +1 keeps the single header row even when the wrapped adapter is empty.
            return rows.getItemCount() + 1;
        }
    }
}
