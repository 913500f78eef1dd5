/*
 * Runnable that GameHolder posts to its main-looper handler after binding, so the icon load runs
 * after bind returns.
 */
package com.cmcm.cmgame.gamedata.viewholder;

public class LoadIconRunnable implements Runnable {
    public final GameHolder holder;

    public LoadIconRunnable(GameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        GameHolder.loadIcon(holder);
    }
}
