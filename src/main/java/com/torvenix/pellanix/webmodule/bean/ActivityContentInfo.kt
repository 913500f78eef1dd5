/*
 * A Parcelable bean holding activity content: start and end times, text fields, image fields, an
 * id and a jump URL. writeToParcel writes the eleven fields in declaration order, and the Parcel
 * constructor reads them back in that same order. Adding, removing or reordering a field must
 * change both in step, or values land in the wrong properties.
 */
package com.torvenix.pellanix.webmodule.bean

import android.os.Parcel
import android.os.Parcelable

class ActivityContentInfo(
    var startTime: String? = null,
    var icon: String? = null,
    var id: Int = 0,
    var introduction: String? = null,
    var name: String? = null,
    var remark: String? = null,
    var endTime: String? = null,
    var title: String? = null,
    var jumpUrl: String? = null,
    var img: String? = null,
    var sdkImg: String? = null,


    ) : Parcelable {
    /**
     * The single Int is read third, which matches the position of id in writeToParcel. A string
     * written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(icon)
        parcel.writeInt(id)
        parcel.writeString(introduction)
        parcel.writeString(name)
        parcel.writeString(remark)
        parcel.writeString(endTime)
        parcel.writeString(title)
        parcel.writeString(jumpUrl)
        parcel.writeString(img)
        parcel.writeString(sdkImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR so that Android's Parcelable machinery can find it when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ActivityContentInfo> {
        override fun createFromParcel(parcel: Parcel): ActivityContentInfo {
            return ActivityContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<ActivityContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
