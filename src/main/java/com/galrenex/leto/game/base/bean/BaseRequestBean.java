package com.galrenex.leto.game.base.bean;

import androidx.annotation.Keep;

/** The base of the SDK's request bodies to the game server; the subclasses hold the fields. */
@Keep
public class BaseRequestBean {
}
