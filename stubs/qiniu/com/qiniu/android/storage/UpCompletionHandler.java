// Stand-in for Qiniu's upload completion handler (see UploadManager): response is the server's JSON reply, or null.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;
import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
