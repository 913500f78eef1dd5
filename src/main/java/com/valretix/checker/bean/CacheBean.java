/*
 * Describes the cache state of one ad source for the checker views; reportCache fills it with
 * chained setters.
 */
package com.valretix.checker.bean;

public class CacheBean implements ICacheBean {

    public String thirdName = "";
    public String thirdId = "";
    public String cacheStatus = "";
    public String msg = "";

    @Override
    public String getMsg() {
        // Joins name, id and message. For example, name "A", id "7" and msg "ok" give "A [7]  ok"
        // with two spaces, and a null field appears as "null".
        return thirdName + " [" + thirdId + "]  " + msg;
    }

    @Override
    public String getStatus() {
        return cacheStatus;
    }

    public String getThirdId() {
        return thirdId;
    }

    public CacheBean setCacheStatus(String cacheStatus) {
        this.cacheStatus = cacheStatus;
        return this;
    }

    public CacheBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public CacheBean setThirdId(String thirdId) {
        this.thirdId = thirdId;
        return this;
    }

    public CacheBean setThirdName(String thirdName) {
        this.thirdName = thirdName;
        return this;
    }
}
