package com.galrenex.leto.game.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database. It holds the play time of each game (table gameduration, one row per
 * game: its id, play mode, seconds played and user).
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "leto_game.db";
    public static final int DB_VERSION = 1;

    /** name null opens the SDK's own database. */
    public DBHelper(Context context, String name) {
        super(context, name == null ? DB_NAME : name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists gameduration (_id integer primary key autoincrement,"
                + " gameId text, gameType integer, gameDuration integer, userId text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
