/*
 * Carries one duration record per user and game, and turns it into ContentValues under the four
 * column-name constants.
 */
package com.galrenex.leto.game.base.bean;

import android.content.ContentValues;

import androidx.annotation.Keep;

@Keep
public class DurationDbBean {
    public String gameId;
    public String userId;
    public int gameType;
    /**
     * Spelled duraion; it is written under the GAME_DURATION key, not under its own name.
     */
    public long duraion;
    public static final String GAME_ID = "gameId";
    public static final String GAME_DURATION = "gameDuration";
    public static final String USER_ID = "userId";
    public static final String GAME_TYPE = "gameType";

    public DurationDbBean(String userId, String gameId, long duraion,int gameType) {
        this.userId = userId;
        this.gameId = gameId;
        this.duraion = duraion;
        this.gameType = gameType;
    }

    /**
     * Leaves the strings null and the numbers 0.
     */
    public DurationDbBean() {
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // A null gameId or userId is put as a NULL value, not skipped.
        values.put(GAME_ID, gameId);
        values.put(GAME_DURATION, duraion);
        values.put(USER_ID, userId);
        values.put(GAME_TYPE,gameType);
        return values;
    }

    @Override
    public String toString() {
        // Quotes gameType although it is an int, giving for example gameType='2'.
        return "DurationDbBean{" +
                "gameId='" + gameId + '\'' +
                ", gameType='" + gameType + '\'' +
                ", duration=" + duraion +
                ", userId='" + userId + '\'' +
                '}';
    }
}
