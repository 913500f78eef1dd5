/*
 * Turns AppBarLayout offsets into three states and calls onStateChanged only when the new state
 * differs from the one kept in currentState. Subclasses implement onStateChanged, and
 * onOffsetChanged is final so this tracking cannot be bypassed.
 */
package com.torvenix.pellanix.forum.interfaces;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout状态改变
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,  // 展开
        COLLAPSED,  // 折叠
        IDLE  // 中间
    }

    /**
     * Starts as IDLE, so a first offset that is partly scrolled raises no callback, while a first
     * offset of 0 reports EXPANDED.
     */
    public State currentState = State.IDLE;  // 默认

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded. The stored state is written after the callback, so
        // inside onStateChanged currentState still holds the previous state.
        if (i == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {  // 折叠状态
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * 状态改变时回调
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
