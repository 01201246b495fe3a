package com.bradano.common.utils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given thickness (px) and colour (or drawable) under each item of a list but the last, inset by
 * the margin at both ends. The subclasses place their lines elsewhere; each line is drawn in the
 * space that its offset leaves.
 */
public class NormalLLRVDecoration extends RecyclerView.ItemDecoration {

    protected final int size;
    private final Drawable line;
    private float margin;

    public NormalLLRVDecoration(Context context, int size, @ColorRes int color) {
        this(size, new ColorDrawable(ContextCompat.getColor(context, color)));
    }

    public NormalLLRVDecoration(int size, Drawable line) {
        this.size = size;
        this.line = line;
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
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom(), m = (int) margin;
            draw(c, l - space.left, t - space.top, l, b);
            draw(c, r, t - space.top, r + space.right, b + space.bottom);
            draw(c, l + m, t - space.top, r - m, t);
            draw(c, l + m, b, r - m, b + space.bottom);
        }
    }

    private void draw(Canvas c, int left, int top, int right, int bottom) {
        if (right <= left || bottom <= top) return;
        line.setBounds(left, top, right, bottom);
        line.draw(c);
    }
}
