/*
 * Holds an image url and its weight and height, all as Strings, with no logic.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class FrameImage implements Serializable{
    public String url;
    public String weight;
    public String height;
}
