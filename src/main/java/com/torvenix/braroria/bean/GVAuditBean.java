/*
 * Holds one video entry (title, cover, URL, state and state text, app id and name, times) and
 * passes it between Android components as a Parcelable. writeToParcel writes the ten fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order. CREATOR is the
 * hook Android uses to rebuild instances from a Parcel. The getters and setters only read and
 * write the public fields.
 */
package com.torvenix.braroria.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GVAuditBean implements Parcelable {
    public String app_id;
    public String   app_name;
    public String   create_time;
    public String   current_time;
    public int id;
    public String   sys_state;
    public String   sys_state_prompting;
    public String   title;
    public String   video_cover_img;
    public String   video_url;

    /**
     * The parameter order differs from the field declaration order but matches the order used in
     * writeToParcel, so callers must pass arguments by position (id third, cover before URL).
     */
    public GVAuditBean(String app_id, String app_name, int id, String video_cover_img,
                       String video_url, String title, String create_time, String current_time,
                       String sys_state, String sys_state_prompting) {
        this.app_id = app_id;
        this.app_name = app_name;
        this.id = id;
        this.video_cover_img = video_cover_img;
        this.video_url = video_url;
        this.title = title;
        this.create_time = create_time;
        this.current_time = current_time;
        this.sys_state = sys_state;
        this.sys_state_prompting = sys_state_prompting;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public int getId() {
        return id;
    }

    public String getSys_state() {
        return sys_state;
    }

    public String getSys_state_prompting() {
        return sys_state_prompting;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSys_state(String sys_state) {
        this.sys_state = sys_state;
    }

    public void setSys_state_prompting(String sys_state_prompting) {
        this.sys_state_prompting = sys_state_prompting;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_cover_img(String video_cover_img) {
        this.video_cover_img = video_cover_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each read in the Parcel constructor must be at the same position as the write here;
        // swapping two string writes would silently swap those fields on the receiving side, and
        // moving the int write would break every read after it.
        parcel.writeString(app_id);
        parcel.writeString(app_name);
        parcel.writeInt(id);
        parcel.writeString(video_cover_img);
        parcel.writeString(video_url);
        parcel.writeString(title);
        parcel.writeString(create_time);
        parcel.writeString(current_time);
        parcel.writeString(sys_state);
        parcel.writeString(sys_state_prompting);
    }

    /**
     * Reads app_id, app_name, id, cover, URL, title, create_time, current_time, sys_state and
     * sys_state_prompting in the order they were written; strings written as null come back as
     * null.
     */
    public GVAuditBean(Parcel in){
        this.app_id = in.readString();
        this.app_name = in.readString();
        this.id = in.readInt();
        this.video_cover_img = in.readString();
        this.video_url = in.readString();
        this.title = in.readString();
        this.create_time = in.readString();
        this.current_time = in.readString();
        this.sys_state = in.readString();
        this.sys_state_prompting = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * gives a typed array with null slots.
     */
    public static final Creator<GVAuditBean> CREATOR = new Creator<GVAuditBean>() {
        @Override
        public GVAuditBean createFromParcel(Parcel in) {
            return new GVAuditBean(in);
        }

        @Override
        public GVAuditBean[] newArray(int size) {
            return new GVAuditBean[size];
        }
    };
}
