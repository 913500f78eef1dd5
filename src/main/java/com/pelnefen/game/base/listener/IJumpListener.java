package com.pelnefen.game.base.listener;

/** A host's listener handed along with a game launch (Leto.jumpGameWithGameInfo) and kept by LetoEvents. */
public interface IJumpListener {
}
