package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * The load-time report of a game page: the session, the game, the load stage reached and how long
 * it took. The report server is not rebuilt, so the report goes to the log.
 */
public class GameLoadReport {
    private String sessionId;
    private String key;
    private String gameName;
    private String gameId;
    private short webViewType;
    private int loadType;
    private String scene;
    private String lastScene;
    private int costTime;
    private int speed;
    private String message;
    private String detail;

    public GameLoadReport setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public GameLoadReport setKey(String key) {
        this.key = key;
        return this;
    }

    public GameLoadReport setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public GameLoadReport setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    /** Marks the report with the network in use; none is looked up here. */
    public GameLoadReport network() {
        return this;
    }

    public GameLoadReport setWebViewType(short webViewType) {
        this.webViewType = webViewType;
        return this;
    }

    public GameLoadReport setLoadType(int loadType) {
        this.loadType = loadType;
        return this;
    }

    public GameLoadReport setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public GameLoadReport setLastScene(String lastScene) {
        this.lastScene = lastScene;
        return this;
    }

    public GameLoadReport setCostTime(int costTime) {
        this.costTime = costTime;
        return this;
    }

    public GameLoadReport setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public GameLoadReport setMessage(String message) {
        this.message = message;
        return this;
    }

    public GameLoadReport setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public void report() {
        GameLog.i("gamesdk_report", "load session=" + sessionId + " key=" + key + " game=" + gameId + "/" + gameName
                + " webview=" + webViewType + " loadType=" + loadType + " scene=" + scene + " last=" + lastScene
                + " cost=" + costTime + " speed=" + speed + " msg=" + message + " detail=" + detail);
    }
}
