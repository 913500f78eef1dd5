/*
 * Holds one user entry (id, nickname, avatar URL, like and video counts, follow state, a head
 * frame and a list of title infos) and passes it as a Parcelable. writeToParcel writes the
 * scalars, then the nested head frame, then follow_state, then the title list, and the Parcel
 * constructor reads them back in that order. HeadFrameBean and TitleInfosBean have the same layout
 * (url, height, weight as strings) and each parcels itself the same way, so the outer object
 * carries them inside its own parcel. The only constructors take a Parcel, so each instance is
 * built either from a Parcel or by a caller that already has one.
 */
package com.torvenix.braroria.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GVFansBean implements Parcelable {

    public String follow_state;
    public HeadFrameBean head_frame;
    public String head_url;
    public int like_num;
    public List<TitleInfosBean> title_infos;
    public String user_id;
    public String user_nick;
    public int video_num;

    /**
     * The read order here (user_id, user_nick, head_url, like_num, video_num, head_frame,
     * follow_state, title_infos) must mirror writeToParcel step for step; the field declaration
     * order plays no part.
     */
    public GVFansBean(Parcel in) {
        user_id = in.readString();
        user_nick = in.readString();
        head_url = in.readString();
        like_num = in.readInt();
        video_num = in.readInt();
        // The class loader lets readParcelable find HeadFrameBean when it rebuilds the nested
        // object; a head_frame written as null comes back as null.
        head_frame = in.readParcelable(HeadFrameBean.class.getClassLoader());
        follow_state = in.readString();
        // Pairs with writeTypedList: the list is rebuilt through TitleInfosBean.CREATOR, and a
        // list written as null is read back as null instead of an empty list.
        title_infos = in.createTypedArrayList(TitleInfosBean.CREATOR);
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

    public int getLike_num() {
        return like_num;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public int getVideo_num() {
        return video_num;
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

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setTitle_infos(List<TitleInfosBean> title_infos) {
        this.title_infos = title_infos;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(user_id);
        parcel.writeString(user_nick);
        parcel.writeString(head_url);
        parcel.writeInt(like_num);
        parcel.writeInt(video_num);
        // writeParcelable also records the class name, which readParcelable uses on the other
        // side; the flags are passed through unchanged.
        parcel.writeParcelable(head_frame,i);
        parcel.writeString(follow_state);
        // writeTypedList writes only the element data, not the class name, so the reader must
        // supply the matching CREATOR.
        parcel.writeTypedList(title_infos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point Android uses to unparcel GVFansBean; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<GVFansBean> CREATOR = new Creator<GVFansBean>() {
        @Override
        public GVFansBean createFromParcel(Parcel in) {
            return new GVFansBean(in);
        }

        @Override
        public GVFansBean[] newArray(int size) {
            return new GVFansBean[size];
        }
    };

    /**
     * Nested head frame with three string fields, parcelled as url, height, weight; the outer bean
     * stores it through writeParcelable.
     */
    public static class HeadFrameBean implements Parcelable{

        public String height;
        public String url;
        public String weight;

        /**
         * Reads url, height and weight in the same order writeToParcel writes them, not in the
         * order they are declared.
         */
        public HeadFrameBean(Parcel in) {
            url = in.readString();
            height = in.readString();
            weight = in.readString();
        }

        public static final Creator<HeadFrameBean> CREATOR = new Creator<HeadFrameBean>() {
            @Override
            public HeadFrameBean createFromParcel(Parcel in) {
                return new HeadFrameBean(in);
            }

            @Override
            public HeadFrameBean[] newArray(int size) {
                return new HeadFrameBean[size];
            }
        };

        public String getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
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
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(url);
            parcel.writeString(height);
            parcel.writeString(weight);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Same three-string layout as HeadFrameBean but a separate type; instances travel as a typed
     * list inside GVFansBean.
     */
    public static class TitleInfosBean  implements Parcelable{

        public String height;
        public String url;
        public String weight;

        /**
         * Read order url, height, weight must stay equal to the write order in writeToParcel.
         */
        public TitleInfosBean(Parcel in) {
            url = in.readString();
            height = in.readString();
            weight = in.readString();
        }

        public static final Creator<TitleInfosBean> CREATOR = new Creator<TitleInfosBean>() {
            @Override
            public TitleInfosBean createFromParcel(Parcel in) {
                return new TitleInfosBean(in);
            }

            @Override
            public TitleInfosBean[] newArray(int size) {
                return new TitleInfosBean[size];
            }
        };

        public String getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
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


        /**
         * Any new field must be written here and read in the Parcel constructor at the same
         * position.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(url);
            parcel.writeString(height);
            parcel.writeString(weight);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
