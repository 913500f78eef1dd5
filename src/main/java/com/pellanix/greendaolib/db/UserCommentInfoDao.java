/*
 * Maps UserCommentInfo objects to the USER_COMMENT_INFO table, using appId as a long key stored in
 * the "_id" INTEGER PRIMARY KEY column. Four columns in a fixed order are shared by Properties,
 * createTable, bindValues and readEntity. The list of image paths is turned into one text value by
 * imgPathsConverter on write and back on read, and after an insert the row id SQLite assigns is
 * written back into appId.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.StringConverter;
import com.pellanix.greendaolib.bean.UserCommentInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_COMMENT_INFO".
*/
public class UserCommentInfoDao extends AbstractDao<UserCommentInfo, Long> {

    public static final String TABLENAME = "USER_COMMENT_INFO";

    /**
     * Properties of entity UserCommentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * In SQLite an INTEGER PRIMARY KEY column is the row id itself, so appId and the row id
         * are always the same number.
         */
        public final static Property AppId = new Property(0, long.class, "appId", true, "_id");
        public final static Property StarStep = new Property(1, float.class, "starStep", false, "STAR_STEP");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ImgPaths = new Property(3, String.class, "imgPaths", false, "IMG_PATHS");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods.
     */
    public final StringConverter imgPathsConverter = new StringConverter();

    public UserCommentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserCommentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COMMENT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: appId
                "\"STAR_STEP\" REAL NOT NULL ," + // 1: starStep
                "\"CONTENT\" TEXT," + // 2: content
                "\"IMG_PATHS\" TEXT);"); // 3: imgPaths
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COMMENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserCommentInfo entity) {
        stmt.clearBindings();
        // appId is always bound, so an insert stores that exact row id; inserting a second entity
        // with an appId already present fails on the primary key.
        stmt.bindLong(1, entity.getAppId());
        // The float is widened to double for binding and narrowed back with getFloat when read.
        stmt.bindDouble(2, entity.getStarStep());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        List<String> imgPaths = entity.getImgPaths();
        // A null list leaves parameter 4 NULL after clearBindings, and readEntity turns a NULL
        // column back into null without calling the converter.
        if (imgPaths != null) {
            stmt.bindString(4, imgPathsConverter.convertToDatabaseValue(imgPaths));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserCommentInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAppId());
        stmt.bindDouble(2, entity.getStarStep());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        List<String> imgPaths = entity.getImgPaths();
        if (imgPaths != null) {
            stmt.bindString(4, imgPathsConverter.convertToDatabaseValue(imgPaths));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since the primary key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserCommentInfo readEntity(Cursor cursor, int offset) {
        UserCommentInfo entity = new UserCommentInfo( //
            cursor.getLong(offset + 0), // appId
            cursor.getFloat(offset + 1), // starStep
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : imgPathsConverter.convertToEntityProperty(cursor.getString(offset + 3)) // imgPaths
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserCommentInfo entity, int offset) {
        entity.setAppId(cursor.getLong(offset + 0));
        entity.setStarStep(cursor.getFloat(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgPaths(cursor.isNull(offset + 3) ? null : imgPathsConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserCommentInfo entity, long rowId) {
        // Copies the assigned row id into the entity, so an insert that gets row id 42 leaves
        // appId at 42 and returns 42 as the key.
        entity.setAppId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserCommentInfo entity) {
        if(entity != null) {
            return entity.getAppId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserCommentInfo entity) {
        // Throws on every call, whatever the entity holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
