/*
 * Maps AuditPostTable objects to the four-column AUDIT_POST_TABLE table through greenDAO's
 * AbstractDao. bindValues turns an entity into statement parameters, and readEntity turns a cursor
 * row back into an entity. Both follow the column order fixed in Properties and createTable. When
 * built with a session, the DAO hands that session to each entity it attaches.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AuditPostTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUDIT_POST_TABLE".
*/
public class AuditPostTableDao extends AbstractDao<AuditPostTable, Long> {

    public static final String TABLENAME = "AUDIT_POST_TABLE";

    /**
     * Properties of entity AuditPostTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions here are the cursor offsets in readEntity and, plus one, the bind indexes in
         * bindValues; Id is the primary key, on _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Post_id = new Property(1, String.class, "post_id", false, "POST_ID");
        public final static Property Post_content = new Property(2, String.class, "post_content", false, "POST_CONTENT");
        public final static Property Post_name = new Property(3, String.class, "post_name", false, "POST_NAME");
    };

    /**
     * Set only by the two-argument constructor; attachEntity passes it on to entities, so with the
     * one-argument constructor they receive null.
     */
    public DaoSession daoSession;


    public AuditPostTableDao(DaoConfig config) {
        super(config);
    }
    
    public AuditPostTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, SQLite's row id, so an insert with a null id gets a
        // new key, which updateKeyAfterInsert writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_POST_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"POST_ID\" TEXT," + // 1: post_id
                "\"POST_CONTENT\" TEXT," + // 2: post_content
                "\"POST_NAME\" TEXT);"); // 3: post_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_POST_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AuditPostTable entity) {
        // Cleared first because a null field is skipped rather than bound and would otherwise keep
        // the previous value on a reused statement; skipped columns are written as NULL.
        stmt.clearBindings();
 
        // Parameter indexes start at 1, so post_id, at position 1, binds at 2.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String post_id = entity.getPost_id();
        if (post_id != null) {
            stmt.bindString(2, post_id);
        }
 
        String post_content = entity.getPost_content();
        if (post_content != null) {
            stmt.bindString(3, post_content);
        }
 
        String post_name = entity.getPost_name();
        if (post_name != null) {
            stmt.bindString(4, post_name);
        }
    }

    /**
     * Copy of the DatabaseStatement overload for Android's SQLiteStatement; keep both in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AuditPostTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String post_id = entity.getPost_id();
        if (post_id != null) {
            stmt.bindString(2, post_id);
        }
 
        String post_content = entity.getPost_content();
        if (post_content != null) {
            stmt.bindString(3, post_content);
        }
 
        String post_name = entity.getPost_name();
        if (post_name != null) {
            stmt.bindString(4, post_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AuditPostTable readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position and becomes null when NULL, in the order
        // the AuditPostTable constructor takes its arguments.
        AuditPostTable entity = new AuditPostTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // post_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // post_content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // post_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AuditPostTable entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPost_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPost_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AuditPostTable entity, long rowId) {
        // rowId is the new _id from the insert, copied into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AuditPostTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AuditPostTable entity) {
        // Reads the id directly, so a null entity is not accepted here as it is in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(AuditPostTable entity) {
        // Lets the base class attach the entity first, then gives it this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
