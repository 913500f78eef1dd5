/*
 * Serializable title badge holding an int ID, an image URL, and height and weight as Strings.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * 称号信息的封装类
 */
@SuppressWarnings("JavadocReference")
public class TitleInfo implements Serializable {
    /**
     * 称号ID
     **/
    public int id;
    /**
     * 称号图片链接
     **/
    public String url;
    /**
     * 图片高度
     **/
    public String height;
    /**
     * 图片宽度
     **/
    public String weight;

    /**
     * Sets only url; id stays 0, and height and weight stay null.
     */
    public TitleInfo(String url) {
        this.url = url;
    }

    /**
     * height and weight stay null until assigned directly.
     */
    public TitleInfo(int id,String url) {
        this.id = id;
        this.url = url;
    }
}
