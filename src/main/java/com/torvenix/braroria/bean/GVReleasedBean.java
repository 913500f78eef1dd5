/*
 * Describes one video the current user has published, with its game, counters and display fields,
 * and lets it travel between Android components as a Parcelable. The Parcel constructor reads
 * strings and ints in the order writeToParcel writes them. CREATOR gives Parcel a way to rebuild
 * single instances or typed arrays. The other members are getters and setters that copy values
 * unchanged, except getShare_num, which maps null to an empty string.
 */
package com.torvenix.braroria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 我发布的
 */

public class GVReleasedBean implements Parcelable {

    public String app_id;          //游戏id
    public String app_name;        //游戏名称
    /**
     * Present here, while GVFavoriteBean carries uploader profile fields in this area instead.
     */
    public String app_icon;        //游戏图标地址
    /**
     * An int, so it is parcelled with writeInt and readInt at the fourth position, after the three
     * game strings.
     */
    public int id;                 //视频id
    public String video_cover_img; //视频封面图
    public String video_url;       //视频地址
    public String title;           //视频标题
    /**
     * The four counters are ints on both parcel sides; reading one of them with readString would
     * misalign everything after it.
     */
    public int like_num;           //点赞数
    public int comment_num;        //评论数
    public int bm_dou_num;         //视频赚取的豆数量
    public int play_num;           //播放量
    public String create_time;      //视频创建时间
    public String current_time;    //系统当前时间
    public String is_like;         //是否喜欢 0 未喜欢,1 已喜欢
    public String width;
    public String height;
    public String jump_rule;
    public String share_num;

    /**
     * Must mirror writeToParcel field for field. The read sequence ends with width, height and
     * jump_rule, the last three values written, so a field appended on the write side must be
     * appended here too.
     */
    public GVReleasedBean(Parcel in) {
        app_id = in.readString();
        app_name = in.readString();
        app_icon = in.readString();
        id = in.readInt();
        video_cover_img = in.readString();
        video_url = in.readString();
        title = in.readString();
        like_num = in.readInt();
        comment_num = in.readInt();
        bm_dou_num = in.readInt();
        play_num = in.readInt();
        create_time = in.readString();
        current_time = in.readString();
        width = in.readString();
        height = in.readString();
        jump_rule = in.readString();
    }

    /**
     * Parcel finds this by the name CREATOR to rebuild a GVReleasedBean; newArray only allocates
     * an array of nulls of the given length.
     */
    public static final Creator<GVReleasedBean> CREATOR = new Creator<GVReleasedBean>() {
        @Override
        public GVReleasedBean createFromParcel(Parcel in) {
            return new GVReleasedBean(in);
        }

        @Override
        public GVReleasedBean[] newArray(int size) {
            return new GVReleasedBean[size];
        }
    };

    public String getApp_icon() {
        return app_icon;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public int getBm_dou_num() {
        return bm_dou_num;
    }

    public int getComment_num() {
        return comment_num;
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

    public int getLike_num() {
        return like_num;
    }

    public int getPlay_num() {
        return play_num;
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

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setBm_dou_num(int bm_dou_num) {
        this.bm_dou_num = bm_dou_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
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

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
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

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getJump_rule() {
        return jump_rule;
    }

    public void setJump_rule(String jump_rule) {
        this.jump_rule = jump_rule;
    }


    public String getShare_num() {
        // Returns "" when share_num is null so display code needs no null check; the stored field
        // is left as it is.
        return share_num == null ? "":share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only primitives and strings are written, so the flags argument has no effect here; this
        // order is the contract with the Parcel constructor.
        dest.writeString(app_id);
        dest.writeString(app_name);
        dest.writeString(app_icon);
        dest.writeInt(id);
        dest.writeString(video_cover_img);
        dest.writeString(video_url);
        dest.writeString(title);
        dest.writeInt(like_num);
        dest.writeInt(comment_num);
        dest.writeInt(bm_dou_num);
        dest.writeInt(play_num);
        dest.writeString(create_time);
        dest.writeString(current_time);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(jump_rule);
    }
}
