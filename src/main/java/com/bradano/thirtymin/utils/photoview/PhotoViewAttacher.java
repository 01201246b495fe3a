package com.bradano.thirtymin.utils.photoview;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;
import android.view.View;

/** Zooms a PhotoView between its fitted size and three times that, about the fingers' focus. */
public class PhotoViewAttacher extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private static final float MAX_SCALE = 3f;
    private final PhotoView view;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(PhotoView view) {
        this.view = view;
        ScaleGestureDetector detector = new ScaleGestureDetector(view.getContext(), this);
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return view.getScaleX() > 1f || detector.isInProgress();
        });
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor()));
        view.setPivotX(detector.getFocusX());
        view.setPivotY(detector.getFocusY());
        view.setScaleX(scale);
        view.setScaleY(scale);
        return true;
    }

    /** Taps on the photo (x, y as fractions of the image) or beside it. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
