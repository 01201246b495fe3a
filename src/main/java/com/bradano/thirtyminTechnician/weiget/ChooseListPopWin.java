/*
 * Subclasses supply the items, a Text that turns an item into its row label, and a Choice that
 * receives the tapped item. The rows are built once in the constructor and not changed later.
 */
package com.bradano.thirtyminTechnician.weiget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bradano.common.utils.ScreenUtils;
import com.bradano.thirtyminTechnician.R;

import java.util.List;

/**
 * A drop-down list of items, one text row each; a tapped row's item goes to the choice and the
 * list closes. Shared by the technician profile's two choices.
 */
class ChooseListPopWin<T> extends PopupWindow {

    interface Text<T> {
        String of(T item);
    }

    interface Choice<T> {
        void chosen(T item);
    }

    ChooseListPopWin(Context context, List<T> items, Text<T> text, Choice<T> choice) {
        // A new LinearLayout is the content, both sizes wrap it, and true makes the window
        // focusable.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout rows = (LinearLayout) getContentView();
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        int pad = ScreenUtils.dip2px(10, context);
        for (final T item : items) {
            TextView row = new TextView(context);
            row.setText(text.of(item));
            row.setGravity(Gravity.CENTER);
            // The sides get twice pad and the top and bottom get pad once, so with pad at 30 px a
            // row has 60 px on either side.
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(v -> {
                // The list closes before the choice runs.
                dismiss();
                choice.chosen(item);
            });
            rows.addView(row);
        }
        setOutsideTouchable(true);
    }
}
