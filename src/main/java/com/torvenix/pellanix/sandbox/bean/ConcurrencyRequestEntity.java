/*
 * Holds the maximum concurrent request count as an int, which is 0 until set and has no range
 * check.
 */
package com.torvenix.pellanix.sandbox.bean;

public class ConcurrencyRequestEntity {
    /*
     * 最大的并发请求数量
     * */
    public int maxConcurrencyRequest;

    public int getMaxConcurrencyRequest() {
        return maxConcurrencyRequest;
    }

    public void setMaxConcurrencyRequest(int maxConcurrencyRequest) {
        this.maxConcurrencyRequest = maxConcurrencyRequest;
    }
}
