package com.torvenix.pellanix.basecommons.bean

import android.graphics.drawable.Drawable

/**
 * 应用信息【名称 + 包名 + 图标】
 */
class AppInstallInfo(var name: String?, var packageName: String?, var icon: Drawable?)
