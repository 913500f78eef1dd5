/*
 * Mutable outcome holder with an OK flag, a code, a message, a reward flag and a block id; its
 * setters return this so that calls can be chained.
 */
package com.valretix.core.crew.bean;

public final class Result {
    public static final int SUCCESS = 1;
    public int code;
    public String msg = "";
    public boolean OK;
    public boolean reward;
    /**
     * Starts as "" and is changed only through setBlockID.
     */
    public String blockID = "";

    public Result() {
    }

    /**
     * reward and blockID keep their defaults, false and "".
     */
    public Result(boolean isOK, int code, String msg) {
        this.OK = isOK;
        this.code = code;
        this.msg = msg;
    }

    /**
     * Returns the literal 1, the same value as SUCCESS.
     */
    public static int getSUCCESS() {
        return 1;
    }

    public String getBlockID() {
        return this.blockID;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean isOK() {
        return this.OK;
    }

    public boolean isReward() {
        return this.reward;
    }

    public Result setBlockID(String blockID) {
        this.blockID = blockID;
        return this;
    }

    public Result setCode(int code) {
        this.code = code;
        return this;
    }

    public Result setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public Result setOK(boolean isOK) {
        this.OK = isOK;
        return this;
    }

    public Result setReward(boolean reward) {
        this.reward = reward;
        return this;
    }
}
