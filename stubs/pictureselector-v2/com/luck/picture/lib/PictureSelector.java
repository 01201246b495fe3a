/*
 * Stand-in for PictureSelector 2's entry class (com.luck.picture.lib.PictureSelector), which
 * 3.11.1 (in the build) lacks: the gallery, the preview and the result are handed on to 3.11.1's
 * basic.PictureSelector; an external video or audio is handed to the system's player.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private ImageEngine engine;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
    }

    /**
     * The style id is ignored, where PictureSelector 2 themed its screens with it; colours reach
     * 3.11.1 only through Gallery.setPictureStyle.
     */
    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public Gallery openGallery(int mimeType) {
        return new Gallery(com.luck.picture.lib.basic.PictureSelector.create(activity).openGallery(mimeType));
    }

    public void openExternalPreview(int position, List<LocalMedia> list) {
        com.luck.picture.lib.basic.PictureSelector.create(activity).openPreview().setImageEngine(engine)
                .startActivityPreview(position, false, new ArrayList<>(list));
    }

    public void externalPictureVideo(String path) {
        play(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        play(path, "audio/*");
    }

    private void play(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** PictureSelector 2's gallery options, set on 3.11.1's selection model. */
    public static final class Gallery {
        private final com.luck.picture.lib.basic.PictureSelectionModel model;

        Gallery(com.luck.picture.lib.basic.PictureSelectionModel model) {
            this.model = model;
        }

        /**
         * The style id is ignored here too, as in themeStyle.
         */
        public Gallery theme(int styleId) {
            return this;
        }

        public Gallery imageEngine(ImageEngine engine) {
            model.setImageEngine(engine);
            return this;
        }

        public Gallery maxSelectNum(int n) {
            model.setMaxSelectNum(n);
            return this;
        }

        public Gallery minSelectNum(int n) {
            model.setMinSelectNum(n);
            return this;
        }

        public Gallery imageSpanCount(int n) {
            model.setImageSpanCount(n);
            return this;
        }

        public Gallery isWithVideoImage(boolean b) {
            model.isWithSelectVideoImage(b);
            return this;
        }

        public Gallery maxVideoSelectNum(int n) {
            model.setMaxVideoSelectNum(n);
            return this;
        }

        public Gallery isCamera(boolean b) {
            model.isDisplayCamera(b);
            return this;
        }

        /** 3.11.1 crops only through a crop engine, which these callers don't give. */
        public Gallery isEnableCrop(boolean b) {
            return this;
        }

        /** 3.11.1 compresses only through a compress engine, which these callers don't give. */
        public Gallery isCompress(boolean b) {
            return this;
        }

        public Gallery selectionData(List<LocalMedia> list) {
            model.setSelectedData(list);
            return this;
        }

        public void forResult(int requestCode) {
            model.forResult(requestCode);
        }

        /** The colours and icons 3.11.1 has a place for go on to its PictureSelectorStyle. */
        public Gallery setPictureStyle(PictureParameterStyle style) {
            PictureSelectorStyle ui = new PictureSelectorStyle();
            ui.getTitleBarStyle().setTitleBackgroundColor(style.pictureTitleBarBackgroundColor);
            ui.getTitleBarStyle().setTitleTextColor(style.pictureTitleTextColor);
            ui.getTitleBarStyle().setTitleLeftBackResource(style.pictureLeftBackIcon);
            ui.getTitleBarStyle().setTitleCancelTextColor(style.pictureRightDefaultTextColor);
            ui.getSelectMainStyle().setStatusBarColor(style.pictureStatusBarColor);
            ui.getSelectMainStyle().setNavigationBarColor(style.pictureNavBarColor);
            ui.getSelectMainStyle().setMainListBackgroundColor(style.pictureContainerBackgroundColor);
            ui.getSelectMainStyle().setSelectBackground(style.pictureCheckedStyle);
            model.setSelectorUIStyle(ui);
            return this;
        }

        public Gallery isReturnEmpty(boolean b) {
            model.isEmptyResultReturn(b);
            return this;
        }

        public Gallery selectionMode(int mode) {
            model.setSelectionMode(mode);
            return this;
        }

        public Gallery isPreviewImage(boolean b) {
            model.isPreviewImage(b);
            return this;
        }

        public Gallery isZoomAnim(boolean b) {
            model.isSelectZoomAnim(b);
            return this;
        }

        /** Crop look and options: 3.11.1 crops only through a crop engine, which these callers don't give. */
        public Gallery setPictureCropStyle(PictureCropParameterStyle style) {
            return this;
        }

        /**
         * This and the crop options after it, down to scaleEnabled, are ignored as well, since
         * 3.11.1 crops only through a crop engine; in PictureSelector 2 they set up its crop
         * screen.
         */
        public Gallery circleDimmedLayer(boolean b) {
            return this;
        }

        public Gallery freeStyleCropEnabled(boolean b) {
            return this;
        }

        public Gallery setCircleStrokeWidth(int width) {
            return this;
        }

        public Gallery withAspectRatio(int x, int y) {
            return this;
        }

        public Gallery showCropFrame(boolean b) {
            return this;
        }

        public Gallery showCropGrid(boolean b) {
            return this;
        }

        public Gallery rotateEnabled(boolean b) {
            return this;
        }

        public Gallery scaleEnabled(boolean b) {
            return this;
        }

        /** 3.11.1 compresses only through a compress engine, which these callers don't give. */
        public Gallery minimumCompressSize(int kb) {
            return this;
        }

        public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
            model.forResult(new com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    listener.onResult(result);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }
    }
}
