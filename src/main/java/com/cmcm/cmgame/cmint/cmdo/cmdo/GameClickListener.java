/*
 * Click handler for one recommended game item. It forwards its game id to the adapter's host and
 * does nothing when that host is null.
 */
package com.cmcm.cmgame.cmint.cmdo.cmdo;

import android.view.View;

public class GameClickListener implements View.OnClickListener {
    public final QuitDialogView.GameAdapter2 adapter;
    public final String gameId;

    public GameClickListener(QuitDialogView.GameAdapter2 adapter,
                                   String gameId) {
        this.adapter = adapter;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View v) {
        // host is read at click time, not at construction, so a host set or cleared later still
        // takes effect.
        if (adapter.host != null) {
            adapter.host.onGameStart(gameId);
        }
    }
}
