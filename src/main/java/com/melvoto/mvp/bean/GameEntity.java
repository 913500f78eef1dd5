package com.melvoto.mvp.bean;

/**
 * A game the user plays, as the account-trading game lists return it (my games, game search).
 * Amounts are in cents.
 */
public class GameEntity {
    private int gameId;
    private String gameName;
    /** 1: a game that may be traded under the user's account */
    private int bindGameId;
    private int numberOfChildUser;
    /** 2 with showHide 1: the game is on the shelves */
    private int state;
    private int showHide;
    private long totalRecharge;
    private long userRecharge;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getBindGameId() {
        return bindGameId;
    }

    public void setBindGameId(int bindGameId) {
        this.bindGameId = bindGameId;
    }

    public int getNumberOfChildUser() {
        return numberOfChildUser;
    }

    public void setNumberOfChildUser(int numberOfChildUser) {
        this.numberOfChildUser = numberOfChildUser;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getShowHide() {
        return showHide;
    }

    public void setShowHide(int showHide) {
        this.showHide = showHide;
    }

    public long getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(long totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public long getUserRecharge() {
        return userRecharge;
    }

    public void setUserRecharge(long userRecharge) {
        this.userRecharge = userRecharge;
    }
}
