/*
 * Wraps a list of complaint types. Each type has an int id, a name and an is_check flag.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * The complaint types (the whole answer).
 */
public class ComplaintReportingOperationItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type_id;
        private String type_name;
        /**
         * This field is public and has no accessors, so it starts false and is read and written
         * directly as a plain field.
         */
        public boolean is_check;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
