package com.bradano.common.utils.selectphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bradano.common.utils.selectphoto.ClipImageActivity;

/**
 * Picks a picture from the album (ClipImageActivity asks the system's picker), cropped if asked;
 * the result's "select_result" holds the picked file's path.
 */
public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera;
        private boolean crop;
        private boolean single = true;

        /** The album only is offered; the camera is the caller's own choice beside it. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
        }

        private Intent intent(Context context) {
            return new Intent(context, ClipImageActivity.class)
                    .putExtra(ClipImageActivity.CROP, crop)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        }
    }
}
