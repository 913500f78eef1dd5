// Stand-in for xUtils 2's DbUtils (com.lidroid.xutils, not served): stores plain entity objects in SQLite,
// one table a class, one column a stored field (primitives, their boxes, String), the @Id field as key.
// Only the calls this project makes are here.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getApplicationContext().getDatabasePath("xUtils.db").getPath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            context.getApplicationContext().getDatabasePath("xUtils.db").getParentFile().mkdirs();
            dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(path, null));
            INSTANCES.put(path, dbUtils);
        }
        return dbUtils;
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)
                        || sqlType(f.getType()) == null || fields.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.put(f.getName(), f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) throws DbException {
        for (Field f : columns(type).values()) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
        }
        Field f = columns(type).get("id");
        if (f == null) {
            throw new DbException("no id field in " + type.getName());
        }
        return f;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static boolean isAutoId(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private void createTableIfNotExist(Class<?> type) throws DbException {
        Field id = idField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type)).append("\" (");
        boolean first = true;
        for (Field f : columns(type).values()) {
            if (!first) sql.append(", ");
            first = false;
            sql.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
            if (f.equals(id)) sql.append(isAutoId(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        exec(sql.append(')').toString());
    }

    private void exec(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static ContentValues values(Object entity, boolean withId) throws DbException {
        ContentValues cv = new ContentValues();
        try {
            Field id = idField(entity.getClass());
            for (Field f : columns(entity.getClass()).values()) {
                if (f.equals(id) && !withId) continue;
                Object v = f.get(entity);
                if (v == null) cv.putNull(f.getName());
                else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Number && !(v instanceof Float || v instanceof Double)) cv.put(f.getName(), ((Number) v).longValue());
                else if (v instanceof Number) cv.put(f.getName(), ((Number) v).doubleValue());
                else cv.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return cv;
    }

    private static Object idValue(Object entity) throws DbException {
        try {
            return idField(entity.getClass()).get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static boolean hasNoId(Object id) {
        return id == null || (id instanceof Number && ((Number) id).longValue() == 0);
    }

    /** Inserts the entity and writes the new row id into its @Id field. */
    public boolean saveBindingId(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        Field id = idField(entity.getClass());
        boolean auto = isAutoId(id) && hasNoId(idValue(entity));
        long rowId = database.insert("\"" + table(entity.getClass()) + "\"", null, values(entity, !auto));
        if (rowId == -1) {
            throw new DbException("insert failed: " + table(entity.getClass()));
        }
        if (auto) {
            try {
                if (id.getType() == int.class || id.getType() == Integer.class) id.set(entity, (int) rowId);
                else id.set(entity, rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
        return true;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        if (hasNoId(idValue(entity))) {
            saveBindingId(entity);
            return;
        }
        createTableIfNotExist(entity.getClass());
        database.insertWithOnConflict("\"" + table(entity.getClass()) + "\"", null, values(entity, true),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            saveOrUpdate(entity);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        for (Object entity : entities) {
            saveBindingId(entity);
        }
    }

    public void delete(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        database.delete("\"" + table(entity.getClass()) + "\"", "\"" + idField(entity.getClass()).getName() + "\"=?",
                new String[]{String.valueOf(idValue(entity))});
    }

    public void dropTable(Class<?> entityType) throws DbException {
        exec("DROP TABLE IF EXISTS \"" + table(entityType) + "\"");
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        createTableIfNotExist(type);
        List<T> result = new ArrayList<>();
        WhereBuilder where = selector.getWhere();
        try (Cursor cursor = database.query("\"" + table(type) + "\"", null, where == null ? null : where.getSql(),
                where == null ? null : where.getArgs(), null, null, null)) {
            Map<String, Field> fields = columns(type);
            while (cursor.moveToNext()) {
                T entity = type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field f = fields.get(cursor.getColumnName(i));
                    if (f != null && !cursor.isNull(i)) f.set(entity, read(cursor, i, f.getType()));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> all = findAll(selector);
        return all.isEmpty() ? null : all.get(0);
    }

    public void save(Object entity) throws DbException {
        saveOrUpdate(entity);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        createTableIfNotExist(entityType);
        database.delete("\"" + table(entityType) + "\"", null, null);
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}
