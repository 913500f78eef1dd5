/*
 * Gathers the parts of one app entry: the app itself, its packages, tags, counts, category, corner
 * marks, promotions and keywords. Every field is nullable and starts null, so readers must handle
 * any part being missing. The class is Java-serializable, so every non-null referenced bean must
 * also be serializable, or writing the object fails. downloadAppInfo is marked transient, so
 * serialization skips it and it comes back null after deserialization.
 */
package com.torvenix.pellanix.appcenter.data.bean.home

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppCountEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.bean.CategoryEntity
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.downframework.data.entity.AppInfo

import java.io.Serializable

class BmAppSubInfoEntity : Serializable {
    /// 应用信息
    var app: AppEntity? = null
    var appPackageH5: AppPackageHEntity? = null
    var tags: MutableList<TagsEntity>? = null
    var androidPackage: AppPackageEntity? = null
    var newAppSubscription: NewAppSubscription? = null
    var appCount: AppCountEntity? = null
    /// 是否是新应用标签
    var tagAppTop: TagAppTop? = null
    /// 软件分类
    var category: CategoryEntity? = null
    /// 角标
    var appCornerMarks: MutableList<AppCornerMarkEntity>? = null
    ///限时活动
    var appPromoteImages: MutableList<AppPromoteImagesEntity>? = null
    var appQqGame: AppQqGameEntity? = null

    /// 用户是否下载过本地化app
    @Transient
    var downloadAppInfo: AppInfo? = null
    var appKeywords: MutableList<AppKeywordsEntity>? = null

}
