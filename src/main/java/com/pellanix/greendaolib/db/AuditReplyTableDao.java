/*
 * Maps AuditReplyTable objects to the five-column AUDIT_REPLY_TABLE table through greenDAO's
 * AbstractDao. Saving binds the entity's fields as statement parameters in bindValues. Loading
 * rebuilds or refills an entity from a cursor row in readEntity, following the column order set in
 * Properties and createTable. readKey and updateKeyAfterInsert handle the _id key, and
 * attachEntity hands each attached entity the session given to the constructor, if any.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AuditReplyTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUDIT_REPLY_TABLE".
*/
public class AuditReplyTableDao extends AbstractDao<AuditReplyTable, Long> {

    /**
     * Unquoted table name; createTable and dropTable spell it quoted, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "AUDIT_REPLY_TABLE";

    /**
     * Properties of entity AuditReplyTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position is the column's offset in a cursor row and, plus one, its parameter index in
         * bindValues; Id alone is the primary key, on _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property B_id = new Property(1, String.class, "b_id", false, "B_ID");
        public final static Property B_post_id = new Property(2, String.class, "b_post_id", false, "B_POST_ID");
        public final static Property Reply_content = new Property(3, String.class, "reply_content", false, "REPLY_CONTENT");
        public final static Property ReplyContentSpans = new Property(4, String.class, "replyContentSpans", false, "REPLY_CONTENT_SPANS");
    };

    /**
     * Null unless the two-argument constructor ran; attachEntity passes this value to each entity.
     */
    public DaoSession daoSession;


    public AuditReplyTableDao(DaoConfig config) {
        super(config);
    }
    
    public AuditReplyTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's row id, so an insert with no id receives a
        // fresh one; the other four columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_REPLY_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"B_ID\" TEXT," + // 1: b_id
                "\"B_POST_ID\" TEXT," + // 2: b_post_id
                "\"REPLY_CONTENT\" TEXT," + // 3: reply_content
                "\"REPLY_CONTENT_SPANS\" TEXT);"); // 4: replyContentSpans
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_REPLY_TABLE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AuditReplyTable entity) {
        // Reset all parameters before binding: null fields skip their bind, and on a reused
        // statement they would otherwise carry the last entity's values rather than NULL.
        stmt.clearBindings();
 
        // Parameter indexes start at 1, one above each property's position; for example,
        // b_post_id, at position 2, binds at 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String b_id = entity.getB_id();
        if (b_id != null) {
            stmt.bindString(2, b_id);
        }
 
        String b_post_id = entity.getB_post_id();
        if (b_post_id != null) {
            stmt.bindString(3, b_post_id);
        }
 
        String reply_content = entity.getReply_content();
        if (reply_content != null) {
            stmt.bindString(4, reply_content);
        }
 
        String replyContentSpans = entity.getReplyContentSpans();
        if (replyContentSpans != null) {
            stmt.bindString(5, replyContentSpans);
        }
    }

    /**
     * Same steps as the DatabaseStatement overload, for Android's SQLiteStatement; the two must
     * change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AuditReplyTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String b_id = entity.getB_id();
        if (b_id != null) {
            stmt.bindString(2, b_id);
        }
 
        String b_post_id = entity.getB_post_id();
        if (b_post_id != null) {
            stmt.bindString(3, b_post_id);
        }
 
        String reply_content = entity.getReply_content();
        if (reply_content != null) {
            stmt.bindString(4, reply_content);
        }
 
        String replyContentSpans = entity.getReplyContentSpans();
        if (replyContentSpans != null) {
            stmt.bindString(5, replyContentSpans);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at the offset, giving null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AuditReplyTable readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus position, so with offset 2 the reply content comes from
        // column 5; NULL columns become null, and the order must match the AuditReplyTable
        // constructor.
        AuditReplyTable entity = new AuditReplyTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // b_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // b_post_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reply_content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // replyContentSpans
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AuditReplyTable entity, int offset) {
        // Refills an existing entity in place from the row, with the same offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setB_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setB_post_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReply_content(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReplyContentSpans(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AuditReplyTable entity, long rowId) {
        // Copies the insert's row id into the entity as its _id and returns it; rowId 9 gives id
        // 9.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AuditReplyTable entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AuditReplyTable entity) {
        // Dereferences the entity at once, so unlike getKey it needs a non-null argument; true
        // means the entity carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(AuditReplyTable entity) {
        // The base attach runs first, then the entity receives this DAO's session, which is null
        // when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
