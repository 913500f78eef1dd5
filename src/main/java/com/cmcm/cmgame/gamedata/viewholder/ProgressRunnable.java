/*
 * Carries one progress value to the UI thread: HolderLoadCallback posts it, and run reaches the
 * mask view through that callback's GameHolder.
 */
package com.cmcm.cmgame.gamedata.viewholder;

public class ProgressRunnable implements Runnable{
    /**
     * Despite its name, this field holds the callback, not a GameHolder.
     */
    public final HolderLoadCallback holder;
    public final int progress;

    public ProgressRunnable(HolderLoadCallback holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        GameHolder.getMaskLoadingView(this.holder.holder).setProgress(progress);
    }
}
