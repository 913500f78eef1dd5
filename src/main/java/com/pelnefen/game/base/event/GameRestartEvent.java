package com.pelnefen.game.base.event;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameModel;

/** Posted to a running game screen so that it restarts with another game instead of a second screen opening. */
public class GameRestartEvent {
    private String appId;
    private String appPath;
    private String srcAppId;
    private String srcAppPath;
    private GameModel gameModel;
    private LetoScene scene;
    private String clientKey;
    private int packageType;
    private int compact;

    public GameRestartEvent(String appId, String srcAppId) {
        this.appId = appId;
        this.srcAppId = srcAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public void setSrcAppId(String srcAppId) {
        this.srcAppId = srcAppId;
    }

    public void setSrcAppPath(String srcAppPath) {
        this.srcAppPath = srcAppPath;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public void setScene(LetoScene scene) {
        this.scene = scene;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setCompact(int compact) {
        this.compact = compact;
    }
}
