/*
 * The Gson-mapped description of a half-card group. It holds a scale string in "width:height"
 * form, such as "3:4", and the list of cards. Each CardItem carries the title, subtitle, target,
 * background URL, icon and button text that CardAdapter uses to fill and route a card.
 */
package com.cmcm.cmgame.cube.videogroup;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardDescInfo extends BaseCardDescInfo {

    /**
     * Parsed by VideoGroupViewHolder.refreshScale as two integers; a null or non-numeric value is
     * only logged there.
     */
    @SerializedName("scale")
    public String scale;
    @SerializedName("data")
    public List<CardItem> data;

    public List<CardItem> getData() {
        return data;
    }

    public String getScale() {
        return scale;
    }

    public static class CardItem {
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        /**
         * Passed to UriRouter on click and sent as the report target.
         */
        @SerializedName(value = "target")
        public String target;
        /**
         * The JSON key is "background", but it maps to the backgroundUrl field.
         */
        @SerializedName("background")
        public String backgroundUrl;
        @SerializedName("icon")
        public String icon;
        /**
         * When empty, the card's button is hidden, but the text block still shows.
         */
        @SerializedName("button_text")
        public String buttonText;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTarget() {
            return target;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getIcon() {
            return icon;
        }

        public String getButtonText() {
            return buttonText;
        }
    }

}
