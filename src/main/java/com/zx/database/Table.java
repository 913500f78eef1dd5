package com.zx.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of a {@link DbHolder}: the SQL that creates it and the steps that upgrade it, both run by
 * {@link DbHelper}.
 */
public abstract class Table {

    public abstract String getCreateSql();

    public abstract void upgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
