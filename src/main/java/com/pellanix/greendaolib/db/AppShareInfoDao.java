/*
 * Maps AppShareInfo objects to rows of the APP_SHARE_INFO SQLite table through greenDAO, in both
 * directions. The position numbers in Properties are shared by four places: the column order in
 * createTable, the 1-based slots in both bindValues overloads, and the cursor indexes in both
 * readEntity methods, so all four must change together. Writes go from entity to statement through
 * bindValues, and reads go from cursor to entity, either into a new object or by overwriting an
 * existing one. The String primary key is the id column at position 21 and comes from the entity
 * itself, not from SQLite. Three List fields are stored as single TEXT columns through
 * StringConverter instances held by the DAO.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.bean.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
  * DAO for table "APP_SHARE_INFO".
 */
public class AppShareInfoDao extends AbstractDao<AppShareInfo, String> {

    /**
     * Must match the quoted table name written into the CREATE and DROP statements below, which
     * repeat it as a literal instead of using this constant.
     */
    public static final String TABLENAME = "APP_SHARE_INFO";

    /**
     * Properties of entity AppShareInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its position. readEntity reads column offset plus
         * that number, and bindValues binds slot that number plus one. For example, progress is
         * read from column 0 and bound to slot 1.
         */
        public final static Property Progress = new Property(0, int.class, "progress", false, "PROGRESS");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        /**
         * Java booleans have no SQLite type of their own, so this property and apkUploadOver are
         * stored in INTEGER columns as 1 or 0.
         */
        public final static Property ImgUploadOver = new Property(2, boolean.class, "imgUploadOver", false, "IMG_UPLOAD_OVER");
        public final static Property ApkUploadOver = new Property(3, boolean.class, "apkUploadOver", false, "APK_UPLOAD_OVER");
        public final static Property ApkLocalFile = new Property(4, String.class, "apkLocalFile", false, "APK_LOCAL_FILE");
        public final static Property ApkBucket = new Property(5, String.class, "apkBucket", false, "APK_BUCKET");
        public final static Property ImgBucket = new Property(6, String.class, "imgBucket", false, "IMG_BUCKET");
        public final static Property ApkObjectKey = new Property(7, String.class, "apkObjectKey", false, "APK_OBJECT_KEY");
        public final static Property PackageName = new Property(8, String.class, "packageName", false, "PACKAGE_NAME");
        /**
         * userId, size and appId are Java long primitives, so their columns are declared NOT NULL
         * and always get bound, with no null check.
         */
        public final static Property UserId = new Property(9, long.class, "userId", false, "USER_ID");
        public final static Property Size = new Property(10, long.class, "size", false, "SIZE");
        public final static Property AppId = new Property(11, long.class, "appId", false, "APP_ID");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property Version = new Property(13, String.class, "version", false, "VERSION");
        public final static Property VersionCode = new Property(14, String.class, "versionCode", false, "VERSION_CODE");
        /**
         * The only binary field. It maps to a BLOB column and is written with bindBlob and read
         * with getBlob instead of the string calls.
         */
        public final static Property Icon = new Property(15, byte[].class, "icon", false, "ICON");
        public final static Property CustomIcon = new Property(16, String.class, "customIcon", false, "CUSTOM_ICON");
        public final static Property Introduction = new Property(17, String.class, "introduction", false, "INTRODUCTION");
        public final static Property DownloadUrl = new Property(18, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property Features = new Property(19, String.class, "features", false, "FEATURES");
        public final static Property Signature = new Property(20, String.class, "signature", false, "SIGNATURE");
        /**
         * The only property whose fourth argument is true, which marks it as the primary key. Its
         * column name is the lower-case id rather than a name derived from the field, and its
         * String type is the DAO's key type, the second type argument of AbstractDao.
         */
        public final static Property Identification = new Property(21, String.class, "identification", true, "id");
        public final static Property UploadImgIcon = new Property(22, String.class, "uploadImgIcon", false, "UPLOAD_IMG_ICON");
        public final static Property HttpAppIcon = new Property(23, String.class, "httpAppIcon", false, "HTTP_APP_ICON");
        public final static Property UploadTime = new Property(24, String.class, "uploadTime", false, "UPLOAD_TIME");
        /**
         * uploadTimeLong sits next to the text column uploadTime. Both are stored independently,
         * and nothing in this class keeps one in step with the other.
         */
        public final static Property UploadTimeLong = new Property(25, long.class, "uploadTimeLong", false, "UPLOAD_TIME_LONG");
        public final static Property UpdatePackageSize = new Property(26, long.class, "updatePackageSize", false, "UPDATE_PACKAGE_SIZE");
        public final static Property UpdateContent = new Property(27, String.class, "updateContent", false, "UPDATE_CONTENT");
        public final static Property UpdatePackageVersion = new Property(28, String.class, "updatePackageVersion", false, "UPDATE_PACKAGE_VERSION");
        public final static Property UpdatePackageVersionCode = new Property(29, String.class, "updatePackageVersionCode", false, "UPDATE_PACKAGE_VERSION_CODE");
        /**
         * This property, localImgPaths and addedTagList are declared String.class because the
         * column holds converted text. The entity side exposes a List<String>, and the converters
         * below translate between the two.
         */
        public final static Property UploadImgKeys = new Property(30, String.class, "uploadImgKeys", false, "UPLOAD_IMG_KEYS");
        public final static Property LocalImgPaths = new Property(31, String.class, "localImgPaths", false, "LOCAL_IMG_PATHS");
        public final static Property AddedTagList = new Property(32, String.class, "addedTagList", false, "ADDED_TAG_LIST");
        /**
         * Highest position is 33, so a row has 34 columns. bindValues therefore ends at slot 34
         * and readEntity at offset plus 33.
         */
        public final static Property SixtyFourSign = new Property(33, int.class, "sixtyFourSign", false, "SIXTY_FOUR_SIGN");
    }

    /**
     * Each list column has its own converter. The same instance writes the list in both bindValues
     * overloads and rebuilds it in both readEntity methods, so its two directions must round-trip
     * for a saved entity to load back unchanged.
     */
    public final StringConverter uploadImgKeysConverter = new StringConverter();
    public final StringConverter localImgPathsConverter = new StringConverter();
    public final StringConverter addedTagListConverter = new StringConverter();

    /**
     * Constructor for a DAO used without a session. The config carries the table metadata the base
     * class needs.
     */
    public AppShareInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession. The session is handed to the base
     * class, which uses it for session-level operations such as entity caching.
     */
    public AppShareInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call does nothing when the table already exists. With false,
        // creating an existing table makes SQLite report an error, which execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Property position order because readEntity reads by position. Adding a
        // column anywhere but the end would shift every later index. Columns for Java primitives
        // are NOT NULL, while reference-typed columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_SHARE_INFO\" (" + //
                "\"PROGRESS\" INTEGER NOT NULL ," + // 0: progress
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"IMG_UPLOAD_OVER\" INTEGER NOT NULL ," + // 2: imgUploadOver
                "\"APK_UPLOAD_OVER\" INTEGER NOT NULL ," + // 3: apkUploadOver
                "\"APK_LOCAL_FILE\" TEXT," + // 4: apkLocalFile
                "\"APK_BUCKET\" TEXT," + // 5: apkBucket
                "\"IMG_BUCKET\" TEXT," + // 6: imgBucket
                "\"APK_OBJECT_KEY\" TEXT," + // 7: apkObjectKey
                "\"PACKAGE_NAME\" TEXT," + // 8: packageName
                "\"USER_ID\" INTEGER NOT NULL ," + // 9: userId
                "\"SIZE\" INTEGER NOT NULL ," + // 10: size
                "\"APP_ID\" INTEGER NOT NULL ," + // 11: appId
                "\"NAME\" TEXT," + // 12: name
                "\"VERSION\" TEXT," + // 13: version
                "\"VERSION_CODE\" TEXT," + // 14: versionCode
                "\"ICON\" BLOB," + // 15: icon
                "\"CUSTOM_ICON\" TEXT," + // 16: customIcon
                "\"INTRODUCTION\" TEXT," + // 17: introduction
                "\"DOWNLOAD_URL\" TEXT," + // 18: downloadUrl
                "\"FEATURES\" TEXT," + // 19: features
                "\"SIGNATURE\" TEXT," + // 20: signature
                "\"id\" TEXT PRIMARY KEY NOT NULL ," + // 21: identification
                "\"UPLOAD_IMG_ICON\" TEXT," + // 22: uploadImgIcon
                "\"HTTP_APP_ICON\" TEXT," + // 23: httpAppIcon
                "\"UPLOAD_TIME\" TEXT," + // 24: uploadTime
                "\"UPLOAD_TIME_LONG\" INTEGER NOT NULL ," + // 25: uploadTimeLong
                "\"UPDATE_PACKAGE_SIZE\" INTEGER NOT NULL ," + // 26: updatePackageSize
                "\"UPDATE_CONTENT\" TEXT," + // 27: updateContent
                "\"UPDATE_PACKAGE_VERSION\" TEXT," + // 28: updatePackageVersion
                "\"UPDATE_PACKAGE_VERSION_CODE\" TEXT," + // 29: updatePackageVersionCode
                "\"UPLOAD_IMG_KEYS\" TEXT," + // 30: uploadImgKeys
                "\"LOCAL_IMG_PATHS\" TEXT," + // 31: localImgPaths
                "\"ADDED_TAG_LIST\" TEXT," + // 32: addedTagList
                "\"SIXTY_FOUR_SIGN\" INTEGER NOT NULL );"); // 33: sixtyFourSign
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Mirrors createTable. Without IF EXISTS, dropping a missing table throws, and with it the
        // call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_SHARE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AppShareInfo entity) {
        // The statement may be reused across entities, and null fields below are skipped rather
        // than bound. Clearing first is what turns a skipped slot into SQL NULL instead of leaving
        // the previous entity's value in it.
        stmt.clearBindings();
        // Primitive int fields are bound unconditionally with bindLong. Slot 1 is progress at
        // position 0, and slot 2 is status at position 1.
        stmt.bindLong(1, entity.getProgress());
        stmt.bindLong(2, entity.getStatus());
        // true becomes 1 and false becomes 0. readEntity turns any nonzero stored value back into
        // true.
        stmt.bindLong(3, entity.getImgUploadOver() ? 1L: 0L);
        stmt.bindLong(4, entity.getApkUploadOver() ? 1L: 0L);
 
        String apkLocalFile = entity.getApkLocalFile();
        // This pattern repeats for every reference-typed field: a null value leaves its slot
        // unbound, which stores NULL, and readEntity turns that NULL back into null.
        if (apkLocalFile != null) {
            stmt.bindString(5, apkLocalFile);
        }
 
        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(6, apkBucket);
        }
 
        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(7, imgBucket);
        }
 
        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(8, apkObjectKey);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(9, packageName);
        }
        // These three long fields have no null check because primitives cannot be null. Their
        // columns are declared NOT NULL to match.
        stmt.bindLong(10, entity.getUserId());
        stmt.bindLong(11, entity.getSize());
        stmt.bindLong(12, entity.getAppId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }
 
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(15, versionCode);
        }
 
        // A null array stays unbound and becomes NULL. A zero-length array is not null, so it is
        // bound and stored as an empty BLOB.
        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(16, icon);
        }
 
        String customIcon = entity.getCustomIcon();
        if (customIcon != null) {
            stmt.bindString(17, customIcon);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(18, introduction);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(19, downloadUrl);
        }
 
        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(20, features);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(21, signature);
        }
 
        // This is the primary key, at position 21 and slot 22. It must be set before an insert: a
        // null leaves the slot NULL, the id column's NOT NULL constraint rejects it, and the
        // insert fails.
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(22, identification);
        }
 
        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(23, uploadImgIcon);
        }
 
        String httpAppIcon = entity.getHttpAppIcon();
        if (httpAppIcon != null) {
            stmt.bindString(24, httpAppIcon);
        }
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(25, uploadTime);
        }
        // Slots 26 and 27 hold the long fields at positions 25 and 26. They sit between text
        // columns, so they are easy to misnumber when editing.
        stmt.bindLong(26, entity.getUploadTimeLong());
        stmt.bindLong(27, entity.getUpdatePackageSize());
 
        String updateContent = entity.getUpdateContent();
        if (updateContent != null) {
            stmt.bindString(28, updateContent);
        }
 
        String updatePackageVersion = entity.getUpdatePackageVersion();
        if (updatePackageVersion != null) {
            stmt.bindString(29, updatePackageVersion);
        }
 
        String updatePackageVersionCode = entity.getUpdatePackageVersionCode();
        if (updatePackageVersionCode != null) {
            stmt.bindString(30, updatePackageVersionCode);
        }
 
        // The whole list is turned into one string by the converter and bound as TEXT. Only a null
        // list is skipped; an empty list still goes through the converter, and what it stores
        // depends on StringConverter.
        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(31, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }
 
        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(32, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }
 
        List<String> addedTagList = entity.getAddedTagList();
        if (addedTagList != null) {
            stmt.bindString(33, addedTagListConverter.convertToDatabaseValue(addedTagList));
        }
        // Last slot is 34, one past the highest position 33. Adding a field means extending this
        // sequence, the matching one in the SQLiteStatement overload, and the column list in
        // createTable.
        stmt.bindLong(34, entity.getSixtyFourSign());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AppShareInfo entity) {
        // Same binding as the DatabaseStatement overload, written against Android's
        // SQLiteStatement directly. The two bodies must stay identical, or rows would differ
        // depending on which statement type the base class uses.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getProgress());
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getImgUploadOver() ? 1L: 0L);
        stmt.bindLong(4, entity.getApkUploadOver() ? 1L: 0L);
 
        String apkLocalFile = entity.getApkLocalFile();
        if (apkLocalFile != null) {
            stmt.bindString(5, apkLocalFile);
        }
 
        String apkBucket = entity.getApkBucket();
        if (apkBucket != null) {
            stmt.bindString(6, apkBucket);
        }
 
        String imgBucket = entity.getImgBucket();
        if (imgBucket != null) {
            stmt.bindString(7, imgBucket);
        }
 
        String apkObjectKey = entity.getApkObjectKey();
        if (apkObjectKey != null) {
            stmt.bindString(8, apkObjectKey);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(9, packageName);
        }
        // Unconditional long bindings, matching slots 10 to 12 in the other overload.
        stmt.bindLong(10, entity.getUserId());
        stmt.bindLong(11, entity.getSize());
        stmt.bindLong(12, entity.getAppId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }
 
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(15, versionCode);
        }
 
        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(16, icon);
        }
 
        String customIcon = entity.getCustomIcon();
        if (customIcon != null) {
            stmt.bindString(17, customIcon);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(18, introduction);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(19, downloadUrl);
        }
 
        String features = entity.getFeatures();
        if (features != null) {
            stmt.bindString(20, features);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(21, signature);
        }
 
        // Key binding at slot 22, with the same NOT NULL requirement as in the other overload.
        String identification = entity.getIdentification();
        if (identification != null) {
            stmt.bindString(22, identification);
        }
 
        String uploadImgIcon = entity.getUploadImgIcon();
        if (uploadImgIcon != null) {
            stmt.bindString(23, uploadImgIcon);
        }
 
        String httpAppIcon = entity.getHttpAppIcon();
        if (httpAppIcon != null) {
            stmt.bindString(24, httpAppIcon);
        }
 
        String uploadTime = entity.getUploadTime();
        if (uploadTime != null) {
            stmt.bindString(25, uploadTime);
        }
        stmt.bindLong(26, entity.getUploadTimeLong());
        stmt.bindLong(27, entity.getUpdatePackageSize());
 
        String updateContent = entity.getUpdateContent();
        if (updateContent != null) {
            stmt.bindString(28, updateContent);
        }
 
        String updatePackageVersion = entity.getUpdatePackageVersion();
        if (updatePackageVersion != null) {
            stmt.bindString(29, updatePackageVersion);
        }
 
        String updatePackageVersionCode = entity.getUpdatePackageVersionCode();
        if (updatePackageVersionCode != null) {
            stmt.bindString(30, updatePackageVersionCode);
        }
 
        // List columns are converted through the same converter instances the other overload uses,
        // so both paths write identical text.
        List<String> uploadImgKeys = entity.getUploadImgKeys();
        if (uploadImgKeys != null) {
            stmt.bindString(31, uploadImgKeysConverter.convertToDatabaseValue(uploadImgKeys));
        }
 
        List<String> localImgPaths = entity.getLocalImgPaths();
        if (localImgPaths != null) {
            stmt.bindString(32, localImgPathsConverter.convertToDatabaseValue(localImgPaths));
        }
 
        List<String> addedTagList = entity.getAddedTagList();
        if (addedTagList != null) {
            stmt.bindString(33, addedTagListConverter.convertToDatabaseValue(addedTagList));
        }
        // Final slot, 34, matching the other overload's last binding.
        stmt.bindLong(34, entity.getSixtyFourSign());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is not the first column; it is at position 21. With offset 0, it reads column
        // 21. If the cursor starts with 5 columns from another table, offset is 5 and it reads
        // column 26. A NULL key column yields null.
        return cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
    }    

    /** @inheritdoc */
    @Override
    public AppShareInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match both the AppShareInfo
        // constructor's parameter order and the column positions. Booleans are read as
        // getShort(...) != 0, so a stored 2 also reads as true. List columns skip the converter
        // when NULL and give null. Primitive columns are read without a null check, relying on
        // their NOT NULL declaration.
        AppShareInfo entity = new AppShareInfo( //
            cursor.getInt(offset + 0), // progress
            cursor.getInt(offset + 1), // status
            cursor.getShort(offset + 2) != 0, // imgUploadOver
            cursor.getShort(offset + 3) != 0, // apkUploadOver
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // apkLocalFile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // apkBucket
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgBucket
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // apkObjectKey
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // packageName
            cursor.getLong(offset + 9), // userId
            cursor.getLong(offset + 10), // size
            cursor.getLong(offset + 11), // appId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // version
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // versionCode
            cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15), // icon
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // customIcon
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // introduction
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // downloadUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // features
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // signature
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // identification
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // uploadImgIcon
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // httpAppIcon
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // uploadTime
            cursor.getLong(offset + 25), // uploadTimeLong
            cursor.getLong(offset + 26), // updatePackageSize
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // updateContent
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // updatePackageVersion
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // updatePackageVersionCode
            cursor.isNull(offset + 30) ? null : uploadImgKeysConverter.convertToEntityProperty(cursor.getString(offset + 30)), // uploadImgKeys
            cursor.isNull(offset + 31) ? null : localImgPathsConverter.convertToEntityProperty(cursor.getString(offset + 31)), // localImgPaths
            cursor.isNull(offset + 32) ? null : addedTagListConverter.convertToEntityProperty(cursor.getString(offset + 32)), // addedTagList
            cursor.getInt(offset + 33) // sixtyFourSign
        );
        // A new object is built from every column, positions 0 to 33 after offset. Callers that
        // need to update an existing object use the three-argument overload instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppShareInfo entity, int offset) {
        // Overwrites every field of the given entity, the key included, rather than building a new
        // one. The object keeps its identity, so other references to it see the reloaded values.
        // Columns are read at the same offsets as in the two-argument readEntity.
        entity.setProgress(cursor.getInt(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        // Same nonzero test as in the constructor path: a stored 0 gives false, and any other
        // value gives true.
        entity.setImgUploadOver(cursor.getShort(offset + 2) != 0);
        entity.setApkUploadOver(cursor.getShort(offset + 3) != 0);
        entity.setApkLocalFile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApkBucket(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgBucket(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApkObjectKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackageName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.getLong(offset + 9));
        entity.setSize(cursor.getLong(offset + 10));
        entity.setAppId(cursor.getLong(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVersionCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIcon(cursor.isNull(offset + 15) ? null : cursor.getBlob(offset + 15));
        entity.setCustomIcon(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIntroduction(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDownloadUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFeatures(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSignature(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The key is overwritten too. If the cursor row belongs to a different id, the entity ends
        // up holding that id.
        entity.setIdentification(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUploadImgIcon(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHttpAppIcon(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUploadTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUploadTimeLong(cursor.getLong(offset + 25));
        entity.setUpdatePackageSize(cursor.getLong(offset + 26));
        entity.setUpdateContent(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUpdatePackageVersion(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUpdatePackageVersionCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // A NULL column sets the list to null without calling the converter. Non-NULL text is
        // handed to the same converter that wrote it in bindValues.
        entity.setUploadImgKeys(cursor.isNull(offset + 30) ? null : uploadImgKeysConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setLocalImgPaths(cursor.isNull(offset + 31) ? null : localImgPathsConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setAddedTagList(cursor.isNull(offset + 32) ? null : addedTagListConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        // Last column, at offset plus 33, read with getInt to match its int property and NOT NULL
        // declaration.
        entity.setSixtyFourSign(cursor.getInt(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(AppShareInfo entity, long rowId) {
        // The key is the entity's own string id, not a SQLite row id, so the rowId SQLite reports
        // after the insert is ignored and the id already on the entity is returned unchanged.
        return entity.getIdentification();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AppShareInfo entity) {
        // Returns null for a null entity instead of dereferencing it. Otherwise it returns the
        // identification field, which may itself be null if it was never set.
        if(entity != null) {
            return entity.getIdentification();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppShareInfo entity) {
        // True only when identification is non-null. Unlike getKey, this method has no null guard
        // and reads from the entity directly.
        return entity.getIdentification() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Always answers true. Together with the setters used by the three-argument readEntity,
        // this lets the base class reload an existing AppShareInfo in place.
        return true;
    }
    
}
