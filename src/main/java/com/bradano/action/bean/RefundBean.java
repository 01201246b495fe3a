/*
 * Holds one answer whose data pairs two parts. order_info carries the difference amount and the
 * supplier and massage names, and payment is a list of pay choices. All fields are strings read
 * through getters, and the nested types are static so each can be built alone.
 */
package com.bradano.action.bean;

import java.util.List;

/**
 * What an order still has to pay, and how (the whole answer).
 */
public class RefundBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfoBean order_info;
        private List<PaymentBean> payment;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public List<PaymentBean> getPayment() {
            return payment;
        }

        public static class OrderInfoBean {
            private String difference_amount;
            private String supplier_name;
            private String massage_name;

            public String getDifference_amount() {
                return difference_amount;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public String getMassage_name() {
                return massage_name;
            }
        }

        public static class PaymentBean {
            /**
             * This is a String here but an int in Paylist.ListBean, so code shared across the two
             * must convert.
             */
            private String pay_id;
            private String pay_desc;
            private String coin;

            public String getPay_id() {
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
}
