package com.galrenex.leto.game.base.mgc.thirdparty;

/** A request the SDK hands to the host app (ad-free, real-name, permission...); the host answers through it. */
public abstract class ThirdpartyRequest {
}
