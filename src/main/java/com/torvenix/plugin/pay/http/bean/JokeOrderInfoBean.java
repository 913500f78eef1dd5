package com.torvenix.plugin.pay.http.bean;

/** The server's answer to a unified order: the order number, and the Alipay order string or the H5 pay page. */
public class JokeOrderInfoBean {
    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String orderNo;
        private String identification;
        /** How the app pays it: appalipay (the Alipay SDK), wapappwmalipay or wapappwmwechatpay (an H5 page). */
        private String payType;
        /** The order string the Alipay SDK pays. */
        private String orderInfo;
        /** The H5 page of the wap channels. */
        private String payUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public String getIdentification() {
            return identification;
        }

        public String getPayType() {
            return payType;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getPayUrl() {
            return payUrl;
        }
    }
}
