/*
 * Forwards EventNotifier events to its GameHolder, retrying the icon load once the holder has an
 * icon view and a bound entry; loadIcon's own checks then decide.
 */
package com.cmcm.cmgame.gamedata.viewholder;

import com.cmcm.cmgame.event.EventNotifier;

public class HolderNotifyListener implements EventNotifier.Listener {
    public final GameHolder holder;

    public HolderNotifyListener(GameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNotify() {
        if(GameHolder.getIconView(this.holder) != null && GameHolder.getGameInfo(this.holder) != null) {
            GameHolder.loadIcon(holder);
        }
    }
}
