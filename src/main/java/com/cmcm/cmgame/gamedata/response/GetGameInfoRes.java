package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the games request: the common header, the games and the order version.
 */
public class GetGameInfoRes {
    @SerializedName("resp_common")
    private RespCommon respCommon;
    @SerializedName("data")
    private List<GameInfoWrapper> data;
    @SerializedName("order_version")
    private int orderVersion;

    public RespCommon getRespCommon() {
        return respCommon;
    }

    public List<GameInfoWrapper> getData() {
        return data;
    }

    public int getOrderVersion() {
        return orderVersion;
    }

    /** A response without a common header, or with a non-zero ret, has failed. */
    public boolean isNotSuccessful() {
        return respCommon == null || respCommon.getRet() != 0;
    }

    public static class RespCommon {
        @SerializedName("ret")
        private int ret;
        @SerializedName("msg")
        private String msg;
        @SerializedName("payload")
        private String payload;

        public int getRet() {
            return ret;
        }

        public String getPayload() {
            return payload;
        }
    }
}
