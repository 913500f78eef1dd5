package com.datacollect.bean;

import java.util.List;

/** Stand-in for the maker's data-collection SDK (com.datacollect): the sandbox games' start records. */
public class UBHDataInfo {
    private List<VAGameInfo> gameStatus;

    public List<VAGameInfo> getGameStatus() { return gameStatus; }
    public void setGameStatus(List<VAGameInfo> gameStatus) { this.gameStatus = gameStatus; }
}
