package com.bradano.action.bean;

/**
 * The uploaded complaint files (the whole answer).
 */
public class updLoadMediaBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String up_file;

        public String getUp_file() {
            return up_file;
        }
    }
}
