package com.cmcm.cmgame.report;

import com.cmcm.cmgame.common.log.GameLog;

/**
 * Reports an action in a cube (6 game shown, 2 game clicked, 14/15 card shown/clicked, 21 card
 * link clicked) with the game, the page, the card and its target. The report server is not rebuilt, so the report goes to the log.
 */
public class CubeActionReport {
    private int action;
    private String gameName = "";
    private String pageId = "";
    private String cubeId = "";
    private String target = "";
    private String cardId = "";

    public CubeActionReport setAction(int action) {
        this.action = action;
        return this;
    }

    public CubeActionReport setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public CubeActionReport setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public CubeActionReport setCubeId(String cubeId) {
        this.cubeId = cubeId;
        return this;
    }

    public CubeActionReport setTarget(String target) {
        this.target = target;
        return this;
    }

    /** The card, within the cube (page), that the action was on. */
    public CubeActionReport setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public void reportAction(int action, String gameName, String pageId, String cubeId) {
        setAction(action).setGameName(gameName).setPageId(pageId).setCubeId(cubeId).report();
    }

    public void report() {
        GameLog.i("gamesdk_report", "cube action=" + action + " game=" + gameName + " page=" + pageId
                + " cube=" + cubeId
                + " card=" + cardId + " target=" + target);
    }
}
