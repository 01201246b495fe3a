// Stand-in for Qiniu's UploadOptions (see UploadManager): the MIME type and progress handler are used; params and checkCrc are not.
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {
    final String mimeType;
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler) {
        this.mimeType = mimeType;
        this.progressHandler = progressHandler;
    }
}
