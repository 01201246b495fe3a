/*
 * Holds an order amount and its pay choices. Each ListBean gives an int pay_id, a description and
 * a coin string.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * The ways to pay an order.
 */
public class Paylist {
    private String order_amount;
    private List<ListBean> list;

    public String getOrder_amount() {
        return order_amount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * This is an int here, while RefundBean.PaymentBean keeps pay_id as a String.
         */
        private int pay_id;
        private String pay_desc;
        private String coin;

        public int getPay_id() {
            return pay_id;
        }

        public String getPay_desc() {
            return pay_desc;
        }

        public String getCoin() {
            return coin;
        }
    }
}
