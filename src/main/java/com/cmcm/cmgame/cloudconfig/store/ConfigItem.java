/*
 * One config entry holding a function type, a section, a priority and a raw data string. When sent
 * through a Parcel, fields are written and read in the same order (func type, section, priority,
 * data), so any change on one side must be mirrored on the other. Items order by ascending
 * priority.
 */
package com.cmcm.cmgame.cloudconfig.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ConfigItem implements Comparable<ConfigItem>, Parcelable, Serializable {

    public int funcType;
    public String section;
    public int priority;
    public String data;

    public static final Parcelable.Creator<ConfigItem> CREATOR = new ConfigItemCreator();

    public ConfigItem() {
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public String getSection() {
        return section;
    }

    @Override
    public String toString() {
        return "ConfigInfo [func_type=" + funcType + ", section=" + section + ", priority="
                + priority + ", data="
                + data + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(funcType);
        out.writeString(section);
        out.writeInt(priority);
        out.writeString(data);
    }


    public ConfigItem(Parcel in) {
        funcType = in.readInt();
        section = in.readString();
        priority = in.readInt();
        data = in.readString();
    }

    public String getData() {
        return data;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    @Override
    public int compareTo(ConfigItem item) {
        // Lower priority values sort first, so 1 comes before 3, and equal priorities compare as
        // 0.
        return this.priority - item.priority;
    }
}
