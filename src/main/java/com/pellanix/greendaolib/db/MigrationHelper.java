package com.pellanix.greendaolib.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the rows of the given DAOs' tables across a schema change: each table is copied aside,
 * all tables are dropped and created anew through the listener, and the columns that both the old
 * and the new table have are copied back (a new NOT NULL column gets 0 or '').
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (columns(db, table).isEmpty()) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            saved.add(table);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            List<String> old = columns(db, table + "_TEMP");
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    if (old.contains(name)) {
                        names.add("\"" + name + "\"");
                        values.add("\"" + name + "\"");
                    } else if (cursor.getInt(cursor.getColumnIndex("notnull")) == 1) {
                        // a new NOT NULL column gets the value a fresh entity has
                        names.add("\"" + name + "\"");
                        values.add("TEXT".equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("type"))) ? "''" : "0");
                    }
                }
            }
            if (!names.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + String.join(",", names) + ") SELECT "
                        + String.join(",", values) + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /** The table's column names; none when the table doesn't exist. */
    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
