/*
 * Holds one favorited video together with its uploader's profile, the game it belongs to and its
 * counters, and lets the whole record pass between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel walk the fields in the same fixed order, pairing each readString
 * or readInt with the matching write call. The nested HeadFrameBean sits in the same slot on both
 * sides and is written as a nested Parcelable. CREATOR is what Parcel uses to rebuild an instance
 * or a typed array. Everything else is public fields with getters and setters that copy values in
 * and out unchanged.
 */
package com.torvenix.braroria.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 我的收藏 实体类
 */
public class GVFavoriteBean implements Parcelable {

    public String user_id;         //用户id
    public String user_nick;       //用户昵称
    public String head_url;        //用户头像地址
    /**
     * May be null: writeParcelable then records a null marker, readParcelable returns null, and
     * the round trip keeps the null.
     */
    public HeadFrameBean head_frame; //头像框
    public String app_id;          //游戏id
    public String app_name;        //游戏名称
    /**
     * An int, unlike the String ids around it, so it travels with writeInt and readInt; changing
     * its type means changing both parcel calls together.
     */
    public int id;                 //视频id
    public String video_cover_img; //视频封面图
    public String video_url;       //视频地址
    public String title;           //视频标题
    /**
     * These four counters are ints and are parcelled as ints, while share_num further down is a
     * String and goes through writeString.
     */
    public int like_num;           //点赞数
    public int comment_num;        //评论数
    public int bm_dou_num;         //视频赚取的豆数量
    public int play_num;           //播放量
    public String create_time;      //视频创建时间
    public String current_time;    //系统当前时间
    /**
     * follow_state and is_follow are independent fields; no getter or setter touches the other, so
     * code that updates one has to update the other itself.
     */
    public String follow_state;    //关注状态 0 未关注 1已关注
    public String is_like;         //是否喜欢 0 未喜欢,1 已喜欢
    public String video_user_id;   //视频用户id

    public String is_follow;       //是否关注  0未关注 1已关注 2互相关注
    public String is_praise;       //是否点赞  0 是 1否
    public String jump_rule;       //视频跳转信息
    public String share_num;       //分享数
    public String width;
    public String height;

    /**
     * 头像框实体类
     */
    public static class HeadFrameBean implements Parcelable{
        /**
         * All three avatar-frame values are strings, parcelled in the order url, height, weight.
         */
        public String url;
        public String height;
        public String weight;

        /**
         * The only constructor shown for this class. It reads the three strings in exactly the
         * order writeToParcel writes them, so reordering one side without the other would put each
         * value in the wrong field.
         */
        public HeadFrameBean(Parcel in) {
            url = in.readString();
            height = in.readString();
            weight = in.readString();
        }
        /**
         * Parcel looks this field up by the exact name CREATOR when readParcelable is given a
         * class loader that can see HeadFrameBean; createFromParcel just delegates to the Parcel
         * constructor.
         */
        public static final Creator<HeadFrameBean> CREATOR = new Creator<HeadFrameBean>() {
            @Override
            public HeadFrameBean createFromParcel(Parcel in) {
                return new HeadFrameBean(in);
            }

            @Override
            public HeadFrameBean[] newArray(int size) {
                // Returns an array of nulls of the requested length, which Parcel fills when it
                // reads a typed array.
                return new HeadFrameBean[size];
            }
        };
        public String getUrl() {
            return url;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }


        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors, which fits because only strings
            // are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(height);
            dest.writeString(weight);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A field added to one method must go
     * into the other at the same position, or every later value is read from the wrong offset.
     */
    public GVFavoriteBean(Parcel in) {
        user_id = in.readString();
        user_nick = in.readString();
        head_url = in.readString();
        // Passing HeadFrameBean's class loader lets Parcel find its CREATOR. The nested bean's
        // three strings are consumed inside this call, before app_id is read.
        head_frame = in.readParcelable(HeadFrameBean.class.getClassLoader());
        app_id = in.readString();
        app_name = in.readString();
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
        follow_state = in.readString();
        is_like = in.readString();
        video_user_id = in.readString();
        is_follow = in.readString();
        is_praise = in.readString();
        jump_rule = in.readString();
        share_num = in.readString();
    }

    /**
     * Parcel rebuilds a GVFavoriteBean through this field, and createFromParcel delegates to the
     * Parcel constructor above.
     */
    public static final Creator<GVFavoriteBean> CREATOR = new Creator<GVFavoriteBean>() {
        @Override
        public GVFavoriteBean createFromParcel(Parcel in) {
            return new GVFavoriteBean(in);
        }

        @Override
        public GVFavoriteBean[] newArray(int size) {
            return new GVFavoriteBean[size];
        }
    };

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

    public String getFollow_state() {
        return follow_state;
    }

    public HeadFrameBean getHead_frame() {
        return head_frame;
    }

    public String getHead_url() {
        return head_url;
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

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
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

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }

    public void setHead_frame(HeadFrameBean head_frame) {
        this.head_frame = head_frame;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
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

    public String getVideo_user_id() {
        return video_user_id;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setVideo_user_id(String video_user_id) {
        this.video_user_id = video_user_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getJump_rule() {
        return jump_rule;
    }

    public void setJump_rule(String jump_rule) {
        this.jump_rule = jump_rule;
    }

    public String getShare_num() {
        // Turns a null share_num into the empty string so callers can show it without a null
        // check. The field itself keeps null, and reading the public field directly can still give
        // null.
        return share_num == null ? "":share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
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

    @Override
    public int describeContents() {
        // Zero because nothing written here, including the nested frame bean, is a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(user_nick);
        dest.writeString(head_url);
        // The flags are passed on to the nested bean. A null head_frame is written as a null
        // marker that the constructor reads back as null.
        dest.writeParcelable(head_frame, flags);
        dest.writeString(app_id);
        dest.writeString(app_name);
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
        dest.writeString(follow_state);
        dest.writeString(is_like);
        dest.writeString(video_user_id);
        dest.writeString(is_follow);
        dest.writeString(is_praise);
        dest.writeString(jump_rule);
        dest.writeString(share_num);
    }
}
