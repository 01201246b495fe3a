package com.bradano.common.weiget.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A drop-down list of the items' "name"s. A pick closes it and goes to the listener (position,
 * name) and, when a handler is given, to the handler as message 1 whose data holds the item's
 * "name" and "id".
 */
public class TuanListWindow_hx extends PopupWindow {

    public interface OnViewConfirmListener {
        void onConfirm(int position, String name);
    }

    private OnViewConfirmListener listener;

    /** height 0: as high as the list. */
    public TuanListWindow_hx(Context context, List<? extends Map<String, String>> items, Handler handler, int width, int height) {
        super(context);
        List<String> names = new ArrayList<>();
        for (Map<String, String> item : items) {
            names.add(item.get("name"));
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) listener.onConfirm(position, names.get(position));
            if (handler != null) {
                Message message = handler.obtainMessage(1);
                Bundle data = new Bundle();
                data.putString("name", items.get(position).get("name"));
                data.putString("id", items.get(position).get("id"));
                message.setData(data);
                handler.sendMessage(message);
            }
        });
        setContentView(list);
        setWidth(width);
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnViewConfirmListener(OnViewConfirmListener listener) {
        this.listener = listener;
    }
}
