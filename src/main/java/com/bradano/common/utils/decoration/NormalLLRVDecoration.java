package com.bradano.common.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness (px) and colour under each item of a list but the last, inset by
 * the margin at both ends. The subclasses place their lines elsewhere; each line is drawn in the
 * space that its offset leaves.
 */
public class NormalLLRVDecoration extends RecyclerView.ItemDecoration {

    protected final int size;
    private final Paint paint = new Paint();
    private float margin;

    public NormalLLRVDecoration(Context context, int size, @ColorRes int color) {
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, color));
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    /** The space around the item at position of count. */
    protected void offsets(Rect outRect, int position, int count, RecyclerView parent) {
        outRect.set(0, 0, 0, position < count - 1 ? size : 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        offsets(outRect, parent.getChildAdapterPosition(view), state.getItemCount(), parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect space = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            offsets(space, parent.getChildAdapterPosition(child), state.getItemCount(), parent);
            float l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            c.drawRect(l - space.left, t - space.top, l, b, paint);
            c.drawRect(r, t - space.top, r + space.right, b + space.bottom, paint);
            c.drawRect(l + margin, t - space.top, r - margin, t, paint);
            c.drawRect(l + margin, b, r - margin, b + space.bottom, paint);
        }
    }
}
