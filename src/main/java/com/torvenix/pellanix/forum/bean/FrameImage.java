package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * 头像框
 */
@SuppressWarnings("JavadocReference")
public class FrameImage implements Serializable {
    /**  头像框链接 */
    public String url;
    /**  头像框高度 */
    public String height;
    /**  头像框宽度 */
    public String weight;
}
