package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.BBSSearchTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BBSSEARCH_TABLE".
 */
public class BBSSearchTableDao extends AbstractDao<BBSSearchTable, Long> {

    public static final String TABLENAME = "BBSSEARCH_TABLE";

    /**
     * Properties of entity BBSSearchTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InputKey = new Property(1, String.class, "inputKey", false, "INPUT_KEY");
    }


    public BBSSearchTableDao(DaoConfig config) {
        super(config);
    }

    public BBSSearchTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BBSSEARCH_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"INPUT_KEY\" TEXT );"); // 1: inputKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BBSSEARCH_TABLE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BBSSearchTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String inputKey = entity.getInputKey();
        if (inputKey != null) {
            stmt.bindString(2, inputKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BBSSearchTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String inputKey = entity.getInputKey();
        if (inputKey != null) {
            stmt.bindString(2, inputKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BBSSearchTable readEntity(Cursor cursor, int offset) {
        BBSSearchTable entity = new BBSSearchTable();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BBSSearchTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInputKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BBSSearchTable entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BBSSearchTable entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(BBSSearchTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
