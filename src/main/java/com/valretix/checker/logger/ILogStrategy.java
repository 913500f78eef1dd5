package com.valretix.checker.logger;

import java.util.List;

/**
 * <p>记录日志策略
 */
public interface ILogStrategy {

    /**
     * 添加日志
     */
    void addLog(String log);

    /**
     * 清除所有的日志
     */
    void clear();

    /**
     * 获得的日志列表
     */
    List<String> getLogs();
}
