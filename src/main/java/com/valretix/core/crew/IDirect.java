/*
 * Contract a Deploy uses to reach the director for its ad type. It covers loading, readiness, show
 * and standBy, and registering or destroying deploys in either shared or per-block mode.
 */
package com.valretix.core.crew;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * 导演
 * 广告剧组的大管家，处理广告AD请求的接口，接收剧本，组织具体广告请求类型的实现
 * 通知广告展示
 */
public interface IDirect {

    /**
     * Exposes the pending block ids collected while a config request runs.
     */
    Set<String> getLoadMediaIdForShare();

    ITheater getTheater();
    IScript getScript();

    void setShareDeploy(IDeploy deploy);

    void setDeploy(String mediaBlockId, IDeploy deploy);

    void clearMediaIdForShare();

    boolean isReady(String mediaBlockId);

    // 通知展示广告
    void show(IDeploy deploy, String mediaBlockId);

    <D extends Deploy> D getDeploy(String mediaBlockId);

    List<IDeploy> getAllDeploy();

    void destroyDeploy(IDeploy deploy, String mediaBlockId);

    void destroyDeploy(IDeploy deploy, Collection<String> mediaBlockIds);

    // 对外提供load方法
    // 对外提供的是单个action，同一事件机制进行分发
    void load(String mediaBlockId);

    void standBy(IDeploy deploy, String mediaBlockId);

}
