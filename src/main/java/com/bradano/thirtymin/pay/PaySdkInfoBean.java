/*
 * Gson fills these classes from the server's payment answer by matching field names to JSON keys,
 * which is why the fields keep the server's spelling and have no setters. PayHelper.WeiXinPay
 * copies the PaymentBean getters into a WeChat PayReq.
 */
package com.bradano.thirtymin.pay;

import com.google.gson.annotations.SerializedName;

/**
 * What the server answers to start a payment: the prepay id (Alipay's order string) and the
 * fields of a WeChat pay request.
 */
public class PaySdkInfoBean {

    private PaymentBean payment;

    public PaymentBean getPayment() {
        return payment;
    }

    public static class PaymentBean {
        private String prepay_id;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Java cannot name a field package, so this annotation maps the JSON key "package" onto
         * packageValue.
         */
        @SerializedName("package")
        private String packageValue;
        private String sign;

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
