package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AuditApp;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AUDIT_APP".
 */
public class AuditAppDao extends AbstractDao<AuditApp, Long> {

    public static final String TABLENAME = "AUDIT_APP";

    /**
     * Properties of entity AuditApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuditPostId = new Property(1, Long.class, "auditPostId", false, "AUDIT_POST_ID");
        public final static Property AuditReplyId = new Property(2, Long.class, "auditReplyId", false, "AUDIT_REPLY_ID");
        public final static Property A_sizeName = new Property(3, String.class, "a_sizeName", false, "A_SIZE_NAME");
        public final static Property A_icon = new Property(4, String.class, "a_icon", false, "A_ICON");
        public final static Property A_name = new Property(5, String.class, "a_name", false, "A_NAME");
        public final static Property A_show_order = new Property(6, String.class, "a_show_order", false, "A_SHOW_ORDER");
        public final static Property A_app_id = new Property(7, String.class, "a_app_id", false, "A_APP_ID");
        public final static Property A_downloadCount = new Property(8, String.class, "a_downloadCount", false, "A_DOWNLOAD_COUNT");
        public final static Property A_packageName = new Property(9, String.class, "a_packageName", false, "A_PACKAGE_NAME");
        public final static Property A_downloadUrl = new Property(10, String.class, "a_downloadUrl", false, "A_DOWNLOAD_URL");
        public final static Property A_appMd5 = new Property(11, String.class, "a_appMd5", false, "A_APP_MD5");
        public final static Property A_version = new Property(12, String.class, "a_version", false, "A_VERSION");
        public final static Property A_sysflag = new Property(13, String.class, "a_sysflag", false, "A_SYSFLAG");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
    }

    private Query<AuditApp> AuditPostTable_AuditAppsQuery;
    private Query<AuditApp> AuditReplyTable_AuditAppsQuery;

    public AuditAppDao(DaoConfig config) {
        super(config);
    }

    public AuditAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_APP\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AUDIT_POST_ID\" INTEGER," + // 1: auditPostId
                "\"AUDIT_REPLY_ID\" INTEGER," + // 2: auditReplyId
                "\"A_SIZE_NAME\" TEXT," + // 3: a_sizeName
                "\"A_ICON\" TEXT," + // 4: a_icon
                "\"A_NAME\" TEXT," + // 5: a_name
                "\"A_SHOW_ORDER\" TEXT," + // 6: a_show_order
                "\"A_APP_ID\" TEXT," + // 7: a_app_id
                "\"A_DOWNLOAD_COUNT\" TEXT," + // 8: a_downloadCount
                "\"A_PACKAGE_NAME\" TEXT," + // 9: a_packageName
                "\"A_DOWNLOAD_URL\" TEXT," + // 10: a_downloadUrl
                "\"A_APP_MD5\" TEXT," + // 11: a_appMd5
                "\"A_VERSION\" TEXT," + // 12: a_version
                "\"A_SYSFLAG\" TEXT," + // 13: a_sysflag
                "\"STATUS\" INTEGER NOT NULL );"); // 14: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_APP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditApp entity) {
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
        String a_sizeName = entity.getA_sizeName();
        if (a_sizeName != null) {
            stmt.bindString(4, a_sizeName);
        }
        String a_icon = entity.getA_icon();
        if (a_icon != null) {
            stmt.bindString(5, a_icon);
        }
        String a_name = entity.getA_name();
        if (a_name != null) {
            stmt.bindString(6, a_name);
        }
        String a_show_order = entity.getA_show_order();
        if (a_show_order != null) {
            stmt.bindString(7, a_show_order);
        }
        String a_app_id = entity.getA_app_id();
        if (a_app_id != null) {
            stmt.bindString(8, a_app_id);
        }
        String a_downloadCount = entity.getA_downloadCount();
        if (a_downloadCount != null) {
            stmt.bindString(9, a_downloadCount);
        }
        String a_packageName = entity.getA_packageName();
        if (a_packageName != null) {
            stmt.bindString(10, a_packageName);
        }
        String a_downloadUrl = entity.getA_downloadUrl();
        if (a_downloadUrl != null) {
            stmt.bindString(11, a_downloadUrl);
        }
        String a_appMd5 = entity.getA_appMd5();
        if (a_appMd5 != null) {
            stmt.bindString(12, a_appMd5);
        }
        String a_version = entity.getA_version();
        if (a_version != null) {
            stmt.bindString(13, a_version);
        }
        String a_sysflag = entity.getA_sysflag();
        if (a_sysflag != null) {
            stmt.bindString(14, a_sysflag);
        }
        stmt.bindLong(15, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditApp entity) {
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
        String a_sizeName = entity.getA_sizeName();
        if (a_sizeName != null) {
            stmt.bindString(4, a_sizeName);
        }
        String a_icon = entity.getA_icon();
        if (a_icon != null) {
            stmt.bindString(5, a_icon);
        }
        String a_name = entity.getA_name();
        if (a_name != null) {
            stmt.bindString(6, a_name);
        }
        String a_show_order = entity.getA_show_order();
        if (a_show_order != null) {
            stmt.bindString(7, a_show_order);
        }
        String a_app_id = entity.getA_app_id();
        if (a_app_id != null) {
            stmt.bindString(8, a_app_id);
        }
        String a_downloadCount = entity.getA_downloadCount();
        if (a_downloadCount != null) {
            stmt.bindString(9, a_downloadCount);
        }
        String a_packageName = entity.getA_packageName();
        if (a_packageName != null) {
            stmt.bindString(10, a_packageName);
        }
        String a_downloadUrl = entity.getA_downloadUrl();
        if (a_downloadUrl != null) {
            stmt.bindString(11, a_downloadUrl);
        }
        String a_appMd5 = entity.getA_appMd5();
        if (a_appMd5 != null) {
            stmt.bindString(12, a_appMd5);
        }
        String a_version = entity.getA_version();
        if (a_version != null) {
            stmt.bindString(13, a_version);
        }
        String a_sysflag = entity.getA_sysflag();
        if (a_sysflag != null) {
            stmt.bindString(14, a_sysflag);
        }
        stmt.bindLong(15, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditApp readEntity(Cursor cursor, int offset) {
        AuditApp entity = new AuditApp();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditApp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuditPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAuditReplyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setA_sizeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setA_icon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setA_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setA_show_order(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setA_app_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setA_downloadCount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setA_packageName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setA_downloadUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setA_appMd5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setA_version(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setA_sysflag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(AuditApp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditApp entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(AuditApp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "auditApps" to-many relationship of AuditPostTable. */
    public List<AuditApp> _queryAuditPostTable_AuditApps(Long auditPostId) {
        synchronized (this) {
            if (AuditPostTable_AuditAppsQuery == null) {
                QueryBuilder<AuditApp> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AuditPostId.eq(null));
                AuditPostTable_AuditAppsQuery = queryBuilder.build();
            }
        }
        Query<AuditApp> query = AuditPostTable_AuditAppsQuery.forCurrentThread();
        query.setParameter(0, auditPostId);
        return query.list();
    }

    /** Internal query to resolve the "auditApps" to-many relationship of AuditReplyTable. */
    public List<AuditApp> _queryAuditReplyTable_AuditApps(Long auditReplyId) {
        synchronized (this) {
            if (AuditReplyTable_AuditAppsQuery == null) {
                QueryBuilder<AuditApp> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AuditReplyId.eq(null));
                AuditReplyTable_AuditAppsQuery = queryBuilder.build();
            }
        }
        Query<AuditApp> query = AuditReplyTable_AuditAppsQuery.forCurrentThread();
        query.setParameter(0, auditReplyId);
        return query.list();
    }
}
