/*
 * Holds one recommended search word for the home search box, with its display order, id, text and
 * type, and makes it Parcelable. The constructor reads two ints and then two strings, matching
 * writeToParcel exactly, and CREATOR is the hook Parcel uses to rebuild instances.
 */
package com.torvenix.braroria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 首页搜索推荐词
 * <p>
 *     v_order --- 顺序
 *     id --- id
 *     content --- 名称
 *     v_type --- 类型
 * </p>
 */

public class GVSearchWordBean implements Parcelable {

    public int v_order;
    public int id;
    public String content;
    public String v_type;

    /**
     * The order is v_order, id, content, v_type on both sides. Swapping the two ints on one side
     * would silently exchange order and id, because both are read with readInt and no error is
     * raised.
     */
    public GVSearchWordBean(Parcel in) {
        v_order = in.readInt();
        id = in.readInt();
        content = in.readString();
        v_type = in.readString();
    }

    /**
     * Parcel uses this CREATOR to rebuild a single word through the Parcel constructor, or an
     * empty typed array of the given size.
     */
    public static final Creator<GVSearchWordBean> CREATOR = new Creator<GVSearchWordBean>() {
        @Override
        public GVSearchWordBean createFromParcel(Parcel in) {
            return new GVSearchWordBean(in);
        }

        @Override
        public GVSearchWordBean[] newArray(int size) {
            return new GVSearchWordBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getV_order() {
        return v_order;
    }

    public String getV_type() {
        return v_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setV_order(int v_order) {
        this.v_order = v_order;
    }

    public void setV_type(String v_type) {
        this.v_type = v_type;
    }

    @Override
    public int describeContents() {
        // Zero: only ints and strings are parcelled, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(v_order);
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(v_type);
    }
}
