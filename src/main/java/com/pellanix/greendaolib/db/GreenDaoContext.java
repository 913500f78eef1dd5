package com.pellanix.greendaolib.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * A context whose databases live in the app's folder on external storage ("db"), so they outlive
 * a clearing of the app's private data; without external storage they stay in the private folder.
 */
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = getBaseContext().getExternalFilesDir("db");
        if (dir == null) {
            return super.getDatabasePath(name);
        }
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
