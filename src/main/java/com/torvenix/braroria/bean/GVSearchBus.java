package com.torvenix.braroria.bean;

import java.io.Serializable;

/**
 * The game picked on the game search page: its name and id.
 */
public class GVSearchBus implements Serializable {
    public String name;
    public String gameId;

    public GVSearchBus() {
    }

    public GVSearchBus(String name, String gameId) {
        this.name = name;
        this.gameId = gameId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
