/*
 * Holds a page of complaint rows. The outer data field holds DataBeanXX, whose own data list
 * carries DataBeanXXX rows and whose pager is the shared JsonListBean.PagerBean. The two fields
 * named data sit at different levels, so reaching a row takes getData().getData().
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A page of complaints (the whole answer).
 */
public class ComplaintsListBean {
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {
        private List<DataBeanXXX> data;
        /**
         * Reuses the pager type from JsonListBean, so page and record counts are read the same way
         * as on other lists.
         */
        private JsonListBean.PagerBean pager;

        public List<DataBeanXXX> getData() {
            return data;
        }

        public JsonListBean.PagerBean getPager() {
            return pager;
        }

        public static class DataBeanXXX {
            private int id;
            /**
             * This is an int code kept beside its text in status_txt, and the class never derives
             * one from the other.
             */
            private int status;
            private String status_txt;
            private String order_sn;
            private String supplier_name;
            private String massage_name;
            private String add_time;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_txt() {
                return status_txt;
            }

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
        }
    }
}
