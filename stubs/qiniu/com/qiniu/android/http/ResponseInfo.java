// Stand-in for Qiniu's ResponseInfo (see UploadManager): HTTP status (-1 when nothing was sent or no answer came) and error text.
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
