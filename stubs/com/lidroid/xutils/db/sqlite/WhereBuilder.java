// Stand-in for xUtils 2 (com.lidroid.xutils, not served): one "column op ?" condition of a query, its value a parameter.
package com.lidroid.xutils.db.sqlite;

public class WhereBuilder {
    private final String column;
    private final String op;
    private final Object value;

    private WhereBuilder(String column, String op, Object value) {
        this.column = column;
        this.op = op;
        this.value = value;
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    public String getSql() {
        return "\"" + column + "\" " + op + " ?";
    }

    public String[] getArgs() {
        return new String[]{String.valueOf(value)};
    }
}
