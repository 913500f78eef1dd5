/*
 * Turns config into platform objects and loads and shows ads per block id. The director's
 * constructor calls setScript and setDirector before any load. genericPlatform runs after a config
 * arrives, and then load runs for each pending block.
 */
package com.valretix.core.crew;

import java.util.Map;

/**
 * 舞台
 */
public interface ITheater {

    void setDirector(IDirect adCallback);
    void setScript(IScript script);

    String getPlatformListString();

    boolean isShareMethod();

    /**
     * 初始化广告平台
     * 通过各个广告平台的获取初始值来获取广告
     * @return true 表示初始化设置成功；false 表示初始化配置未成功
     */
    boolean genericPlatform();

    void load(String mediaBlockId);

    void show(IDeploy deploy, String mediaBlockId);
    void standBy(IDeploy deploy, String mediaBlockId);

    boolean isReady(String mediaBlockId);

    boolean canPass(String mediaBlockId);

    void releaseMediaBlockId(String mediaBlockId);

    Map<String, Boolean> getCachePlatformName(String mediaBlockId);

}
