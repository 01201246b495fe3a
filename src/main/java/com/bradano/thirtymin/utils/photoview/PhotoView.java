package com.bradano.thirtymin.utils.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that fits its image and zooms it with two fingers (through its PhotoViewAttacher). */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        new PhotoViewAttacher(this);
    }
}
