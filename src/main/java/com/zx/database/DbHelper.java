package com.zx.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper that creates and upgrades every table registered in a {@link DbHolder}.
 */
public class DbHelper extends SQLiteOpenHelper {

    public final DbHolder holder;

    public DbHelper(DbHolder holder, Context context, String name, SQLiteDatabase.CursorFactory factory,
             int version) {
        // The cursor factory is not passed on; the default one is used.
        super(context, name, null, version);
        this.holder = holder;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All CREATE statements run in one transaction, so a failing table leaves no partially
        // created schema.
        db.beginTransaction();
        try {
            // Creation follows HashMap iteration order, so no table may depend on another being
            // created first.
            for (Table entity : holder.entities.values()) {
                db.execSQL(entity.getCreateSql());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each registered table upgrades itself in a single shared transaction; an exception from any
     * table rolls back every table's changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            for (Table entity : holder.entities.values()) {
                entity.upgrade(db, oldVersion, newVersion);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Overriding this stops SQLiteOpenHelper from throwing on a lower version; the data is kept as
     * is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // Tables need no work on downgrade; the transaction is still committed.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
