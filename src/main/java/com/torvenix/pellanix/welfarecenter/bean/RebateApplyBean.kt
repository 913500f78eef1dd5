/*
 * Holds a game entry for a picker, with an optional rebate hint, and can be sent through a Parcel.
 * Each Parcel constructor must read fields in the same order that its writeToParcel writes them.
 * The outer class writes app and then rebateHint. AppBean writes id, taurusGameId, name and icon.
 */
package com.torvenix.pellanix.welfarecenter.bean

import android.os.Parcel
import android.os.Parcelable

import com.contrarywind.interfaces.IPickerViewData
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class RebateApplyBean() : IPickerViewData, Parcelable {

    var app: AppBean? = null
    var appCornerMarks: List<AppCornerMarkEntity>? = null
    var rebateHint: String? = null

    /**
     * The picker shows the app name, or an empty string when app or its name is null.
     */
    override fun getPickerViewText(): String {
        return app?.name ?: ""
    }

    class AppBean() : Parcelable {
        var id: Int = 0
        var taurusGameId: Int = 0
        var name: String? = null
        var icon: String? = null

        /**
         * Reads fields in the same order as writeToParcel; a mismatch would give values to the
         * wrong fields.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            taurusGameId = parcel.readInt()
            name = parcel.readString()
            icon = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(taurusGameId)
            parcel.writeString(name)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the static field that Android looks up to rebuild
         * AppBean.
         */
        companion object CREATOR : Parcelable.Creator<AppBean> {
            override fun createFromParcel(parcel: Parcel): AppBean {
                return AppBean(parcel)
            }

            override fun newArray(size: Int): Array<AppBean?> {
                return arrayOfNulls(size)
            }
        }

    }


    constructor(parcel: Parcel) : this() {
        // Passes AppBean's class loader so the nested Parcelable class can be found while reading.
        app = parcel.readParcelable(AppBean::class.java.classLoader)
        rebateHint = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // appCornerMarks is not written, so a copy rebuilt from the Parcel has it null.
        parcel.writeParcelable(app, flags)
        parcel.writeString(rebateHint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RebateApplyBean> {
        override fun createFromParcel(parcel: Parcel): RebateApplyBean {
            return RebateApplyBean(parcel)
        }

        override fun newArray(size: Int): Array<RebateApplyBean?> {
            return arrayOfNulls(size)
        }
    }

}
