package com.bradano.thirtymin.utils.photoview;

/** A page of the large-image window: its zoomable view and the image it shows. */
public class PhotoViewTag {
    private final PhotoView photoView;
    private final String url;

    public PhotoViewTag(PhotoView photoView, String url) {
        this.photoView = photoView;
        this.url = url;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    public String getUrl() {
        return url;
    }
}
