/*
 * Immutable record that pairs one entry's display and jump fields with its app, app detail,
 * package and corner marks. Every property is non-null, so callers must supply all of them.
 */
package com.torvenix.pellanix.sandbox.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

/**
 * As a data class, equals, hashCode and copy cover all thirteen properties, including the nested
 * entities and the corner-mark list.
 */
data class AdvAndModBean(
    val dataId: Int,                   //数据
    val filter: String,
    val id: Int,                       //广告id
    val imgUrl: String,                //图片
    val jumpType: Int,                 //跳转类型
    val jumpUrl: String,               //跳转url
    val name: String,
    val title: String,                 //标题
    val type: Int,                      // 类型
    val app: AppEntity,
    val appDetail: AppDetailEntity,
    val androidPackage: AppPackageEntity,
    val appCornerMarks: List<AppCornerMarkEntity>, //APP角标集合
)
