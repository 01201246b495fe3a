/*
 * Holds one page of massagist rows: lists carries ListBean entries, and pager is the shared
 * JsonListBean.PagerBean with page and record counts. ListBean has one int id and fifteen String
 * fields. Each field is read through a getter and none is set inside the class.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * A page of massagists.
 */
public class MassagerListBean {
    /**
     * The getter returns this list itself, not a copy, so edits made by a caller change the bean.
     */
    private List<ListBean> lists;
    private JsonListBean.PagerBean pager;

    public List<ListBean> getLists() {
        return lists;
    }

    public JsonListBean.PagerBean getPager() {
        return pager;
    }

    public static class ListBean {
        private int massage_id;
        private String name;
        private String sex;
        private String headimg;
        private String type_name;
        private String supplier_name;
        private String birthplace;
        private String desc;
        /**
         * experience, distance, order_count and start_price are text here. TechnicianBean keeps
         * experience and order_count as ints, so these values must be parsed before they are
         * compared or summed.
         */
        private String experience;
        private String distance;
        private String order_count;
        private String start_price;
        private String status_name;
        private String similar_num;
        private String has_album;
        /**
         * total_rank also stays a String, so turning it into a number for display or sorting falls
         * to the caller.
         */
        private String total_rank;

        public int getMassage_id() {
            return massage_id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getType_name() {
            return type_name;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getBirthplace() {
            return birthplace;
        }

        public String getDesc() {
            return desc;
        }

        public String getExperience() {
            return experience;
        }

        public String getDistance() {
            return distance;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getSimilar_num() {
            return similar_num;
        }

        public String getHas_album() {
            return has_album;
        }

        public String getTotal_rank() {
            return total_rank;
        }
    }
}
