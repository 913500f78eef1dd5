/*
 * Maps VideoUploadBean objects to rows of the VIDEO_UPLOAD_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a text id that the entity supplies. The Properties table, the CREATE TABLE
 * statement, both bindValues methods and both readEntity methods share one fixed order of 28
 * columns. In that order, property ordinal n is cursor offset n and statement bind index n + 1.
 * Writes go from the entity through bindValues into a compiled statement; reads go from a cursor
 * through readEntity, and readKey pulls out only the id. Adding, removing or reordering a field
 * means changing every one of these places together, or values land in the wrong columns.
 */
package com.torvenix.braroria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torvenix.braroria.bean.VideoUploadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import braroria.db.BraroRiaDaoSession;

/**
 * The base class drives inserts, loads and updates; this subclass supplies only the column mapping
 * and key handling for VideoUploadBean, with a String key.
 */
public class VideoUploadBeanDao extends AbstractDao<VideoUploadBean, String> {
    /**
     * Table name exposed to greenDAO; createTable and dropTable spell the same quoted name
     * literally, so a rename must touch all three.
     */
    public static final String TABLENAME = "VIDEO_UPLOAD_BEAN";

    /**
     * Each Property records ordinal, Java type, field name, primary-key flag and column name. The
     * ordinal must equal the column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {

        /**
         * Primitive types here (Integer.TYPE, Long.TYPE, Boolean.TYPE) pair with NOT NULL INTEGER
         * columns and are bound without a null check. Reference types pair with nullable TEXT or
         * BLOB columns.
         */
        public static final Property progressProperty = new Property(0, Integer.TYPE, "progress", false, "PROGRESS");

        public static final Property uploadStatusProperty = new Property(1, Integer.TYPE, "uploadStatus", false, "UPLOAD_STATUS");

        public static final Property originalPathProperty = new Property(2, String.class, "originalPath", false, "ORIGINAL_PATH");

        public static final Property tailorPathProperty = new Property(3, String.class, "tailorPath", false, "TAILOR_PATH");

        public static final Property compressPathProperty = new Property(4, String.class, "compressPath", false, "COMPRESS_PATH");

        public static final Property uploadTimeProperty = new Property(5, String.class, "uploadTime", false, "UPLOAD_TIME");

        public static final Property uploadTimeLongProperty = new Property(6, Long.TYPE, "uploadTimeLong", false, "UPLOAD_TIME_LONG");

        public static final Property videoObjectKeyProperty = new Property(7, String.class, "videoObjectKey", false, "VIDEO_OBJECT_KEY");

        public static final Property videoBucketProperty = new Property(8, String.class, "videoBucket", false, "VIDEO_BUCKET");

        public static final Property videoPathObjectKeyNameProperty = new Property(9, String.class, "videoPathObjectKeyName", false, "VIDEO_PATH_OBJECT_KEY_NAME");

        public static final Property videoLocalFileProperty = new Property(10, String.class, "videoLocalFile", false, "VIDEO_LOCAL_FILE");

        /**
         * The only byte array field, stored as a BLOB, bound with bindBlob and read back with
         * getBlob.
         */
        public static final Property iconProperty = new Property(11, byte[].class, "icon", false, "ICON");

        public static final Property nameProperty = new Property(12, String.class, "name", false, "NAME");

        public static final Property sizeProperty = new Property(13, Long.TYPE, "size", false, "SIZE");

        public static final Property durationProperty = new Property(14, Long.TYPE, "duration", false, "DURATION");

        public static final Property userIdProperty = new Property(15, Long.TYPE, "userId", false, "USER_ID");

        public static final Property descriptionProperty = new Property(16, String.class, "description", false, "DESCRIPTION");

        public static final Property gameNameProperty = new Property(17, String.class, "gameName", false, "GAME_NAME");

        public static final Property gameIdProperty = new Property(18, Long.TYPE, "gameId", false, "GAME_ID");

        /**
         * A boolean kept in an INTEGER column as 1 or 0, since SQLite has no boolean column type.
         */
        public static final Property saveDraftsProperty = new Property(19, Boolean.TYPE, "saveDrafts", false, "SAVE_DRAFTS");

        public static final Property imagePathProperty = new Property(20, String.class, "imagePath", false, "IMAGE_PATH");

        public static final Property imageHttpProperty = new Property(21, String.class, "imageHttp", false, "IMAGE_HTTP");

        public static final Property imageBucketProperty = new Property(22, String.class, "imageBucket", false, "IMAGE_BUCKET");

        public static final Property imageObjectKeyProperty = new Property(23, String.class, "imageObjectKey", false, "IMAGE_OBJECT_KEY");

        public static final Property videoHttpProperty = new Property(24, String.class, "videoHttp", false, "VIDEO_HTTP");

        public static final Property widthProperty = new Property(25, Integer.TYPE, "width", false, "WIDTH");

        public static final Property heighProperty = new Property(26, Integer.TYPE, "heigh", false, "HEIGH");

        /**
         * The only primary-key property, placed last at ordinal 27. Unlike the other properties,
         * its column is the lowercase "id" while the Java field is identification.
         */
        public static final Property identificationProperty = new Property(27, String.class, "identification", true, "id");

    }

    /**
     * Config-only form: the base class gets the table metadata but no session.
     */
    public VideoUploadBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session form, which also hands the BraroRiaDaoSession to the base class along with the
     * config.
     */
    public VideoUploadBeanDao(DaoConfig config, BraroRiaDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
     * against a database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. For example, UPLOAD_TIME_LONG is
        // the seventh column, ordinal 6, bound at index 7 and read at offset + 6. Only "id" is the
        // key, a TEXT PRIMARY KEY NOT NULL, so the key comes from the entity rather than being
        // generated on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_UPLOAD_BEAN\" (" +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," +
                "\"ORIGINAL_PATH\" TEXT," +
                "\"TAILOR_PATH\" TEXT," +
                "\"COMPRESS_PATH\" TEXT," +
                "\"UPLOAD_TIME\" TEXT," +
                "\"UPLOAD_TIME_LONG\" INTEGER NOT NULL ," +
                "\"VIDEO_OBJECT_KEY\" TEXT," +
                "\"VIDEO_BUCKET\" TEXT," +
                "\"VIDEO_PATH_OBJECT_KEY_NAME\" TEXT," +
                "\"VIDEO_LOCAL_FILE\" TEXT," +
                "\"ICON\" BLOB," +
                "\"NAME\" TEXT," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"DESCRIPTION\" TEXT," +
                "\"GAME_NAME\" TEXT," +
                "\"GAME_ID\" INTEGER NOT NULL ," +
                "\"SAVE_DRAFTS\" INTEGER NOT NULL ," +
                "\"IMAGE_PATH\" TEXT," +
                "\"IMAGE_HTTP\" TEXT," +
                "\"IMAGE_BUCKET\" TEXT," +
                "\"IMAGE_OBJECT_KEY\" TEXT," +
                "\"VIDEO_HTTP\" TEXT," +
                "\"WIDTH\" INTEGER NOT NULL ," +
                "\"HEIGH\" INTEGER NOT NULL ," +
                "\"id\" TEXT PRIMARY KEY NOT NULL );");
    }

    /**
     * With ifExists true, a missing table is not an error; without it, dropping a table that does
     * not exist makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_UPLOAD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity's 28 fields to greenDAO's statement wrapper for an insert or update. The
     * SQLiteStatement overload below must bind the same indexes in the same way.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, VideoUploadBean entity) {
        // Null fields below are skipped rather than bound, and the statement can be reused between
        // rows. Clearing first resets every index to NULL; without it, a null field would keep the
        // previous entity's value.
        stmt.clearBindings();

        // Bind indexes are 1-based, one above the property ordinal: progress is ordinal 0 and
        // binds at 1, uploadStatus is ordinal 1 and binds at 2.
        stmt.bindLong(1, entity.getProgress());
        stmt.bindLong(2, entity.getUploadStatus());

        // Nullable text fields bind only when non-null; a null leaves the cleared index as SQL
        // NULL in a nullable column.
        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(3, originalPath);
        }

        String tailorPath = entity.getTailorPath();
        if (tailorPath != null) {
            stmt.bindString(4, tailorPath);
        }

        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(5, compressPath);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(6, uploadTime);
        }
        // Primitive fields bind unconditionally, which keeps their NOT NULL columns satisfied.
        stmt.bindLong(7, entity.getUploadTimeLong());

        String videoObjectKey = entity.getVideoObjectKey();
        if (videoObjectKey != null) {
            stmt.bindString(8, videoObjectKey);
        }

        String videoBucket = entity.getVideoBucket();
        if (videoBucket != null) {
            stmt.bindString(9, videoBucket);
        }

        String videoPathObjectKeyName = entity.getVideoPathObjectKeyName();
        if (videoPathObjectKeyName != null) {
            stmt.bindString(10, videoPathObjectKeyName);
        }

        String videoLocalFile = entity.getVideoLocalFile();
        if (videoLocalFile != null) {
            stmt.bindString(11, videoLocalFile);
        }

        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(12, icon);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
        stmt.bindLong(14, entity.getSize());
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, entity.getUserId());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(17, description);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(18, gameName);
        }
        stmt.bindLong(19, entity.getGameId());
        // true becomes 1 and false becomes 0; readEntity turns this back into a boolean by testing
        // for non-zero.
        stmt.bindLong(20, entity.getSaveDrafts() ? 1L : 0L);

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(21, imagePath);
        }

        String imageHttp = entity.getImageHttp();
        if (imageHttp != null) {
            stmt.bindString(22, imageHttp);
        }

        String imageBucket = entity.getImageBucket();
        if (imageBucket != null) {
            stmt.bindString(23, imageBucket);
        }

        String imageObjectKey = entity.getImageObjectKey();
        if (imageObjectKey != null) {
            stmt.bindString(24, imageObjectKey);
        }

        String videoHttp = entity.getVideoHttp();
        if (videoHttp != null) {
            stmt.bindString(25, videoHttp);
        }
        stmt.bindLong(26, entity.getWidth());
        stmt.bindLong(27, entity.getHeigh());

        // The key binds last, at index 28. If identification is null, the index stays NULL and the
        // NOT NULL primary key refuses the row, so the id must be set before inserting.
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(28, identification);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a plain Android SQLiteStatement; the
     * two must stay identical field by field.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VideoUploadBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getProgress());
        stmt.bindLong(2, entity.getUploadStatus());

        String originalPath = entity.getOriginalPath();
        if (originalPath != null) {
            stmt.bindString(3, originalPath);
        }

        String tailorPath = entity.getTailorPath();
        if (tailorPath != null) {
            stmt.bindString(4, tailorPath);
        }

        String compressPath = entity.getCompressPath();
        if (compressPath != null) {
            stmt.bindString(5, compressPath);
        }

        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(6, uploadTime);
        }
        stmt.bindLong(7, entity.getUploadTimeLong());

        String videoObjectKey = entity.getVideoObjectKey();
        if (videoObjectKey != null) {
            stmt.bindString(8, videoObjectKey);
        }

        String videoBucket = entity.getVideoBucket();
        if (videoBucket != null) {
            stmt.bindString(9, videoBucket);
        }

        String videoPathObjectKeyName = entity.getVideoPathObjectKeyName();
        if (videoPathObjectKeyName != null) {
            stmt.bindString(10, videoPathObjectKeyName);
        }

        String videoLocalFile = entity.getVideoLocalFile();
        if (videoLocalFile != null) {
            stmt.bindString(11, videoLocalFile);
        }

        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(12, icon);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
        stmt.bindLong(14, entity.getSize());
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, entity.getUserId());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(17, description);
        }

        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(18, gameName);
        }
        stmt.bindLong(19, entity.getGameId());
        stmt.bindLong(20, entity.getSaveDrafts() ? 1L : 0L);

        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(21, imagePath);
        }

        String imageHttp = entity.getImageHttp();
        if (imageHttp != null) {
            stmt.bindString(22, imageHttp);
        }

        String imageBucket = entity.getImageBucket();
        if (imageBucket != null) {
            stmt.bindString(23, imageBucket);
        }

        String imageObjectKey = entity.getImageObjectKey();
        if (imageObjectKey != null) {
            stmt.bindString(24, imageObjectKey);
        }

        String videoHttp = entity.getVideoHttp();
        if (videoHttp != null) {
            stmt.bindString(25, videoHttp);
        }
        stmt.bindLong(26, entity.getWidth());
        stmt.bindLong(27, entity.getHeigh());

        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(28, identification);
        }
    }

    /**
     * Reads only the key column. offset is where this table's columns start in the cursor: with
     * offset 0 the id is column 27, and with offset 10 (ten columns of another table first) it is
     * column 37.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
    }

    /**
     * Builds a new entity through its 28-argument constructor in ordinal order, so the argument
     * order must match the constructor's parameter order exactly.
     */
    @Override
    public VideoUploadBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull and turned into Java null. NOT NULL columns are
        // read directly with getInt, getLong or getShort, with no null check.
        VideoUploadBean entity = new VideoUploadBean(
                cursor.getInt(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.getLong(offset + 13),
                cursor.getLong(offset + 14),
                cursor.getLong(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.getLong(offset + 18),
                cursor.getShort(offset + 19) != 0,
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.getInt(offset + 25),
                cursor.getInt(offset + 26),
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27)
        );
        // The caller receives a fresh object holding every column of the current cursor row.
        return entity;
    }

    /**
     * Refills an existing entity from the cursor row instead of creating one. Every field is
     * overwritten, nulls included, so no earlier value on the object survives.
     */
    @Override
    public void readEntity(Cursor cursor, VideoUploadBean entity, int offset) {
        entity.setProgress(cursor.getInt(offset + 0));
        entity.setUploadStatus(cursor.getInt(offset + 1));
        entity.setOriginalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTailorPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompressPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUploadTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploadTimeLong(cursor.getLong(offset + 6));
        entity.setVideoObjectKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoBucket(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoPathObjectKeyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoLocalFile(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIcon(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSize(cursor.getLong(offset + 13));
        entity.setDuration(cursor.getLong(offset + 14));
        entity.setUserId(cursor.getLong(offset + 15));
        entity.setDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGameName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGameId(cursor.getLong(offset + 18));
        // Any non-zero value reads as true, so a stored 1 gives true and a stored 0 gives false.
        entity.setSaveDrafts(cursor.getShort(offset + 19) != 0);
        entity.setImagePath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImageHttp(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImageBucket(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setImageObjectKey(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideoHttp(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWidth(cursor.getInt(offset + 25));
        entity.setHeigh(cursor.getInt(offset + 26));
        // The key is written back too, so after the refill the entity's identification matches the
        // row that was read.
        entity.setIdentification(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    }

    /**
     * The key is the entity's own text id, not the SQLite rowId. rowId is therefore ignored, and
     * the id set before the insert is returned unchanged.
     */
    @Override
    public final String updateKeyAfterInsert(VideoUploadBean entity, long rowId) {
        return entity.getIdentification();
    }

    /**
     * A null entity yields a null key rather than an error; otherwise the key is identification as
     * stored on the object.
     */
    @Override
    public String getKey(VideoUploadBean entity) {
        if (entity != null) {
            return entity.getIdentification();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed whenever identification is non-null. Unlike getKey, this method
     * reads the entity directly, so it must not be passed null.
     */
    @Override
    public boolean hasKey(VideoUploadBean entity) {
        return entity.getIdentification() != null;
    }

    /**
     * Returning true reports to the base class that stored entities of this type may be updated in
     * place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
