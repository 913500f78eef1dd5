/*
 * Carries a tag entry plus an icon so it can be shown in a multi-item list adapter and passed
 * through a Parcel. Only icon is declared here; id, name, dataId, specialCode and rule come from
 * TagListEntity. Both parcel methods must keep the same field order.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity

class NewOfficialStandAloneItemBean() : TagListEntity(),Parcelable,MultiItemEntity {

     var icon: String? = null

     /**
      * Reads in the order icon, id, name, dataId, specialCode, rule, matching writeToParcel
      * exactly.
      */
     constructor(parcel: Parcel) : this() {
          icon = parcel.readString()
          id = parcel.readInt()
          name = parcel.readString()
          dataId = parcel.readInt()
          specialCode = parcel.readString()
          rule = parcel.readString()
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(icon)
          parcel.writeInt(id)
          parcel.writeString(name)
          parcel.writeInt(dataId)
          parcel.writeString(specialCode)
          parcel.writeString(rule)
     }

     override fun describeContents(): Int {
          return 0
     }

     /**
      * Every instance reports type 0, so a multi-item adapter puts them all in the same view type.
      */
     override val itemType: Int
          get() = 0

     companion object {
          @JvmField
          val CREATOR = object : Parcelable.Creator<NewOfficialStandAloneItemBean> {
               override fun createFromParcel(parcel: Parcel): NewOfficialStandAloneItemBean {
                    return NewOfficialStandAloneItemBean(parcel)
               }

               override fun newArray(size: Int): Array<NewOfficialStandAloneItemBean?> {
                    return arrayOfNulls(size)
               }
          }
     }
}
