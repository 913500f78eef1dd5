/*
 * Maps HeadIconEntity objects to the HEAD_ICON_ENTITY table, whose two columns are a user id
 * stored as the SQLite row key and a nullable head icon text. The static createTable and dropTable
 * methods manage the schema, while the overrides convert between entity fields and statement
 * bindings or cursor columns for AbstractDao, with the user id serving as the Long key.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.HeadIconEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEAD_ICON_ENTITY".
*/
public class HeadIconEntityDao extends AbstractDao<HeadIconEntity, Long> {

    public static final String TABLENAME = "HEAD_ICON_ENTITY";

    /**
     * Properties of entity HeadIconEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the column order used by bindValues and readEntity; UserId is the
         * primary key and lives in the "_id" column.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property HeadIcon = new Property(1, String.class, "headIcon", false, "HEAD_ICON");
    }


    public HeadIconEntityDao(DaoConfig config) {
        super(config);
    }
    
    public HeadIconEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "HEAD_ICON_ENTITY" (...), so running it against an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEAD_ICON_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"HEAD_ICON\" TEXT);"); // 1: headIcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEAD_ICON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HeadIconEntity entity) {
        // Clearing first matters because a null headIcon is skipped below; slot 2 then binds SQL
        // NULL rather than a value left from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(2, headIcon);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HeadIconEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String headIcon = entity.getHeadIcon();
        if (headIcon != null) {
            stmt.bindString(2, headIcon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset shifts every read when the cursor carries other columns first; with offset 2 the
        // key comes from column 2 and the icon from column 3.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public HeadIconEntity readEntity(Cursor cursor, int offset) {
        HeadIconEntity entity = new HeadIconEntity(
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // headIcon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeadIconEntity entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setHeadIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HeadIconEntity entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the new rowId is
        // exactly the user id to write back into the entity.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeadIconEntity entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(HeadIconEntity entity) {
        // userId is a primitive long and can never be absent, so whether an entity has a key is
        // refused as a question rather than answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
}
