package com.valretix.core.crew;

/**
 * 广告演员
 * 即广告展示类。展示广告，注册广告和上报广告
 */
public class IActor {

}
