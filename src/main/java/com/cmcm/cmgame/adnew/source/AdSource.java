/*
 * Abstract ad source: it names its source type, which action reports carry, and initializes itself
 * from app info.
 */
package com.cmcm.cmgame.adnew.source;

import android.content.Context;

import com.cmcm.cmgame.gamedata.CmGameAppInfo;

public abstract class AdSource {

    /**
     * @return 广告来源类型
     */
    public abstract String getSourceType();

    public abstract void initConfig(Context context, CmGameAppInfo appInfo);
}
