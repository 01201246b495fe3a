/*
 * Holds one complaint answer. The outer data field carries the order number, the supplier and
 * massage names, the type, the description, the reply and a list of uploaded files. Every field is
 * read through a getter and none is set in the class. The nested types are static, so each can be
 * built without an outer instance.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A complaint (the whole answer).
 */
public class ComplaintsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private String supplier_name;
        private String massage_name;
        private String add_time;
        private String type_name;
        private String desc;
        private String reply_time;
        private String reply_opinion;
        /**
         * Each entry pairs a type string with a url. The getter hands back this same list rather
         * than a copy, so changes made by a caller show up here.
         */
        private List<UpfileBean> upfile;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getMassage_name() {
            return massage_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getReply_opinion() {
            return reply_opinion;
        }

        public List<UpfileBean> getUpfile() {
            return upfile;
        }

        public static class UpfileBean {
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
