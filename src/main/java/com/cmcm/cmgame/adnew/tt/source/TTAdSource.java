/*
 * Ad source stub that does nothing when configs are initialised and reports its source type as the
 * fixed string 穿山甲.
 */
package com.cmcm.cmgame.adnew.tt.source;

import android.content.Context;

import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

/**
 * 穿山甲广告源
 */
public class TTAdSource extends AdSource {

    public TTAdSource() {
    }

    @Override
    public void initConfig(Context applicationContext, CmGameAppInfo params) {
    }

    @Override
    public String getSourceType() {
        return "穿山甲";
    }
}
