package com.torvenix.plugin.pay.http.bean;

/** The server's answer to an order query: status 1 with the order's pay status (1 = paid). */
public class JokePayResultBean {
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
        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }
    }
}
