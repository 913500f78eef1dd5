/*
 * Placeholder source whose type is the literal "empty" and whose initConfig does nothing, so it
 * can fill any place that needs a source.
 */
package com.cmcm.cmgame.adnew.source;

import android.content.Context;

import com.cmcm.cmgame.gamedata.CmGameAppInfo;

public class EmptyAdSource extends AdSource {

    @Override
    public String getSourceType() {
        return "empty";
    }

    @Override
    public void initConfig(Context context, CmGameAppInfo appInfo) {
        // 空实现，兜底处理
    }

}
