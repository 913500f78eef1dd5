package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the layout request (and of the bundled cmgamesdk_layout_main.json): the cards of a
 * scene and the games they show.
 */
public class GetLayoutRes extends GetGameInfoRes {
    @SerializedName("layout")
    private List<CubeLayoutInfo> layout;

    public List<CubeLayoutInfo> getLayout() {
        return layout;
    }
}
