/*
 * Shows a list of strings as a drop-down popup under an anchor view and reports which row was
 * tapped. The constructor builds the list, sizes the window from the anchor and shows it at once.
 * A listener set afterwards through setOnViewClickListener is still used, because the row-click
 * handler reads the field only when a row is tapped and then closes the popup.
 */
package com.bradano.thirtymin.weiget.popwin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.adapter.my.BlankListAdapter;

import java.util.List;

public class BankPopWindow extends PopupWindow {

    View contentView;
    ListView lv;
    Context context;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    private OnViewClickListener onViewClickListener;

    public BankPopWindow(Context context, List<String> list, View view) {
        this.context = context;
        contentView = View.inflate(context, R.layout.blank_dialog, null);
        lv = contentView.findViewById(R.id.lv);


        contentView.measure(0, 0);

        setContentView(contentView);
        // Matches the anchor's width and is six anchor heights tall, so the anchor must already be
        // measured or both sizes come out 0.
        setWidth(view.getMeasuredWidth());
        setHeight(view.getMeasuredHeight() * 6);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));

        BlankListAdapter adapter = new BlankListAdapter(list, context, R.layout.item_cardlist);
        lv.setAdapter(adapter);

        showAsDropDown(view, 0, 0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is optional, and the popup is dismissed whether or not one is set.
                if (onViewClickListener != null) {
                    onViewClickListener.onClick(view, i);
                }
                dismiss();
            }
        });
    }

    public interface OnViewClickListener {
        void onClick(View view, int position);
    }
}
