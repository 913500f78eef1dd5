package com.melvoto.mvp.bean;

import java.io.Serializable;

/**
 * Serializable order reply; the nested ContentBean does not implement Serializable, so writing a
 * non-null content through Java serialization fails.
 */
public class AtSdkPayOrderBean implements Serializable {

    public int status;
    public String msg;
    public ContentBean content;

    public static class ContentBean {

        public String orderNo;
        public String bmbOrderNo;
        public String appId;
        public int amount;
        /**
         * Defaults to an empty string rather than null when the field is absent.
         */
        public String attach="";
        public String notifyUrl;
        public String signature;
    }
}
