package com.pellanix.basecommonlib.interfaces;

/**
 * Told when an app bar becomes expanded, collapsed or in between (the same as
 * com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener).
 */
public abstract class AppBarStateChangeListener extends com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener {
}
