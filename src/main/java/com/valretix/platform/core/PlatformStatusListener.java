package com.valretix.platform.core;

/**
 * Status of a platform's ad: a life code with its message.
 */
public interface PlatformStatusListener {
    void onStatus(StatusBean statusBean);

    class StatusBean {
        public int lifeCode;
        public String msg;

        public StatusBean(int lifeCode, String msg) {
            this.lifeCode = lifeCode;
            this.msg = msg;
        }

        public int getLifeCode() {
            return lifeCode;
        }

        public String getMsg() {
            return msg;
        }
    }
}
