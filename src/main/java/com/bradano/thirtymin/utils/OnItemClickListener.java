/*
 * Callback that a list item uses to report a click with its view and position.
 */
package com.bradano.thirtymin.utils;

import android.view.View;

public interface OnItemClickListener {
    public void itemClick(View v, int position);
}
