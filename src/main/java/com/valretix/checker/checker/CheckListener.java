package com.valretix.checker.checker;

/**
 * 检测的一些回调
 */
public interface CheckListener {

    /**
     * 返回给客户端的字符串
     *
     * @param jsonString 检测的校验结果
     */
    void onResponse(String jsonString);

    /**
     * 检测失败
     *
     * @param errorMessage 错误信息
     */
    void onFailed(String errorMessage);

}
