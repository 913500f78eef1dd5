/*
 * Result of AdxMedia.getPlanState: a state code and the message used to fail a load. Only OK lets
 * a downloaded plan be cached.
 */
package com.valretix.room.valretix.adx.base;

/**
 * 广告计划状态
 */
public class PlanState {
    public static final int INVALID = 2;
    public static final int OK = 1;
    public int state;
    public String message = "";

    /**
     * Leaves state at 0, which is neither OK nor INVALID.
     */
    public PlanState() {
    }

    public PlanState(int state, String message) {
        this.state = state;
        this.message = message;
    }
}
