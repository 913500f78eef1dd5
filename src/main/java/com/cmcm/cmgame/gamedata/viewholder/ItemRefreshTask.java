/*
 * Runnable that GameHolder posts to its item view after binding, refreshing the GameItemView on a
 * later UI pass.
 */
package com.cmcm.cmgame.gamedata.viewholder;

public class ItemRefreshTask implements Runnable {
    public final GameHolder holder;

    public ItemRefreshTask(GameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        GameHolder.getGameItemView(holder).refresh();
    }
}
