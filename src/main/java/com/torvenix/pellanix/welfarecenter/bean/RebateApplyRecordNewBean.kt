/*
 * Holds one rebate application record so it can be passed between Android components as a
 * Parcelable and shown as a picker row through IPickerViewData. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order and with the same types. Not every
 * property takes part: gameActivityId, rebateApplicationStr, statusStr and appCornerMarks are
 * never written, so after a parcel round trip they are back to 0 or null.
 */
package com.torvenix.pellanix.welfarecenter.bean

import android.os.Parcel
import android.os.Parcelable
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.contrarywind.interfaces.IPickerViewData

class RebateApplyRecordNewBean() : Parcelable, IPickerViewData {

    var gameActivityId = 0
    var rebateApplicationStr: String? = null
    var statusStr: String? = null

    var appName: String? = null
    var activityName: String? = null
    var icon: String? = null
    var applicationTime: String? = null
    var applicationEndTime: String? = null
    var applicationState = 0
    var appId = 0
    var applicationId = 0
    var activityId = 0
    var failReason: String? = null
    var existCdkStatus = 0                 // CDK 状态码
    var masterName: String? = null            // 游戏主体名称
    var nameSuffix: String? = null            // 游戏副标题
    var type = 0
    var appCornerMarks: List<AppCornerMarkEntity>? = null  // 游戏角标

    /**
     * Each read must mirror the matching write in writeToParcel; one mismatched type or position
     * shifts every value read after it.
     */
    constructor(parcel: Parcel) : this() {
        appName = parcel.readString()
        activityName = parcel.readString()
        icon = parcel.readString()
        applicationTime = parcel.readString()
        applicationEndTime = parcel.readString()
        applicationState = parcel.readInt()
        appId = parcel.readInt()
        applicationId = parcel.readInt()
        activityId = parcel.readInt()
        failReason = parcel.readString()
        existCdkStatus = parcel.readInt()
        masterName = parcel.readString()
        nameSuffix = parcel.readString()
        type = parcel.readInt()
    }


    override fun getPickerViewText(): String {
        // A null appName becomes an empty string, so the picker always receives text.
        return appName?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(activityName)
        parcel.writeString(icon)
        parcel.writeString(applicationTime)
        parcel.writeString(applicationEndTime)
        parcel.writeInt(applicationState)
        parcel.writeInt(appId)
        parcel.writeInt(applicationId)
        parcel.writeInt(activityId)
        parcel.writeString(failReason)
        parcel.writeInt(existCdkStatus)
        parcel.writeString(masterName)
        parcel.writeString(nameSuffix)
        parcel.writeInt(type)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks up the factory by the name CREATOR; newArray returns an
     * all-null array of the requested size for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<RebateApplyRecordNewBean> {
        override fun createFromParcel(parcel: Parcel): RebateApplyRecordNewBean {
            return RebateApplyRecordNewBean(parcel)
        }

        override fun newArray(size: Int): Array<RebateApplyRecordNewBean?> {
            return arrayOfNulls(size)
        }
    }

}
