/*
 * Stand-in for transferee's Transferee (com.hitomi.tilibrary, not served): a full-screen dialog
 * that shows the config's image at its index through the config's loader; a tap on the image
 * shows the next one, a tap past the last closes the dialog. No zoom or thumbnail animation.
 */
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Each getDefault call builds a new dialog. apply must run before show, since show and the tap
 * handler read the config, and the shown position is kept in index. show does nothing with no
 * config or an empty list, and it clamps nowThumbnailIndex, so an index of 9 with three URLs opens
 * the third image.
 */
public class Transferee {
    private final Context context;
    private final Dialog transDialog;
    private final ImageView imageView;
    private final TextView indexView;
    private TransferConfig config;
    private int index;

    private Transferee(Context context) {
        this.context = context;
        transDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indexView = new TextView(context);
        indexView.setTextColor(Color.WHITE);
        root.addView(indexView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        imageView.setOnClickListener(v -> {
            if (index + 1 < config.sourceUrlList.size()) {
                showAt(index + 1);
            } else {
                transDialog.dismiss();
            }
        });
        transDialog.setContentView(root);
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        if (config == null || config.sourceUrlList.isEmpty()) return;
        showAt(Math.max(0, Math.min(config.nowThumbnailIndex, config.sourceUrlList.size() - 1)));
        transDialog.show();
    }

    public void destroy() {
        transDialog.dismiss();
    }

    private void showAt(int position) {
        index = position;
        String url = config.sourceUrlList.get(position);
        if (config.imageLoader != null) {
            config.imageLoader.showImage(url, imageView,
                    config.missPlaceHolder == 0 ? null : ContextCompat.getDrawable(context, config.missPlaceHolder),
                    config.errorPlaceHolder == 0 ? null : ContextCompat.getDrawable(context, config.errorPlaceHolder));
        }
        indexView.setText(config.showIndex ? (position + 1) + "/" + config.sourceUrlList.size() : "");
    }
}
