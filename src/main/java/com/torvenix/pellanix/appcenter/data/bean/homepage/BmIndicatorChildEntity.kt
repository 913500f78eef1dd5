/*
 * Holds one node of a home-page indicator tab tree and lets it pass through an Android Parcel.
 * Children in subTab are written and read recursively through the same CREATOR. The parcel
 * constructor must read the fields in exactly the order and types that writeToParcel writes them.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class BmIndicatorChildEntity() : Parcelable{
     var name:String?=null//名称
     var code:String?=null//编码
     var parentId = 0//parentId
     var dataId: Int =0//dataId
     var level: Int = 0//层级
     var filter:String?=null//过滤字段
     var targetId: String?=null//目标id
     var icon:String?=null//图标
     /**
      * Children are of this same type, so the tree can nest to any depth.
      */
     var subTab:List<BmIndicatorChildEntity>? = null//子标签

     /**
      * Not written to the parcel, so a copy restored from a parcel always starts at false.
      */
     var isFlag = false//是否选中

     /**
      * Each read must match writeToParcel in order and type; one mismatch shifts every later
      * field.
      */
     constructor(parcel: Parcel) : this() {
          name = parcel.readString()
          code = parcel.readString()
          parentId = parcel.readInt()
          dataId = parcel.readInt()
          level = parcel.readInt()
          filter = parcel.readString()
          targetId = parcel.readString()
          icon = parcel.readString()
          // Always gives a non-null list, even if subTab was null when written; the class loader
          // lets readList rebuild nested entries of this class.
          subTab = ArrayList<BmIndicatorChildEntity>().run {
               parcel.readList(this, BmIndicatorChildEntity::class.java.classLoader)
               return@run this
          }
     }

     override fun writeToParcel(parcel: Parcel, flags: Int) {
          parcel.writeString(name)
          parcel.writeString(code)
          parcel.writeInt(parentId)
          parcel.writeInt(dataId)
          parcel.writeInt(level)
          parcel.writeString(filter)
          parcel.writeString(targetId)
          parcel.writeString(icon)
          parcel.writeList(subTab)
     }

     override fun describeContents(): Int {
          return 0
     }

     companion object {
          @JvmField
          val CREATOR = object : Parcelable.Creator<BmIndicatorChildEntity> {
               override fun createFromParcel(parcel: Parcel): BmIndicatorChildEntity {
                    return BmIndicatorChildEntity(parcel)
               }

               override fun newArray(size: Int): Array<BmIndicatorChildEntity?> {
                    return arrayOfNulls(size)
               }
          }
     }
}
