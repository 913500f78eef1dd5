// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.sigmob.windad.rewardedVideo;

/**
 * How a reward video ended: complete when it was played to its end (the reward is due).
 */
public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
