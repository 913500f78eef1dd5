// Stand-in for LiteOrm's database settings (com.litesuits.orm, not served): the context and file name.
package com.litesuits.orm.db;

import android.content.Context;

/** Where a LiteOrm database lives. */
public class DataBaseConfig {
    public final Context context;
    public final String dbName;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
