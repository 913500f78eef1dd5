package com.pelnefen.game.base.event;

/** Posted when the user picks a search word: the game search runs for it. */
public class SearchEvent {
    private final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
