package com.torvenix.pellanix.usercenter.ui.activity

import com.google.gson.reflect.TypeToken

/**
 * 验证码登录中字符串映射的 Gson 类型
 */
class StringMapTypeToken : TypeToken<HashMap<String?, String?>?>()
