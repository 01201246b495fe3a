/*
 * Draws five rows, each a fifth of the view's height, around the selected index, and moves that
 * index as the finger drags away from where it went down. selected is the one piece of state
 * shared by drawing and touch. setData resets it to 0, and setSelected ignores out-of-range
 * positions. With loop on, indices wrap modulo the list size in both drawing and dragging. With
 * loop off, drawing leaves rows past the ends blank and dragging clamps at the ends.
 */
package com.bradano.common.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the chosen one in the middle, its neighbours fainter above and below. A drag
 * moves the choice by one row per row height (round the ends when it loops) and tells the listener
 * the text chosen when the finger lifts.
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private boolean canScroll = true;
    private boolean loop = true;
    private onSelectListener listener;
    private float downY;
    private int downSelected;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        selected = 0;
        invalidate();
    }

    public void setSelected(int position) {
        if (position >= 0 && position < data.size()) {
            selected = position;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int offset = -2; offset <= 2; offset++) {
            int i = selected + offset;
            // Example with 10 items, selected 0 and offset -2: (-2 % 10 + 10) % 10 = 8, so the
            // last items show above the first.
            if (loop && !data.isEmpty()) i = (i % data.size() + data.size()) % data.size();
            if (i < 0 || i >= data.size()) continue;
            paint.setTextSize(row * (offset == 0 ? 0.6f : 0.45f));
            paint.setColor(offset == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xB2, 0xB2, 0xB2));
            // Adding a third of the text size lowers the baseline so the text sits roughly centred
            // on its row.
            canvas.drawText(data.get(i), getWidth() / 2f, getHeight() / 2f + offset * row + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent take the gesture while scrolling is off or there is
        // nothing to choose.
        if (!canScroll || data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The target is measured from the down position, not from the previous move, so
                // rounding doesn't build up. A drag 2.4 rows downward rounds to 2 and selects the
                // item two earlier.
                int to = downSelected - Math.round((event.getY() - downY) / rowHeight());
                selected = loop ? (to % data.size() + data.size()) % data.size() : Math.max(0, Math.min(data.size() - 1, to));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The listener hears only when the finger lifts, not during the drag; setSelected
                // and setData never call it.
                if (listener != null) listener.onSelect(data.get(selected));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
