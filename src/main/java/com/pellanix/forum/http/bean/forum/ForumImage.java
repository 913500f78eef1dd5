package com.pellanix.forum.http.bean.forum;

import android.text.TextUtils;

import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import java.io.Serializable;

/**
 * Post image that also serves as a PatternEntity, exposing its URL and placeholder colour.
 */
public class ForumImage implements PatternEntity, Serializable {

    public String id;
    public String b_foreign_id;
    public String b_type;
    public String b_img_url;
    public String original_format;
    public String medium_url;
    public String original_url;
    public String width;
    public String height;
    public int show_order;
    public String color;
    private String post_list_flag;


    /**
     * Falls back to 718 when height is empty; a non-numeric height throws NumberFormatException.
     */
    public int getHeight() {
        if(TextUtils.isEmpty(height))
            return 718;
        return Integer.valueOf(height);
    }

    /**
     * Falls back to 1280 when width is empty; a non-numeric width throws NumberFormatException.
     */
    public int getWidth() {
        if(TextUtils.isEmpty(width))
            return 1280;
        return Integer.valueOf(width);
    }

    /**
     * The same width converted from dp to pixels through the application instance, defaulting to
     * 1280 dp.
     */
    public int getAppWidth(){
        if(TextUtils.isEmpty(width))
            return ConvertUtils.dip2px(BaseApplication.getInstance(),1280);
        return ConvertUtils.dip2px(BaseApplication.getInstance(),Integer.valueOf(width));
    }

    public int getColor() {
        // A local copy of the received colour is parsed, with a fixed value used when none was
        // received.
        String color = this.color == null ? "0x684e74" : this.color;
        // Stays -1 when parsing fails.
        int patterColor = -1;
        // The 0x branch is taken for the fixed value and for received 0x-prefixed colours.
        if ( color == null || color.toLowerCase().startsWith( "0x")) {
            try {
                // Forces full alpha, so a hex body like 684e74 becomes the opaque colour
                // 0xff684e74.
                patterColor = 0xff000000 | Integer.parseInt(color.substring(2), 16);
                // Only the local copy is cleared; the field keeps the received value for
                // getPatterColor.
                color = null;
            }
            catch ( NumberFormatException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                if(!TextUtils.isEmpty(color)) {
                    patterColor = 0xff000000 | Integer.parseInt(color);
                }
            }
            catch ( NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return patterColor;
    }

    @Override
    public String getImage_url() {
        return b_img_url;
    }

    @Override
    public String getPatterColor() {
        return color;
    }
}
