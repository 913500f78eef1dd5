package com.vallavan.lib.minigame.bean;

import java.io.Serializable;

/** A ladder game's season info: the tickets an entry costs. */
public class GetLadderSeasonInfoResultBean implements Serializable {
    private int ticket;

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }
}
