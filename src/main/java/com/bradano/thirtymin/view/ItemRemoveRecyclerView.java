/*
 * Intercepts every touch in dispatchTouchEvent. From the down point and the row under the finger
 * it decides whether the gesture is an ordinary list gesture, a sideways slide of a row, or a tap.
 * While no row is sliding or open, events pass to RecyclerView and a still gesture ends in tap().
 * Otherwise this view consumes the events and moves rows itself with scrollTo. openRow is the
 * single row left showing its delete button, and every later gesture either closes it, slides it
 * or taps it.
 */
package com.bradano.thirtymin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.myinterface.OnItemClickListener;

/**
 * A list whose rows slide left under the finger to show their delete button (the row's
 * R.id.tv_delete, laid out past its right edge). A tap on a shown delete button reports
 * onDeleteClick; any other tap closes an open row, or reports onItemClick.
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    /**
     * The system's minimum movement before a finger counts as moving rather than tapping.
     */
    private final int touchSlop;
    private OnItemClickListener listener;
    private View row, openRow;
    /**
     * Set on the down event of each gesture and used for every later distance.
     */
    private float downX, downY;
    private boolean sliding, moved;

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int deleteWidth(View row) {
        View delete = row == null ? null : row.findViewById(R.id.tv_delete);
        return delete == null ? 0 : delete.getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        boolean wasSliding = sliding;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            sliding = moved = false;
            row = findChildViewUnder(downX, downY);
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(e.getX() - downX), dy = Math.abs(e.getY() - downY);
            if (dx > touchSlop || dy > touchSlop) moved = true;
            // A slide starts only when the sideways movement passes the slop, exceeds the vertical
            // movement, and the row has a delete button of nonzero width.
            if (!sliding && dx > touchSlop && dx > dy && deleteWidth(row) > 0) sliding = true;
        }
        if (!sliding && openRow == null) {
            boolean handled = super.dispatchTouchEvent(e);
            // Only a gesture that never left the slop counts as a tap, so a list scroll ends
            // without a click.
            if (action == MotionEvent.ACTION_UP && !moved) tap(e.getX());
            return handled;
        }
        // Once a slide starts, RecyclerView has already seen this gesture's down event, so a
        // synthetic cancel stops its own scroll or press. When a row was open, RecyclerView got
        // nothing from the down event onward, so no cancel is needed.
        if (sliding && !wasSliding && openRow == null) {
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (action == MotionEvent.ACTION_MOVE && sliding) {
            // Dragging the already open row starts from its open offset. With a 200 px button and
            // the finger moved 50 px right, the offset is 200 - 50 = 150, clamped to 0..200.
            int start = row == openRow ? deleteWidth(row) : 0;
            row.scrollTo((int) Math.max(0, Math.min(deleteWidth(row), start + downX - e.getX())), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (sliding) {
                // The row snaps open once it is at least half revealed. For a 200 px button, a
                // scrollX of 100 gives 200 >= 200, so the row opens.
                boolean open = row.getScrollX() * 2 >= deleteWidth(row);
                // Only one row stays open, so a previous open row closes when another one snaps.
                if (openRow != null && openRow != row) openRow.scrollTo(0, 0);
                row.scrollTo(open ? deleteWidth(row) : 0, 0);
                openRow = open ? row : null;
            } else if (!moved && action == MotionEvent.ACTION_UP) {
                tap(e.getX());
            } else {
                openRow.scrollTo(0, 0);
                openRow = null;
            }
        }
        // Events are consumed here and never reach RecyclerView while a row slides or stays open.
        return true;
    }

    private void tap(float x) {
        // Keeps the open row after clearing the field, so the checks below still know which row
        // was open.
        View open = openRow;
        if (open != null) {
            open.scrollTo(0, 0);
            openRow = null;
        }
        if (row == null || listener == null) return;
        // NO_POSITION when the row has no adapter position yet, for example during a data change;
        // the tap is then dropped.
        int position = getChildAdapterPosition(row);
        if (position == NO_POSITION) return;
        // A tap on the open row closes it, and reports a delete only if x lies within the button's
        // width from the row's right edge. A tap on another row while one is open only closes the
        // open one.
        if (row == open) {
            if (x >= row.getRight() - deleteWidth(row)) listener.onDeleteClick(position);
        } else if (open == null) {
            listener.onItemClick(row, position);
        }
    }
}
