package com.bradano.common.utils;

import android.content.Context;
import android.view.View;

import com.bradano.common.weiget.popwindow.MessageDialog;

/**
 * Asks the user to confirm: a message dialog whose confirm button closes it and runs the listener,
 * and whose cancel button only closes it.
 */
public class DialogUtil {

    private static final DialogUtil instance = new DialogUtil();

    public static DialogUtil getInstance() {
        return instance;
    }

    /** Back and a touch outside don't close it. */
    public MessageDialog showMessageDialog(Context context, String title, String message, View.OnClickListener confirm) {
        return show(context, title, message, confirm, false);
    }

    /** The home screen's question, whose cancel button runs cancel too (Back and a touch outside don't close it). */
    public MessageDialog showMessageHomeFMDialog(Context context, String title, String message, View.OnClickListener confirm,
                                                 View.OnClickListener cancel) {
        MessageDialog dialog = show(context, title, message, confirm, false);
        dialog.setOnCancelClickListener(v -> {
            dialog.dismiss();
            if (cancel != null) cancel.onClick(v);
        });
        return dialog;
    }

    /** Back and a touch outside close it too. */
    public MessageDialog showNotFixedMessageDialog(Context context, String title, String message, View.OnClickListener confirm) {
        return show(context, title, message, confirm, true);
    }

    private MessageDialog show(Context context, String title, String message, View.OnClickListener confirm,
                               boolean cancelable) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnConfirmClickListener(v -> {
            dialog.dismiss();
            if (confirm != null) confirm.onClick(v);
        });
        dialog.show();
        return dialog;
    }
}
