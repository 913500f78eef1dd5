/*
 * Search card description parsed by Gson. hot_key holds the keyword that the presenter stores in
 * SearchHotKeyStore, and name holds the text shown in the search bar.
 */
package com.cmcm.cmgame.cube.search;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.google.gson.annotations.SerializedName;

public class SearchInfo extends BaseCardDescInfo {

    @SerializedName("hot_key")
    public String hotKey;

    @SerializedName("name")
    public String name;

    public String getHotKey() {
        return hotKey;
    }

    public String getName() {
        return name;
    }
}
