/*
 * Stand-in for the LoopView wheel picker (com.weigan:loopview, not served): a plain View that keeps
 * its items and the selected position; it draws nothing.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private List<String> items = new ArrayList<>();
    private int selected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items;
        selected = 0;
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) selected = position;
    }

    public int getSelectedItem() {
        return selected;
    }
}
