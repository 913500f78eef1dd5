/*
 * Serializable classification with a name and a nullable list of tags, where each TagListBean is
 * both Serializable and Parcelable. The Parcel constructor must read fields in the order
 * writeToParcel writes them: the int id, then the string name, then one byte for selection.
 * Changing the order on one side only would misread every later field.
 */
package com.torvenix.pellanix.basecommons.bean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class GameTagsInfo : Serializable {

    var classificationId: Int = 0
    var classificationName: String? = null
    var tagList: List<TagListBean>? = null

    open class TagListBean : Parcelable, Serializable {

        var tagId: Int = 0
        var tagName: String? = null

        var isSelected: Boolean = false

        constructor(`in`: Parcel) {
            tagId = `in`.readInt()
            tagName = `in`.readString()
            // Any nonzero byte reads as selected, and writeToParcel only writes 1 or 0.
            isSelected = `in`.readByte().toInt() != 0
        }

        override fun toString(): String {
            return "{tagId:$tagId,tagName:$tagName}"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(tagId)
            parcel.writeString(tagName)
            parcel.writeByte((if (isSelected) 1 else 0).toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this companion by the name CREATOR when it rebuilds TagListBean instances
         * or arrays from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<TagListBean> {
            override fun createFromParcel(parcel: Parcel): TagListBean {
                return TagListBean(parcel)
            }

            override fun newArray(size: Int): Array<TagListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
