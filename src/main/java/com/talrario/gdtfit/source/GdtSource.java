package com.talrario.gdtfit.source;

import android.content.Context;

import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

/**
 * 优量汇广告源: keeps the GDT app id of the game SDK's app info for the GDT loaders.
 */
public class GdtSource extends AdSource {
    private String appId = "";

    @Override
    public String getSourceType() {
        return "优量汇";
    }

    @Override
    public void initConfig(Context context, CmGameAppInfo appInfo) {
        if (appInfo != null && appInfo.getGdtAdInfo() != null && appInfo.getGdtAdInfo().getAppId() != null) {
            appId = appInfo.getGdtAdInfo().getAppId();
        }
    }

    public String getAppId() {
        return appId;
    }
}
