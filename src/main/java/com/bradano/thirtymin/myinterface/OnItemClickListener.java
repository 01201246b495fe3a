package com.bradano.thirtymin.myinterface;

import android.view.View;

/**
 * Hears an ItemRemoveRecyclerView: a tap on a row, or on the delete button that a swipe showed.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
