/*
 * Carries a game id and name, both set together by its single constructor.
 */
package com.melvoto.mvp.bean;

public class AddGameBus {
    /** 选中的游戏id */
    public int gameId;
    /** 选中的游戏名称 */
    public String gameName;
    public AddGameBus(int gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }
}
