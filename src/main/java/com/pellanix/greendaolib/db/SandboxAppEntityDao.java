/*
 * Maps SandboxAppEntity objects to rows of the SANDBOX_APP_ENTITY table for greenDAO, keyed by the
 * package name string. The Properties ordinals, the column order in createTable, the 1-based
 * parameter indexes in both bindValues methods and the cursor offsets in both readEntity methods
 * all follow one sequence of 18 columns, so adding or moving a field means changing each of them
 * together. Booleans are stored as 1 or 0 integers, every primitive field is a NOT NULL column,
 * and the four text columns other than the key may hold NULL.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.SandboxAppEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SANDBOX_APP_ENTITY".
*/
public class SandboxAppEntityDao extends AbstractDao<SandboxAppEntity, String> {

    /**
     * Same name as the quoted table in createTable and dropTable, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "SANDBOX_APP_ENTITY";

    /**
     * Properties of entity SandboxAppEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PackageName is the only property flagged as primary key; ordinal n is cursor column
         * offset+n and statement parameter n+1, so AppId (ordinal 4) is read at offset+4 and bound
         * at index 5.
         */
        public final static Property PackageName = new Property(0, String.class, "packageName", true, "PACKAGE_NAME");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ApkPath = new Property(2, String.class, "apkPath", false, "APK_PATH");
        /**
         * Declared boolean but kept in an INTEGER column, converted to 1 or 0 on write and back
         * with a non-zero test on read.
         */
        public final static Property IsRemotApk = new Property(3, boolean.class, "isRemotApk", false, "IS_REMOT_APK");
        public final static Property AppId = new Property(4, long.class, "appId", false, "APP_ID");
        public final static Property CanAccelerate = new Property(5, boolean.class, "canAccelerate", false, "CAN_ACCELERATE");
        public final static Property AccelerateSize = new Property(6, int.class, "accelerateSize", false, "ACCELERATE_SIZE");
        public final static Property IsOpenState = new Property(7, boolean.class, "isOpenState", false, "IS_OPEN_STATE");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property SecondPlay = new Property(9, int.class, "secondPlay", false, "SECOND_PLAY");
        public final static Property NeddGooglPlay = new Property(10, int.class, "neddGooglPlay", false, "NEDD_GOOGL_PLAY");
        public final static Property NetWork = new Property(11, int.class, "netWork", false, "NET_WORK");
        public final static Property IsTop = new Property(12, boolean.class, "isTop", false, "IS_TOP");
        public final static Property InstallTime = new Property(13, long.class, "installTime", false, "INSTALL_TIME");
        public final static Property OpenGameTime = new Property(14, long.class, "openGameTime", false, "OPEN_GAME_TIME");
        public final static Property AddTopTime = new Property(15, long.class, "addTopTime", false, "ADD_TOP_TIME");
        public final static Property IconHttp = new Property(16, String.class, "iconHttp", false, "ICON_HTTP");
        public final static Property IconBase64 = new Property(17, String.class, "iconBase64", false, "ICON_BASE64");
    }


    public SandboxAppEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SandboxAppEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each text column except PACKAGE_NAME lacks NOT NULL, matching the null checks in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SANDBOX_APP_ENTITY\" (" + //
                "\"PACKAGE_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: packageName
                "\"NAME\" TEXT," + // 1: name
                "\"APK_PATH\" TEXT," + // 2: apkPath
                "\"IS_REMOT_APK\" INTEGER NOT NULL ," + // 3: isRemotApk
                "\"APP_ID\" INTEGER NOT NULL ," + // 4: appId
                "\"CAN_ACCELERATE\" INTEGER NOT NULL ," + // 5: canAccelerate
                "\"ACCELERATE_SIZE\" INTEGER NOT NULL ," + // 6: accelerateSize
                "\"IS_OPEN_STATE\" INTEGER NOT NULL ," + // 7: isOpenState
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"SECOND_PLAY\" INTEGER NOT NULL ," + // 9: secondPlay
                "\"NEDD_GOOGL_PLAY\" INTEGER NOT NULL ," + // 10: neddGooglPlay
                "\"NET_WORK\" INTEGER NOT NULL ," + // 11: netWork
                "\"IS_TOP\" INTEGER NOT NULL ," + // 12: isTop
                "\"INSTALL_TIME\" INTEGER NOT NULL ," + // 13: installTime
                "\"OPEN_GAME_TIME\" INTEGER NOT NULL ," + // 14: openGameTime
                "\"ADD_TOP_TIME\" INTEGER NOT NULL ," + // 15: addTopTime
                "\"ICON_HTTP\" TEXT," + // 16: iconHttp
                "\"ICON_BASE64\" TEXT);"); // 17: iconBase64
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SANDBOX_APP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SandboxAppEntity entity) {
        // Clearing first resets every parameter to NULL, so a null string field skipped below is
        // stored as NULL instead of keeping the value bound for an earlier entity on a reused
        // statement.
        stmt.clearBindings();
 
        String packageName = entity.getPackageName();
        // A null packageName leaves parameter 1 NULL, which the NOT NULL primary key column
        // rejects on insert.
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String apkPath = entity.getApkPath();
        if (apkPath != null) {
            stmt.bindString(3, apkPath);
        }
        // true is bound as 1L and false as 0L; readEntity reverses this with getShort(...) != 0.
        stmt.bindLong(4, entity.getIsRemotApk() ? 1L: 0L);
        // Primitive fields are bound without a null check since they cannot be null, filling
        // parameters 5 through 16 in column order.
        stmt.bindLong(5, entity.getAppId());
        stmt.bindLong(6, entity.getCanAccelerate() ? 1L: 0L);
        stmt.bindLong(7, entity.getAccelerateSize());
        stmt.bindLong(8, entity.getIsOpenState() ? 1L: 0L);
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getSecondPlay());
        stmt.bindLong(11, entity.getNeddGooglPlay());
        stmt.bindLong(12, entity.getNetWork());
        stmt.bindLong(13, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(14, entity.getInstallTime());
        stmt.bindLong(15, entity.getOpenGameTime());
        stmt.bindLong(16, entity.getAddTopTime());
 
        // Icon columns are the last two parameters, 17 and 18, matching ordinals 16 and 17.
        String iconHttp = entity.getIconHttp();
        if (iconHttp != null) {
            stmt.bindString(17, iconHttp);
        }
 
        String iconBase64 = entity.getIconBase64();
        if (iconBase64 != null) {
            stmt.bindString(18, iconBase64);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on the Android statement type; both must
     * keep the identical parameter order or one path will write columns shifted.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SandboxAppEntity entity) {
        stmt.clearBindings();
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(1, packageName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String apkPath = entity.getApkPath();
        if (apkPath != null) {
            stmt.bindString(3, apkPath);
        }
        stmt.bindLong(4, entity.getIsRemotApk() ? 1L: 0L);
        stmt.bindLong(5, entity.getAppId());
        stmt.bindLong(6, entity.getCanAccelerate() ? 1L: 0L);
        stmt.bindLong(7, entity.getAccelerateSize());
        stmt.bindLong(8, entity.getIsOpenState() ? 1L: 0L);
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getSecondPlay());
        stmt.bindLong(11, entity.getNeddGooglPlay());
        stmt.bindLong(12, entity.getNetWork());
        stmt.bindLong(13, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(14, entity.getInstallTime());
        stmt.bindLong(15, entity.getOpenGameTime());
        stmt.bindLong(16, entity.getAddTopTime());
 
        String iconHttp = entity.getIconHttp();
        if (iconHttp != null) {
            stmt.bindString(17, iconHttp);
        }
 
        String iconBase64 = entity.getIconBase64();
        if (iconBase64 != null) {
            stmt.bindString(18, iconBase64);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column at offset+0 is read; a NULL there yields null rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SandboxAppEntity readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order from offset+0 to offset+17, where offset is the
        // cursor column at which this entity's 18 columns begin.
        SandboxAppEntity entity = new SandboxAppEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // packageName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apkPath
            cursor.getShort(offset + 3) != 0, // isRemotApk
            cursor.getLong(offset + 4), // appId
            cursor.getShort(offset + 5) != 0, // canAccelerate
            cursor.getInt(offset + 6), // accelerateSize
            cursor.getShort(offset + 7) != 0, // isOpenState
            cursor.getInt(offset + 8), // type
            cursor.getInt(offset + 9), // secondPlay
            cursor.getInt(offset + 10), // neddGooglPlay
            cursor.getInt(offset + 11), // netWork
            cursor.getShort(offset + 12) != 0, // isTop
            cursor.getLong(offset + 13), // installTime
            cursor.getLong(offset + 14), // openGameTime
            cursor.getLong(offset + 15), // addTopTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // iconHttp
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // iconBase64
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SandboxAppEntity entity, int offset) {
        // Refreshes an existing instance in place instead of allocating a new one, reading the
        // same columns at the same offsets as the constructor-based readEntity.
        entity.setPackageName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApkPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRemotApk(cursor.getShort(offset + 3) != 0);
        entity.setAppId(cursor.getLong(offset + 4));
        entity.setCanAccelerate(cursor.getShort(offset + 5) != 0);
        entity.setAccelerateSize(cursor.getInt(offset + 6));
        entity.setIsOpenState(cursor.getShort(offset + 7) != 0);
        entity.setType(cursor.getInt(offset + 8));
        entity.setSecondPlay(cursor.getInt(offset + 9));
        entity.setNeddGooglPlay(cursor.getInt(offset + 10));
        entity.setNetWork(cursor.getInt(offset + 11));
        entity.setIsTop(cursor.getShort(offset + 12) != 0);
        entity.setInstallTime(cursor.getLong(offset + 13));
        entity.setOpenGameTime(cursor.getLong(offset + 14));
        entity.setAddTopTime(cursor.getLong(offset + 15));
        entity.setIconHttp(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIconBase64(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(SandboxAppEntity entity, long rowId) {
        // The key is the package name rather than the SQLite row id, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getPackageName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SandboxAppEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPackageName();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SandboxAppEntity entity) {
        // An entity counts as keyed only once its package name is set; an empty string still
        // counts as a key.
        return entity.getPackageName() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that loaded instances of this type may be updated and
        // refreshed in place.
        return true;
    }
}
