/*
 * Maps AuditImage objects to rows of the AUDIT_IMAGE SQLite table for greenDAO's AbstractDao,
 * which calls the methods here. Writes go from the entity to bindValues, which fills a prepared
 * statement's 15 parameters. Reads go from a cursor to readEntity or readKey, which pull the same
 * columns back by position. One column order is shared by Properties, createTable, both bindValues
 * overloads and both readEntity methods, so a column must be added or moved in all of them
 * together. The two _query methods build and cache a lookup of images by their AUDIT_POST_ID or
 * AUDIT_REPLY_ID column.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AuditImage;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "AUDIT_IMAGE".
*/
public class AuditImageDao extends AbstractDao<AuditImage, Long> {

    /**
     * Table name written unquoted here; createTable and dropTable spell it quoted, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "AUDIT_IMAGE";

    /**
     * Properties of entity AuditImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, used as the cursor offset in readEntity
         * and, plus one, as the bind index in bindValues; the fourth argument marks the primary
         * key, which maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuditPostId = new Property(1, Long.class, "auditPostId", false, "AUDIT_POST_ID");
        public final static Property AuditReplyId = new Property(2, Long.class, "auditReplyId", false, "AUDIT_REPLY_ID");
        public final static Property I_id = new Property(3, String.class, "i_id", false, "I_ID");
        public final static Property I_foreign_id = new Property(4, String.class, "i_foreign_id", false, "I_FOREIGN_ID");
        public final static Property I_type = new Property(5, String.class, "i_type", false, "I_TYPE");
        public final static Property I_img_url = new Property(6, String.class, "i_img_url", false, "I_IMG_URL");
        public final static Property I_medium_url = new Property(7, String.class, "i_medium_url", false, "I_MEDIUM_URL");
        public final static Property I_original_url = new Property(8, String.class, "i_original_url", false, "I_ORIGINAL_URL");
        public final static Property I_original_format = new Property(9, String.class, "i_original_format", false, "I_ORIGINAL_FORMAT");
        /**
         * Width and height are kept as strings in TEXT columns, not as numbers.
         */
        public final static Property I_width = new Property(10, String.class, "i_width", false, "I_WIDTH");
        public final static Property I_height = new Property(11, String.class, "i_height", false, "I_HEIGHT");
        public final static Property I_color = new Property(12, String.class, "i_color", false, "I_COLOR");
        /**
         * The only primitive property: its column is NOT NULL, it is always bound, and it is read
         * without a null check.
         */
        public final static Property I_show_order = new Property(13, int.class, "i_show_order", false, "I_SHOW_ORDER");
        public final static Property I_upload_image_url = new Property(14, String.class, "i_upload_image_url", false, "I_UPLOAD_IMAGE_URL");
    };

    /**
     * Built by the _query methods below on first use and then shared by all threads; each call
     * takes a per-thread copy before setting its parameter.
     */
    public Query<AuditImage> auditPostTable_AuditImagesQuery;
    public Query<AuditImage> auditReplyTable_AuditImagesQuery;

    /**
     * Builds the DAO from the table configuration alone, passing no session to the base class.
     */
    public AuditImageDao(DaoConfig config) {
        super(config);
    }
    
    public AuditImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false it fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties order exactly; _id as INTEGER PRIMARY KEY is SQLite's row
        // id, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUDIT_POST_ID\" INTEGER," + // 1: auditPostId
                "\"AUDIT_REPLY_ID\" INTEGER," + // 2: auditReplyId
                "\"I_ID\" TEXT," + // 3: i_id
                "\"I_FOREIGN_ID\" TEXT," + // 4: i_foreign_id
                "\"I_TYPE\" TEXT," + // 5: i_type
                "\"I_IMG_URL\" TEXT," + // 6: i_img_url
                "\"I_MEDIUM_URL\" TEXT," + // 7: i_medium_url
                "\"I_ORIGINAL_URL\" TEXT," + // 8: i_original_url
                "\"I_ORIGINAL_FORMAT\" TEXT," + // 9: i_original_format
                "\"I_WIDTH\" TEXT," + // 10: i_width
                "\"I_HEIGHT\" TEXT," + // 11: i_height
                "\"I_COLOR\" TEXT," + // 12: i_color
                "\"I_SHOW_ORDER\" INTEGER NOT NULL ," + // 13: i_show_order
                "\"I_UPLOAD_IMAGE_URL\" TEXT);"); // 14: i_upload_image_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_IMAGE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, AuditImage entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, so
        // without this it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each one is the property's position plus one; a null id
        // leaves _id NULL, so SQLite assigns the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }
 
        Long auditReplyId = entity.getAuditReplyId();
        if (auditReplyId != null) {
            stmt.bindLong(3, auditReplyId);
        }
 
        String i_id = entity.getI_id();
        if (i_id != null) {
            stmt.bindString(4, i_id);
        }
 
        String i_foreign_id = entity.getI_foreign_id();
        if (i_foreign_id != null) {
            stmt.bindString(5, i_foreign_id);
        }
 
        String i_type = entity.getI_type();
        if (i_type != null) {
            stmt.bindString(6, i_type);
        }
 
        String i_img_url = entity.getI_img_url();
        if (i_img_url != null) {
            stmt.bindString(7, i_img_url);
        }
 
        String i_medium_url = entity.getI_medium_url();
        if (i_medium_url != null) {
            stmt.bindString(8, i_medium_url);
        }
 
        String i_original_url = entity.getI_original_url();
        if (i_original_url != null) {
            stmt.bindString(9, i_original_url);
        }
 
        String i_original_format = entity.getI_original_format();
        if (i_original_format != null) {
            stmt.bindString(10, i_original_format);
        }
 
        String i_width = entity.getI_width();
        if (i_width != null) {
            stmt.bindString(11, i_width);
        }
 
        String i_height = entity.getI_height();
        if (i_height != null) {
            stmt.bindString(12, i_height);
        }
 
        String i_color = entity.getI_color();
        if (i_color != null) {
            stmt.bindString(13, i_color);
        }
        // Bound unconditionally because the property is a primitive int; a default of 0 still
        // fills the NOT NULL column.
        stmt.bindLong(14, entity.getI_show_order());
 
        String i_upload_image_url = entity.getI_upload_image_url();
        if (i_upload_image_url != null) {
            stmt.bindString(15, i_upload_image_url);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two must
     * stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, AuditImage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }
 
        Long auditReplyId = entity.getAuditReplyId();
        if (auditReplyId != null) {
            stmt.bindLong(3, auditReplyId);
        }
 
        String i_id = entity.getI_id();
        if (i_id != null) {
            stmt.bindString(4, i_id);
        }
 
        String i_foreign_id = entity.getI_foreign_id();
        if (i_foreign_id != null) {
            stmt.bindString(5, i_foreign_id);
        }
 
        String i_type = entity.getI_type();
        if (i_type != null) {
            stmt.bindString(6, i_type);
        }
 
        String i_img_url = entity.getI_img_url();
        if (i_img_url != null) {
            stmt.bindString(7, i_img_url);
        }
 
        String i_medium_url = entity.getI_medium_url();
        if (i_medium_url != null) {
            stmt.bindString(8, i_medium_url);
        }
 
        String i_original_url = entity.getI_original_url();
        if (i_original_url != null) {
            stmt.bindString(9, i_original_url);
        }
 
        String i_original_format = entity.getI_original_format();
        if (i_original_format != null) {
            stmt.bindString(10, i_original_format);
        }
 
        String i_width = entity.getI_width();
        if (i_width != null) {
            stmt.bindString(11, i_width);
        }
 
        String i_height = entity.getI_height();
        if (i_height != null) {
            stmt.bindString(12, i_height);
        }
 
        String i_color = entity.getI_color();
        if (i_color != null) {
            stmt.bindString(13, i_color);
        }
        stmt.bindLong(14, entity.getI_show_order());
 
        String i_upload_image_url = entity.getI_upload_image_url();
        if (i_upload_image_url != null) {
            stmt.bindString(15, i_upload_image_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AuditImage readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus property position, so the entity can sit anywhere in a
        // wider row; for example, with offset 3, I_SHOW_ORDER is read from column 16. Each
        // nullable column becomes null, and the argument order must match the AuditImage
        // constructor.
        AuditImage entity = new AuditImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // auditPostId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // auditReplyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // i_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // i_foreign_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // i_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // i_img_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // i_medium_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // i_original_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // i_original_format
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // i_width
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // i_height
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // i_color
            cursor.getInt(offset + 13), // i_show_order
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // i_upload_image_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AuditImage entity, int offset) {
        // Refills an existing entity in place from the same column positions as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuditPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAuditReplyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setI_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setI_foreign_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setI_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setI_img_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setI_medium_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setI_original_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setI_original_format(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setI_width(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setI_height(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setI_color(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // getInt is called without an isNull check, matching the NOT NULL column.
        entity.setI_show_order(cursor.getInt(offset + 13));
        entity.setI_upload_image_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(AuditImage entity, long rowId) {
        // Copies the row id SQLite returned for the insert into the entity, so a just-saved entity
        // knows its key; for example, rowId 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AuditImage entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AuditImage entity) {
        // Unlike getKey, this reads the id straight away, so the entity must not be null; an
        // entity with no id yet has no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "auditImages" to-many relationship of AuditPostTable. */
    public List<AuditImage> _queryAuditPostTable_AuditImages(Long auditPostId) {
        // Locks this DAO only around the lazy build, so two first callers cannot both create the
        // shared query; running the query happens outside the lock.
        synchronized (this) {
            if (auditPostTable_AuditImagesQuery == null) {
                QueryBuilder<AuditImage> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real value is set on each call
                // below.
                queryBuilder.where(Properties.AuditPostId.eq(null));
                auditPostTable_AuditImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for this thread, so setting its parameter does
        // not disturb other threads using the cached query; for example, auditPostId 7 lists every
        // image whose AUDIT_POST_ID is 7.
        Query<AuditImage> query = auditPostTable_AuditImagesQuery.forCurrentThread();
        query.setParameter(0, auditPostId);
        return query.list();
    }

    /** Internal query to resolve the "auditImages" to-many relationship of AuditReplyTable. */
    public List<AuditImage> _queryAuditReplyTable_AuditImages(Long auditReplyId) {
        // Same lazy, locked build as above, but matching AUDIT_REPLY_ID and cached in its own
        // field.
        synchronized (this) {
            if (auditReplyTable_AuditImagesQuery == null) {
                QueryBuilder<AuditImage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AuditReplyId.eq(null));
                auditReplyTable_AuditImagesQuery = queryBuilder.build();
            }
        }
        Query<AuditImage> query = auditReplyTable_AuditImagesQuery.forCurrentThread();
        query.setParameter(0, auditReplyId);
        return query.list();
    }

}
