package com.melvoto.mvp.bean;

import java.io.Serializable;

/**
 * Serializable order reply; the nested ContentBean implements Serializable as well, so a
 * non-null content can be written through Java serialization.
 */
public class AtSdkPayOrderBean implements Serializable {

    public int status;
    public String msg;
    public ContentBean content;

    public static class ContentBean implements Serializable {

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
