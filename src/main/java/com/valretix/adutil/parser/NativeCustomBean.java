package com.valretix.adutil.parser;

/**
 * One template (YS) ad to show: the media block it serves, the ad, the folder of its HTML
 * template and the countdown time, score and action text the template page shows.
 */
public class NativeCustomBean {
    public String ourBlockId;
    public NativeAdBean nativeAdBean;
    public String html;
    public String time;
    public String score;
    public String action;

    public NativeCustomBean(String ourBlockId, NativeAdBean nativeAdBean, String html, String time,
            String score, String action) {
        this.ourBlockId = ourBlockId;
        this.nativeAdBean = nativeAdBean;
        this.html = html;
        this.time = time;
        this.score = score;
        this.action = action;
    }
}
