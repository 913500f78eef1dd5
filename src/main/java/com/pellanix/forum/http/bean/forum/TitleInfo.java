/*
 * Holds a title image's id and url, with height and weight as text; with no no-argument
 * constructor, callers must pass a url.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class TitleInfo implements Serializable {
    public int id;
    public String url;
    public String height;
    public String weight;

    /**
     * Leaves id at 0 and height and weight null.
     */
    public TitleInfo(String url){
        this.url = url;
    }
    public TitleInfo(int id,String url){
        this.id = id;
        this.url = url;
    }
}
