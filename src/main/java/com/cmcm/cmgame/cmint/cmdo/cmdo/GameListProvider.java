/*
 * Supplies the list of game ids a dialog view shows as recommendations.
 */
package com.cmcm.cmgame.cmint.cmdo.cmdo;

import androidx.annotation.NonNull;

import java.util.List;

public interface GameListProvider {
    @NonNull
    List<String> getGames();
}
