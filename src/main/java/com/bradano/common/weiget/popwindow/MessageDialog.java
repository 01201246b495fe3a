/*
 * Both buttons start with a dismiss listener set in the constructor. Passing a listener replaces
 * that dismiss, so the listener has to close the dialog itself; passing null restores the dismiss.
 */
package com.bradano.common.weiget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * A dialog with a title, a message and a confirm and a cancel button; a button without a listener
 * closes the dialog.
 */
public class MessageDialog extends Dialog {

    private final TextView title;
    private final TextView message;

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_message);
        title = findViewById(R.id.tv_message_title);
        message = findViewById(R.id.tv_message_text);
        setOnConfirmClickListener(null);
        setOnCancelClickListener(null);
    }

    /**
     * This overloads Dialog's setTitle rather than overriding it. Only a String argument lands in
     * the layout's title view, while a CharSequence or a resource id still sets the window title.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_message_confirm).setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.btn_message_cancel).setOnClickListener(listener != null ? listener : v -> dismiss());
    }
}
