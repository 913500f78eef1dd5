package com.valretix.adutil.parser;

/**
 * Impressions counted for one key (a media block or a third-party block) on one day.
 */
public class ShowLimit {
    public String key;
    public String day;
    public int impression;

    public ShowLimit(String key, String day) {
        this.key = key;
        this.day = day;
    }

    public int getImpression() {
        return impression;
    }
}
