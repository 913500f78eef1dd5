package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.BmUserToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BMUSER_TOKEN".
 */
public class BmUserTokenDao extends AbstractDao<BmUserToken, Long> {

    public static final String TABLENAME = "BMUSER_TOKEN";

    /**
     * Properties of entity BmUserToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property ExpiresIn = new Property(2, long.class, "expiresIn", false, "EXPIRES_IN");
    }


    public BmUserTokenDao(DaoConfig config) {
        super(config);
    }

    public BmUserTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BMUSER_TOKEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"EXPIRES_IN\" INTEGER NOT NULL );"); // 2: expiresIn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BMUSER_TOKEN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BmUserToken entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getExpiresIn());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BmUserToken entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getExpiresIn());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BmUserToken readEntity(Cursor cursor, int offset) {
        BmUserToken entity = new BmUserToken();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BmUserToken entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpiresIn(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BmUserToken entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BmUserToken entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(BmUserToken entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
