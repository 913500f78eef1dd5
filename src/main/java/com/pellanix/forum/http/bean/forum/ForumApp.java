/*
 * A plain Serializable record of twelve public fields describing an app entry; only status is an
 * int, and sizeName and downloadCount stay Strings.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ForumApp implements Serializable {

    public String app_id;
    public String show_order;
    public String name;
    public String icon;
    public String packageName;
    public String version;
    public String downloadUrl;
    public String appMd5;
    public String sysflag;
    public int status;
    public String sizeName;
    public String downloadCount;

}
