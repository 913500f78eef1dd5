/*
 * Groups what a game's gift view uses: gift bags with their CDKs, corner marks, claim order, app,
 * package and red-dot state. It is Serializable, so writing it fails with NotSerializableException
 * if any non-null referenced object is not serializable.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity

import java.io.Serializable

class GameGiftEntity : Serializable {
    var giftBagVoList: List<GiftBagVoListEntity>? = null
    var appCornerMark: List<AppCornerMarkEntity>? = null
    var appExclusiveChildUsers: List<ChildUsersBean>? = null
    var app: AppEntity? = null
    var androidPackage: AppPackageEntity? = null
    var giftBagRedDot: GiftBagRedDotEntity? = null
}
