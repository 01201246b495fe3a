/*
 * The outer class has no fields. Only the static ListBean carries data: a title, a description and
 * a recharge amount, all strings read through getters.
 */
package com.bradano.action.bean;

/**
 * The top-up offers.
 */
public class Promotionlist {

    public static class ListBean {
        private String title_txt;
        private String desc;
        private String recharge_amount;

        public String getTitle_txt() {
            return title_txt;
        }

        public String getDesc() {
            return desc;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }
    }
}
