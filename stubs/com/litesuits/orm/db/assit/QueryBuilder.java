// Stand-in for LiteOrm's query builder (com.litesuits.orm, not served): one "field=?" condition, joined
// by AND, and one order field.
package com.litesuits.orm.db.assit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The rows of one class to read, with their conditions and order. */
public class QueryBuilder<T> {
    public final Class<T> type;
    public final List<String[]> conditions = new ArrayList<>();
    public String orderBy;
    public boolean descending;

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    /** Takes conditions of the form "a=? AND b=?" with one argument for each "?". */
    public QueryBuilder<T> where(String where, Object... args) {
        String[] parts = where.split("(?i)\\s+and\\s+");
        for (int i = 0; i < parts.length && i < args.length; i++) {
            conditions.add(new String[]{parts[i].split("=")[0].trim(), String.valueOf(args[i])});
        }
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        orderBy = column;
        descending = false;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = column;
        descending = true;
        return this;
    }

    public boolean matches(JsonObject row) {
        for (String[] c : conditions) {
            JsonElement e = row.get(c[0]);
            if (e == null || e.isJsonNull() || !e.getAsString().equals(c[1])) {
                return false;
            }
        }
        return true;
    }
}
