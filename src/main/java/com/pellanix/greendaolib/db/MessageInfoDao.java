/*
 * Maps MessageInfo objects to rows of the MESSAGE_INFO SQLite table through greenDAO's
 * AbstractDao: it creates and drops the table, binds an entity's twenty-one fields into prepared
 * statements, and rebuilds entities from cursor rows. The Properties ordinals, the column order in
 * createTable, the 1-based bind indices and the cursor offsets all describe one column sequence,
 * so property n is bound at index n+1 and read at offset+n. Thirteen int and long fields go into
 * NOT NULL INTEGER columns, while eight String fields go into nullable TEXT columns. The primary
 * key is the long id, stored in the _id column at position 2.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.MessageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_INFO".
*/
public class MessageInfoDao extends AbstractDao<MessageInfo, Long> {

    /**
     * Table name as it appears, quoted, in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "MESSAGE_INFO";

    /**
     * Properties of entity MessageInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 20 must match the column positions in createTable and the cursor offsets
         * in both readEntity methods; moving one entry without the others would read and write
         * values in the wrong columns.
         */
        public final static Property AppId = new Property(0, int.class, "appId", false, "APP_ID");
        public final static Property CategoryId = new Property(1, int.class, "categoryId", false, "CATEGORY_ID");
        /**
         * Id is the only property flagged as primary key and maps to _id at ordinal 2 rather than
         * 0, which is why readKey reads offset + 2 and bindValues binds it at index 3.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
        public final static Property Creator = new Property(3, int.class, "creator", false, "CREATOR");
        public final static Property TargetContentId = new Property(4, int.class, "targetContentId", false, "TARGET_CONTENT_ID");
        public final static Property JumpKind = new Property(5, int.class, "jumpKind", false, "JUMP_KIND");
        public final static Property SysFlag = new Property(6, int.class, "sysFlag", false, "SYS_FLAG");
        public final static Property PushFlag = new Property(7, int.class, "pushFlag", false, "PUSH_FLAG");
        public final static Property TargetPlatform = new Property(8, int.class, "targetPlatform", false, "TARGET_PLATFORM");
        public final static Property TargetUser = new Property(9, int.class, "targetUser", false, "TARGET_USER");
        public final static Property Type = new Property(10, int.class, "type", false, "TYPE");
        public final static Property Readed = new Property(11, int.class, "readed", false, "READED");
        public final static Property BtnFlag = new Property(12, int.class, "btnFlag", false, "BTN_FLAG");
        /**
         * From ordinal 13 on, every property is a String mapped to a nullable TEXT column, so
         * these are the only fields that can round-trip as null.
         */
        public final static Property Content = new Property(13, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(14, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Introduction = new Property(15, String.class, "introduction", false, "INTRODUCTION");
        public final static Property LastModifiedTime = new Property(16, String.class, "lastModifiedTime", false, "LAST_MODIFIED_TIME");
        public final static Property LastModifier = new Property(17, String.class, "lastModifier", false, "LAST_MODIFIER");
        public final static Property LinkUrl = new Property(18, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Remark = new Property(19, String.class, "remark", false, "REMARK");
        public final static Property Title = new Property(20, String.class, "title", false, "TITLE");
    }


    /**
     * Passes the config, and in the second form the owning DaoSession, straight to AbstractDao; no
     * state of its own is kept.
     */
    public MessageInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MessageInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "MESSAGE_INFO" (...), which
        // is a no-op when the table already exists, while false makes SQLite report an error in
        // that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER columns are NOT NULL, matching primitive fields that cannot hold null; TEXT
        // columns accept NULL, which is what bindValues leaves in place for null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_INFO\" (" + //
                "\"APP_ID\" INTEGER NOT NULL ," + // 0: appId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: categoryId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"CREATOR\" INTEGER NOT NULL ," + // 3: creator
                "\"TARGET_CONTENT_ID\" INTEGER NOT NULL ," + // 4: targetContentId
                "\"JUMP_KIND\" INTEGER NOT NULL ," + // 5: jumpKind
                "\"SYS_FLAG\" INTEGER NOT NULL ," + // 6: sysFlag
                "\"PUSH_FLAG\" INTEGER NOT NULL ," + // 7: pushFlag
                "\"TARGET_PLATFORM\" INTEGER NOT NULL ," + // 8: targetPlatform
                "\"TARGET_USER\" INTEGER NOT NULL ," + // 9: targetUser
                "\"TYPE\" INTEGER NOT NULL ," + // 10: type
                "\"READED\" INTEGER NOT NULL ," + // 11: readed
                "\"BTN_FLAG\" INTEGER NOT NULL ," + // 12: btnFlag
                "\"CONTENT\" TEXT," + // 13: content
                "\"CREATE_TIME\" TEXT," + // 14: createTime
                "\"INTRODUCTION\" TEXT," + // 15: introduction
                "\"LAST_MODIFIED_TIME\" TEXT," + // 16: lastModifiedTime
                "\"LAST_MODIFIER\" TEXT," + // 17: lastModifier
                "\"LINK_URL\" TEXT," + // 18: linkUrl
                "\"REMARK\" TEXT," + // 19: remark
                "\"TITLE\" TEXT);"); // 20: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists false gives DROP TABLE "MESSAGE_INFO", which SQLite rejects with an
        // error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MessageInfo entity) {
        // Clearing first resets every parameter to NULL, so a null string skipped below does not
        // keep the value bound for a previous entity when the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAppId());
        stmt.bindLong(2, entity.getCategoryId());
        // The id is bound like any other column, at index 3, the 1-based slot for ordinal 2.
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getCreator());
        stmt.bindLong(5, entity.getTargetContentId());
        stmt.bindLong(6, entity.getJumpKind());
        stmt.bindLong(7, entity.getSysFlag());
        stmt.bindLong(8, entity.getPushFlag());
        stmt.bindLong(9, entity.getTargetPlatform());
        stmt.bindLong(10, entity.getTargetUser());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getReaded());
        stmt.bindLong(13, entity.getBtnFlag());
 
        // A null string is simply not bound, so its column receives the NULL left by
        // clearBindings; for example, a null content leaves index 14 unset.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(14, content);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }
 
        String lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindString(17, lastModifiedTime);
        }
 
        String lastModifier = entity.getLastModifier();
        if (lastModifier != null) {
            stmt.bindString(18, lastModifier);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(19, linkUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // Title is ordinal 20, hence index 21, the last parameter of the 21-column statement.
            stmt.bindString(21, title);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; both must
     * keep identical index order or one code path would store fields in shifted columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MessageInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAppId());
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getCreator());
        stmt.bindLong(5, entity.getTargetContentId());
        stmt.bindLong(6, entity.getJumpKind());
        stmt.bindLong(7, entity.getSysFlag());
        stmt.bindLong(8, entity.getPushFlag());
        stmt.bindLong(9, entity.getTargetPlatform());
        stmt.bindLong(10, entity.getTargetUser());
        stmt.bindLong(11, entity.getType());
        stmt.bindLong(12, entity.getReaded());
        stmt.bindLong(13, entity.getBtnFlag());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(14, content);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(15, createTime);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }
 
        String lastModifiedTime = entity.getLastModifiedTime();
        if (lastModifiedTime != null) {
            stmt.bindString(17, lastModifiedTime);
        }
 
        String lastModifier = entity.getLastModifier();
        if (lastModifier != null) {
            stmt.bindString(18, lastModifier);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(19, linkUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key comes from column 2, the _id column; a nonzero offset
        // lets the row start later in a wider cursor.
        return cursor.getLong(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public MessageInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity with constructor arguments in column order; each TEXT column is
        // checked with isNull first so a stored NULL becomes a Java null field.
        MessageInfo entity = new MessageInfo( //
            cursor.getInt(offset + 0), // appId
            cursor.getInt(offset + 1), // categoryId
            cursor.getLong(offset + 2), // id
            cursor.getInt(offset + 3), // creator
            cursor.getInt(offset + 4), // targetContentId
            cursor.getInt(offset + 5), // jumpKind
            cursor.getInt(offset + 6), // sysFlag
            cursor.getInt(offset + 7), // pushFlag
            cursor.getInt(offset + 8), // targetPlatform
            cursor.getInt(offset + 9), // targetUser
            cursor.getInt(offset + 10), // type
            cursor.getInt(offset + 11), // readed
            cursor.getInt(offset + 12), // btnFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // content
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // createTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // introduction
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // lastModifiedTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastModifier
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // linkUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remark
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageInfo entity, int offset) {
        // Overwrites every field of an existing entity from the row at the given offset, using the
        // same offsets as the constructing overload, so the two must be changed together.
        entity.setAppId(cursor.getInt(offset + 0));
        entity.setCategoryId(cursor.getInt(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setCreator(cursor.getInt(offset + 3));
        entity.setTargetContentId(cursor.getInt(offset + 4));
        entity.setJumpKind(cursor.getInt(offset + 5));
        entity.setSysFlag(cursor.getInt(offset + 6));
        entity.setPushFlag(cursor.getInt(offset + 7));
        entity.setTargetPlatform(cursor.getInt(offset + 8));
        entity.setTargetUser(cursor.getInt(offset + 9));
        entity.setType(cursor.getInt(offset + 10));
        entity.setReaded(cursor.getInt(offset + 11));
        entity.setBtnFlag(cursor.getInt(offset + 12));
        entity.setContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIntroduction(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLastModifiedTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastModifier(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLinkUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MessageInfo entity, long rowId) {
        // After an insert, the database row id becomes the entity's id; because _id is declared
        // INTEGER PRIMARY KEY, SQLite treats it as the rowid, so the two values agree.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageInfo entity) {
        // A null entity yields a null key rather than an exception; otherwise the primitive id is
        // boxed, so a non-null entity never produces a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageInfo entity) {
        // Every call throws UnsupportedOperationException; whether an entity has a key cannot be
        // queried through this method.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that existing MESSAGE_INFO rows may be updated through
        // this DAO.
        return true;
    }
    
}
