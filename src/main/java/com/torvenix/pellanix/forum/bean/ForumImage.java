package com.torvenix.pellanix.forum.bean;

import android.text.TextUtils;

import java.io.Serializable;

import app.callback3.ImageInfo;

@SuppressWarnings("JavadocReference")
public class ForumImage implements Serializable, ImageInfo {
    
    /** Id **/
    public String id;
    /** 类型 **/
    public  String b_type;
    /** 外键ID **/
    public  String b_foreign_id;
    /** 图片地址 **/
    public String b_img_url;
    /** 原图 **/
    public String original_url;
    public String medium_url;
    public String original_format;
    /** 高度 **/
    public String height;
    public int show_order;
    /** 宽度 **/
    public String width;
    public String post_list_flag;
    /** 色块 **/
    public String color;

    public int getColor() {
        // A local copy of the server-sent colour is parsed, with a fixed hex value used when none
        // was sent.
        String color = this.color == null ? "0x684e74" : this.color;
        boolean v = color.toLowerCase().startsWith("0x");
        int c = -1;
        if (v) {
            try {
                // Parses hex digits after "0x" and forces alpha to 0xff, giving an opaque ARGB
                // int; only the local copy is cleared, so getPatterColor keeps the sent colour.
                c = Integer.parseInt(color.substring(2), 16) | 0xff000000;
                color = null;
            } catch (NumberFormatException e) {
                // -1 is 0xffffffff, opaque white, used as the fallback colour.
                c = -1;
                e.printStackTrace();
            }
        } else {
            try {
                if (!TextUtils.isEmpty(color)) {
                    // Without the "0x" prefix the text is read as decimal; empty or null stays -1.
                    c = Integer.parseInt(color) | 0xff000000;
                }
            } catch (NumberFormatException e) {
                c = -1;
                e.printStackTrace();
            }

        }
        return c;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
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
