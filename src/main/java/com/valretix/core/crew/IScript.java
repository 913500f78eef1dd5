/*
 * Holds the parsed config for one ad type. parseConfig turns a raw response body into a Result,
 * and isNeedRefresh tells the director whether to fetch config before loading. ADAssistant treats
 * a null getGlobalInfo as no network-type limit.
 */
package com.valretix.core.crew;

import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.crew.bean.ADSpaceInfo;
import com.valretix.core.crew.bean.Result;

import java.util.Map;
import java.util.Set;

/**
 * 剧本
 * 由广告剧组的大管家负责，将请求广告的数据，诸如广告位、展示策略等通过剧本上下文传递
 * 用于后续流程实现。
 */
public interface IScript {

    /**
     * 解析config配置文件
     * @param rawDate 原始配置
     * @return 解析后的对象
     */
    Result parseConfig(String rawDate);

    Map<String, ADSpaceInfo> getADSpaceInfo();

    ADSpaceInfo getADSpaceInfoBy(String mediaBlockId);

    /*
    * 是否需要刷新配置
    * */
    boolean isNeedRefresh();

    int getADType();

    AggregationConfigParser.GlobalConfig getGlobalInfo();

    AggregationConfigParser.ServerInfo getServerInfo();

    Set<String> getInvalidMediaBlockId();
}
