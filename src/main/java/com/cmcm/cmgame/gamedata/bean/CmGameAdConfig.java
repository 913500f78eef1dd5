package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The games' ad settings: per channel (and "common"), per game id (and "default"), the values
 * that GameAdUtils looks up, e.g. {"common": {"interactionADConfig": {"default": {...}}}}.
 */
public class CmGameAdConfig {
    @SerializedName("adConfig")
    private Map<String, Object> adConfig;

    private transient boolean fromRemote;

    public Map<String, Object> getAdConfig() {
        return adConfig;
    }

    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
