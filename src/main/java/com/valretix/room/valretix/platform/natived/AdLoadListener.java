package com.valretix.room.valretix.platform.natived;

import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.util.List;

/**
 * 广告请求监听器
 */
public interface AdLoadListener {

    /**
     * 广告请求结果
     *
     * @param adDataList 广告数据列表
     */
    void onAdLoaded(List<NativeAdData> adDataList);

    /**
     * 广告错误回调
     *
     * @param code 错误码
     * @param msg  错误提示
     */
    void onAdLoadFailed(int code, String msg);
}
