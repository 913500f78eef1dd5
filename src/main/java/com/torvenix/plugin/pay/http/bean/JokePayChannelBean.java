package com.torvenix.plugin.pay.http.bean;

import java.util.List;

/** The server's answer to the pay-channel query: status 1 with the channels a purchase may use. */
public class JokePayChannelBean {
    private int status;
    private String msg;
    private List<PayChannelBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayChannelBean> getContent() {
        return content;
    }

    /** One channel: its payment mode (Alipay, WeChatPay, Unionpay, Qpay, BankPay, Jdpay...), names and discount. */
    public static class PayChannelBean {
        private String paymentMode;
        private String name;
        private String payButtonName;
        /** In tenths ("9.5折"); 0 when the channel gives none. */
        private double discount;

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getName() {
            return name;
        }

        public String getPayButtonName() {
            return payButtonName;
        }

        public double getDiscount() {
            return discount;
        }

    }
}
