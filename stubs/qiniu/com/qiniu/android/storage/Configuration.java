// Stand-in for Qiniu's upload Configuration (see UploadManager): connect and response timeouts in seconds.
package com.qiniu.android.storage;

public class Configuration {
    final int connectTimeout, responseTimeout;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
    }

    /**
     * Keeps only the timeouts; Qiniu's Builder also sets zone, chunk size and more.
     */
    public static class Builder {
        private int connectTimeout = 10, responseTimeout = 60;

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
