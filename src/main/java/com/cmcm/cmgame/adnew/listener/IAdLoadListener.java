package com.cmcm.cmgame.adnew.listener;

import com.cmcm.cmgame.adnew.result.AbstractAdResult;

import java.util.List;

/**
 * 广告加载的回调函数.
 */
public interface IAdLoadListener {
    /**
     * 广告加载成功了.
     *
     * @param results 加载成功的广告结果
     */
    void onAdLoaded(List<AbstractAdResult<?>> results);

    /**
     * 广告加载失败.
     *
     * @param uuid 出错的标识，用于错误上报
     * @param errCode 广告加载的errcode
     * @param errMsg 广告加载得错误信息
     */
    void onAdFailed(String uuid, int errCode, String errMsg);
}
