/*
 * Gson-mapped description of one video group card: a name used as the card title, a scale string
 * such as "16:9" that the presenter splits into a ratio, and the list of video items. Each item
 * has a title, description, icon and video URL. It also has a target, which is both the route
 * opened on tap and the source of the game id taken after its first '='.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoGroupInfo extends BaseCardDescInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("scale")
    public String scale;
    @SerializedName("data")
    public List<VideoItemInfo> data;

    public static class VideoItemInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("icon")
        public String icon;
        @SerializedName("target")
        public String target;
        @SerializedName("video_url")
        public String videoUrl;

        public String getDesc() {
            return desc;
        }

        public String getTarget() {
            return target;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    public List<VideoItemInfo> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getScale() {
        return scale;
    }
}
