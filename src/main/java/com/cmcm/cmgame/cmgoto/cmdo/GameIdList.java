/*
 * An ArrayList of game ids that starts out holding the single id it was built with, even when that
 * id is null or empty.
 */
package com.cmcm.cmgame.cmgoto.cmdo;

import java.util.ArrayList;

public class GameIdList extends ArrayList<String> {
  public GameIdList(int initialCapacity, String gameId) {
    super(initialCapacity);
    add(gameId);
  }
}
