package com.bradano.thirtymin.myinterface;

import android.view.View;

/**
 * Hears a tapped row and a row swiped away to be deleted, by position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
