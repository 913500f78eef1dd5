package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Card description parsed from a layout entry's desc.
 */
public class BannerDescInfo extends BaseCardDescInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private List<Data> data;
    /** "w:h", the banner's width to height. */
    @SerializedName("scale")
    private String scale;

    public String getTitle() {
        return title;
    }

    public List<Data> getData() {
        return data;
    }

    public String getScale() {
        return scale;
    }

    public static class Data {
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("target")
        private String target;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getTarget() {
            return target;
        }
    }
}
