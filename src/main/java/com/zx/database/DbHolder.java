/*
 * Abstract holder for one database with its name, version, tables registered by class and open
 * helper, which must be assigned before getHelper is called.
 */
package com.zx.database;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DbHolder {

    public abstract String getDbName();

    public abstract int getVersion();

    public Map<Class<? extends Table>, Table> entities = new HashMap<>();

    public AtomicBoolean initialized = new AtomicBoolean(false);
    public SQLiteOpenHelper helper;

    /**
     * Throws a RuntimeException that names the database while helper is still null.
     */
    public final SQLiteOpenHelper getHelper() {
        if (helper == null) {
            throw new RuntimeException(StringUtils.newStringBuilder("db ").append(getDbName()).append(" has not been initialized").toString());
        }
        return helper;
    }
}
