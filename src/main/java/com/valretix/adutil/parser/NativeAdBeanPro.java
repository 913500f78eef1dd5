package com.valretix.adutil.parser;

/**
 * One cached native ad of a platform: the media block it serves and what it shows.
 */
public class NativeAdBeanPro {
    public String ourBlockId;
    public String platformName;
    public String adId;
    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String actionText;
    public float score;
}
