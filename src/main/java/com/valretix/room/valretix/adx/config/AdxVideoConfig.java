/*
 * Video ad config that wraps the media passed to the base class and reports ad type 1, matching
 * the video media and plan.
 */
package com.valretix.room.valretix.adx.config;

import com.valretix.room.valretix.adx.base.AdxConfig;
import com.valretix.room.valretix.adx.base.AdxMedia;

public class AdxVideoConfig extends AdxConfig {
    public AdxVideoConfig(AdxMedia media) {
        super(media);
    }

    @Override
    public int getAdType() {
        return 1;
    }
}
