package com.galrenex.leto.game.base.be.bean;

import androidx.annotation.Keep;

/** One ad-bidding policy of the list in MgcBiddingAdNewPolicy, as the ad server sends it. */
@Keep
public class MgcBiddingAdPolicy {
}
