package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A game as the launcher sees it: what to start (id, package url, orientation) and what the game
 * screen shows around it (name, icon, splash, share texts, ad and task flags).
 */
@Keep
public class GameModel implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String packageurl;
    private String packagename;
    private String deviceOrientation;
    private int classify;
    private String splash_pic;
    private String apkurl;
    private String apkpackagename;
    private int is_collect;
    private int is_cps;
    private int is_kp_ad;
    private int is_more;
    private int is_show_hb;
    private int is_show_task;
    private String share_url;
    private String share_msg;
    private String share_title;
    private String cs_wechat;

    /** The id the launcher and the game screen key the game by. */
    public String getAppId() {
        return String.valueOf(id);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public void setPackageurl(String packageurl) {
        this.packageurl = packageurl;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getDeviceOrientation() {
        return deviceOrientation;
    }

    public void setDeviceOrientation(String deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getSplash_pic() {
        return splash_pic;
    }

    public void setSplash_pic(String splash_pic) {
        this.splash_pic = splash_pic;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getApkpackagename() {
        return apkpackagename;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_cps() {
        return is_cps;
    }

    public int getIs_kp_ad() {
        return is_kp_ad;
    }

    public int getIs_more() {
        return is_more;
    }

    public int getIs_show_hb() {
        return is_show_hb;
    }

    public int getIs_show_task() {
        return is_show_task;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_msg() {
        return share_msg;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getCs_wechat() {
        return cs_wechat;
    }
}
