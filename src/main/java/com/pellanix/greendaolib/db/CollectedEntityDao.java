/*
 * Maps CollectedEntity objects to rows of the COLLECTED_ENTITY table for greenDAO's AbstractDao.
 * The Properties ordinals 0 to 11 fix the column order, and every method relies on that order.
 * createTable and dropTable are the static schema hooks that DaoMaster calls. bindValues writes an
 * entity into statement parameters 1 to 12, and readEntity reads it back from a cursor at offset
 * plus ordinal. The key is appid, stored in "_id"; SQLite fills it on insert, and
 * updateKeyAfterInsert copies it back onto the entity.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.CollectedEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECTED_ENTITY".
*/
public class CollectedEntityDao extends AbstractDao<CollectedEntity, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable SQL, or schema
     * creation and queries will address different tables.
     */
    public static final String TABLENAME = "COLLECTED_ENTITY";

    /**
     * Properties of entity CollectedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is reused in three places: the column position in createTable, the
         * statement parameter index minus one in bindValues, and the cursor column minus offset in
         * readEntity. The true flag marks appid as the primary key, mapped to "_id" rather than an
         * APPID column.
         */
        public final static Property Appid = new Property(0, Long.class, "appid", true, "_id");
        public final static Property Appname = new Property(1, String.class, "appname", false, "APPNAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Downadress = new Property(3, String.class, "downadress", false, "DOWNADRESS");
        public final static Property Apptype = new Property(4, Integer.class, "apptype", false, "APPTYPE");
        public final static Property Apppackagename = new Property(5, String.class, "apppackagename", false, "APPPACKAGENAME");
        public final static Property Contentlength = new Property(6, String.class, "contentlength", false, "CONTENTLENGTH");
        /**
         * DownloadCount and ModelId are primitive int, so their columns are NOT NULL and they are
         * bound and read without null checks.
         */
        public final static Property DownloadCount = new Property(7, int.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property Breif = new Property(8, String.class, "breif", false, "BREIF");
        public final static Property ModelId = new Property(9, int.class, "modelId", false, "MODEL_ID");
        public final static Property VersionCode = new Property(10, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property GmAppId = new Property(11, String.class, "gmAppId", false, "GM_APP_ID");
    }


    public CollectedEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class, together with the per-table config.
     */
    public CollectedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so creating a table that already exists
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so an insert that
        // leaves it NULL gets a fresh id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTED_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: appid
                "\"APPNAME\" TEXT," + // 1: appname
                "\"ICON\" TEXT," + // 2: icon
                "\"DOWNADRESS\" TEXT," + // 3: downadress
                "\"APPTYPE\" INTEGER," + // 4: apptype
                "\"APPPACKAGENAME\" TEXT," + // 5: apppackagename
                "\"CONTENTLENGTH\" TEXT," + // 6: contentlength
                "\"DOWNLOAD_COUNT\" INTEGER NOT NULL ," + // 7: downloadCount
                "\"BREIF\" TEXT," + // 8: breif
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 9: modelId
                "\"VERSION_CODE\" TEXT," + // 10: versionCode
                "\"GM_APP_ID\" TEXT);"); // 11: gmAppId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true tolerates a missing table; DaoMaster.DevOpenHelper drops with true during
        // upgrades.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTED_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollectedEntity entity) {
        // A statement can be reused across inserts, and null fields are skipped rather than bound.
        // Without clearing, a previous entity's value would stay in that slot.
        stmt.clearBindings();
 
        Long appid = entity.getAppid();
        if (appid != null) {
            // Parameter index is the property ordinal plus one, since binding is 1-based. If appid
            // is null, slot 1 stays unbound and inserts NULL, so SQLite assigns the rowid.
            stmt.bindLong(1, appid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(2, appname);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String downadress = entity.getDownadress();
        if (downadress != null) {
            stmt.bindString(4, downadress);
        }
 
        Integer apptype = entity.getApptype();
        if (apptype != null) {
            stmt.bindLong(5, apptype);
        }
 
        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(6, apppackagename);
        }
 
        String contentlength = entity.getContentlength();
        if (contentlength != null) {
            stmt.bindString(7, contentlength);
        }
        // Bound with no null check, matching the NOT NULL DOWNLOAD_COUNT column; parameter 8 is
        // ordinal 7.
        stmt.bindLong(8, entity.getDownloadCount());
 
        String breif = entity.getBreif();
        if (breif != null) {
            stmt.bindString(9, breif);
        }
        // Same as downloadCount: MODEL_ID is NOT NULL, bound at parameter 10 for ordinal 9.
        stmt.bindLong(10, entity.getModelId());
 
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(11, versionCode);
        }
 
        String gmAppId = entity.getGmAppId();
        if (gmAppId != null) {
            stmt.bindString(12, gmAppId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollectedEntity entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. Both
        // overloads must change together whenever a column is added or reordered.
        stmt.clearBindings();
 
        Long appid = entity.getAppid();
        if (appid != null) {
            stmt.bindLong(1, appid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(2, appname);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String downadress = entity.getDownadress();
        if (downadress != null) {
            stmt.bindString(4, downadress);
        }
 
        Integer apptype = entity.getApptype();
        if (apptype != null) {
            stmt.bindLong(5, apptype);
        }
 
        String apppackagename = entity.getApppackagename();
        if (apppackagename != null) {
            stmt.bindString(6, apppackagename);
        }
 
        String contentlength = entity.getContentlength();
        if (contentlength != null) {
            stmt.bindString(7, contentlength);
        }
        stmt.bindLong(8, entity.getDownloadCount());
 
        String breif = entity.getBreif();
        if (breif != null) {
            stmt.bindString(9, breif);
        }
        stmt.bindLong(10, entity.getModelId());
 
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(11, versionCode);
        }
 
        String gmAppId = entity.getGmAppId();
        if (gmAppId != null) {
            stmt.bindString(12, gmAppId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every read so this entity's columns can start mid-row; for example, with
        // offset 12 the key is read from cursor column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectedEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order exactly. Nullable columns yield null on
        // SQL NULL; for example, apptype is read with getInt at offset+4 only when that column is
        // not null.
        CollectedEntity entity = new CollectedEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // appid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downadress
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // apptype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // apppackagename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentlength
            cursor.getInt(offset + 7), // downloadCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // breif
            cursor.getInt(offset + 9), // modelId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // versionCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // gmAppId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectedEntity entity, int offset) {
        // Refills an existing instance in place, with the same ordinals as the constructing
        // overload; the two must stay in step.
        entity.setAppid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownadress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApptype(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setApppackagename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentlength(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownloadCount(cursor.getInt(offset + 7));
        entity.setBreif(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModelId(cursor.getInt(offset + 9));
        entity.setVersionCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGmAppId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CollectedEntity entity, long rowId) {
        // Because "_id" aliases rowid, the row id returned by the insert is the new appid; the
        // entity is updated and the same value is returned as the key.
        entity.setAppid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectedEntity entity) {
        // A null entity yields a null key instead of dereferencing it.
        if(entity != null) {
            return entity.getAppid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CollectedEntity entity) {
        // False only while appid is null, for example before an insert has assigned one.
        return entity.getAppid() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates and refresh existing instances through the
        // in-place readEntity.
        return true;
    }
    
}
