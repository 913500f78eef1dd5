package com.galrenex.leto.game.base;

/** Where a game was opened from; the ordinal goes with the launch. */
public enum LetoScene {
    DEFAULT,
    GAMECENTER,
    SEARCH_LIST
}
