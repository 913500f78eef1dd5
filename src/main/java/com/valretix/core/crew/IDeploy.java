package com.valretix.core.crew;

import android.content.Context;

import com.valretix.core.crew.bean.Result;

/**
 *
 * 广告活动部署
 * 各种活动的上下文，包括报错、点击、成功等，在本类中管理，方便和client交互
 *
 */
public interface IDeploy<MContext extends Context>{

    /**
     * May return null, because implementations can hold the context weakly.
     */
    MContext getContext();

    /**
     * 传递所有的事件
     * @param event 事件类型
     * @param result 事件结果
     */
    void onReceiveEvent(int event, Result result);

    void load();

    /**
     * False while the SDK is not ready or the config needs refreshing.
     */
    boolean isReady();

    void release();
}
