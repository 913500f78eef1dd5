package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/** A ranking of a game-centre section, with its own ordered game list. */
public class GameCenterData_Rank implements Serializable {
    private int id;
    private String name;
    private List<GameCenterData_Game> gameList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameCenterData_Game> gameList) {
        this.gameList = gameList;
    }
}
