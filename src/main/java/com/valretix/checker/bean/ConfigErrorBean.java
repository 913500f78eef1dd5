/*
 * Pairs a status string with a message for a configuration error. getMsg returns msg as is,
 * without the name and id prefix that CacheBean adds.
 */
package com.valretix.checker.bean;

public class ConfigErrorBean implements ICacheBean {
    public String cacheStatus = "";
    public String msg = "";
    @Override
    public String getMsg() {
        return msg ;
    }

    @Override
    public String getStatus() {
        return cacheStatus;
    }

    public ConfigErrorBean setCacheStatus(String cacheStatus) {
        this.cacheStatus = cacheStatus;
        return this;
    }

    public ConfigErrorBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
