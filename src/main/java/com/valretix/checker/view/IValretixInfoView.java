/*
 * Receiver contract with five callbacks: log entries, cache status, config text per ad type, call
 * records, config id.
 */
package com.valretix.checker.view;

import com.valretix.checker.bean.CacheBean;
import com.valretix.checker.bean.LogBean;

public interface IValretixInfoView {
    void receiveLog(LogBean log);
    void receiveCacheStatus(CacheBean cache);
    void receiveConfig(int adtype, String config);
    void receiveCallCallLog(int callType, String className,String error);
    void receiveConfigId(String configId);
}
