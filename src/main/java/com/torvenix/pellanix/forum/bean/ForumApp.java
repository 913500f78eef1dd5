package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

@SuppressWarnings("JavadocReference")
public class ForumApp implements Serializable {
    /**
     * APP ID
     **/
    public String app_id;
    /**
     * APP NAME
     **/
    public String name;
    /**
     * APP 大小
     **/
    public String sizeName;
    /**
     * 下载路径
     **/
    public String downloadUrl;
    /**
     * 下载量
     **/
    public String downloadCount;
    /**
     *APP 的ICON
     **/
    public String icon;
    /**
     *版本号
     **/
    public String version;
    /**
     *md5
     **/
    public String appMd5;
    /**
     *状态
     **/
    public int status;
    /**
     *包名
     **/
    public String packageName;
    /**
     *系统标签
     **/
    public String sysflag;
    /**
     *位置
     **/
    public String show_order;
}
