/*
 * One item with an id, state, is_use flag, url fields and source text; width and height are
 * Strings and must be parsed before numeric use.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class DressUpInfo implements Serializable {

    public String is_use;
    public int id;
    public String state;
    public String url;
    public String t_name;
    public String width;
    public String source_details;
    public String head_name;
    public String img_url;
    public String height;
    public int syvimex_id;
    public String source;
}
