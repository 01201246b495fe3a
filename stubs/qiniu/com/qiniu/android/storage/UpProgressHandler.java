// Stand-in for Qiniu's upload progress handler (see UploadManager): percent runs from 0 to 1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
