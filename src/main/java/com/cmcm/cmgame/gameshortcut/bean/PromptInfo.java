/*
 * Mutable record of one game id's prompt history (last prompt time and prompt count), which
 * ShortcutDatabase stores and reads as one table row.
 */
package com.cmcm.cmgame.gameshortcut.bean;

public class PromptInfo {
    // game id
    public String gameId;
    // last弹窗时间
    public long lastTime;
    // 弹窗次数
    public int count;

    public PromptInfo() {
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Each argument fills the field of the same name, matching the gameId, lastTime and count
     * columns.
     */
    public PromptInfo(String gameId, long lastTime, int count) {
        this.gameId = gameId;
        this.lastTime = lastTime;
        this.count = count;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
