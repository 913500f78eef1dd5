/*
 * Holds a url string and a wh string as public fields.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ImgInfo implements Serializable{

    public String url;
    public String wh;

}
