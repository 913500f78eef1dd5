package com.valretix.adutil.parser;

/**
 * What a template (YS) ad shows: the platform that served it and its image, icon, title and
 * description, which the template page is filled with.
 */
public class NativeAdBean {
    public String platformName;
    public String imageUrl;
    public String iconUrl;
    public String title;
    public String desc;
}
