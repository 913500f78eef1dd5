/*
 * Gson model of one ad entry in a Yike ad response, with each field bound to the JSON key named in
 * its @SerializedName; YikeUtil.toMgcAdBeanList reads it to build an MgcAdBean.
 */
package com.pelnefen.game.base.be.bean.yike;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    @SerializedName("adDescription")
    public String adDescription;
    @SerializedName("adId")
    public String adId;
    @SerializedName("adPos")
    public String adPos;
    @SerializedName("adPositionId")
    public String adPositionId;
    @SerializedName("adStyle")
    public String adStyle;
    @SerializedName("adTitle")
    public String adTitle;
    @SerializedName("adt")
    public String adt;
    @SerializedName("appId")
    public String appId;
    @SerializedName("appInfo")
    public AppInfo appInfo;
    @SerializedName("clickUrl")
    public String clickUrl;
    @SerializedName("incVideo")
    public IncVideo incVideo;
    @SerializedName("showFrom")
    public String showFrom;
    @SerializedName("source")
    public String source;
    @SerializedName("type")
    public String type;
    @SerializedName("video")
    public Video video;
    /**
     * These list defaults stay in place when the JSON omits the key.
     */
    @SerializedName("creatives")
    public List<Creative> creatives = new ArrayList();
    @SerializedName("impression_trackers")
    public List<String> impression_trackers = new ArrayList();
    @SerializedName("click_tracker")
    public List<String> click_tracker = new ArrayList();

    /**
     * Collects each creative's url in list order, so two creatives give a two-element list. A null
     * creatives list yields an empty list, and null urls are kept as null entries.
     */
    public List<String> allCreativeUrls() {
        List<String> arrayList = new ArrayList<>();
        List<Creative> list = this.creatives;
        if (list != null) {
            for (Creative creative : list) {
                arrayList.add(creative.url);
            }
        }
        return arrayList;
    }
}
