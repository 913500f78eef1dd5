// Stand-in for LiteOrm (com.litesuits.orm, which no registry serves): the members the video cache
// calls. Each object is kept as a row of its class's JSON in an SQLite database of the given name;
// queries filter by "field=?" and order by a field of that JSON.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Comparator;

/** An object store over SQLite. */
public class LiteOrm {
    private static LiteOrm single;
    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    private LiteOrm(DataBaseConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS objects (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, json TEXT)");
    }

    public static synchronized LiteOrm newSingleInstance(DataBaseConfig config) {
        if (single == null) {
            single = new LiteOrm(config);
        }
        return single;
    }

    public long save(Object entity) {
        ContentValues values = new ContentValues();
        values.put("type", entity.getClass().getName());
        values.put("json", gson.toJson(entity));
        return db.insert("objects", null, values);
    }

    public int delete(Object entity) {
        return db.delete("objects", "type=? AND json=?", new String[]{entity.getClass().getName(), gson.toJson(entity)});
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        ArrayList<JsonObject> rows = new ArrayList<>();
        try (Cursor c = db.query("objects", new String[]{"json"}, "type=?", new String[]{builder.type.getName()}, null, null, "id")) {
            while (c.moveToNext()) {
                JsonObject row = gson.fromJson(c.getString(0), JsonObject.class);
                if (builder.matches(row)) {
                    rows.add(row);
                }
            }
        }
        if (builder.orderBy != null) {
            Comparator<JsonObject> byField = Comparator.comparing(r -> text(r.get(builder.orderBy)));
            rows.sort(builder.descending ? byField.reversed() : byField);
        }
        ArrayList<T> list = new ArrayList<>();
        for (JsonObject row : rows) {
            list.add(gson.fromJson(row, builder.type));
        }
        return list;
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
