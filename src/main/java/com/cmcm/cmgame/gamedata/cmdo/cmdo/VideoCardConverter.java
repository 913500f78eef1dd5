/*
 * Parses a video layout's desc JSON into VideoCardDescInfo and keeps its start cell as its extent.
 */
package com.cmcm.cmgame.gamedata.cmdo.cmdo;

import com.cmcm.cmgame.cube.video.VideoCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class VideoCardConverter extends CardDescBase {

    @Override
    public BaseCardDescInfo parseDesc(String tag, CubeLayoutInfo layoutInfo) {
        try {
            JsonObject data = layoutInfo.getDesc();
            // A missing desc returns null without calling Gson, so parseCard caches nothing.
            if (data != null) {
                return new Gson().fromJson(data, VideoCardDescInfo.class);
            }
        } catch (Exception e) {
            // Parse failures are logged under this tag, then fall through to null.
            com.cmcm.cmgame.common.log.LogUtils.e("VideoCardDataConverter", "parseData", e);
        }
        return null;
    }

    /**
     * Returning the start cell leaves the registry's running maximum untouched.
     */
    @Override
    public int getRowCount() {
        return getRow();
    }

    @Override
    public int getColumnCount() {
        return getColumn();
    }

}
