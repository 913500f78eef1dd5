package com.torvenix.accounttransaction.viewModel

import com.google.gson.reflect.TypeToken

// 用于解析 anniversary 配置
internal class AnniversaryConfigTypeToken : TypeToken<Map<String, String>>()
