package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.AuditVideo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "AUDIT_VIDEO".
 */
public class AuditVideoDao extends AbstractDao<AuditVideo, Long> {

    public static final String TABLENAME = "AUDIT_VIDEO";

    /**
     * Properties of entity AuditVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuditPostId = new Property(1, Long.class, "auditPostId", false, "AUDIT_POST_ID");
        public final static Property V_video_name = new Property(2, String.class, "v_video_name", false, "V_VIDEO_NAME");
        public final static Property V_video_url = new Property(3, String.class, "v_video_url", false, "V_VIDEO_URL");
        public final static Property V_img_url = new Property(4, String.class, "v_img_url", false, "V_IMG_URL");
        public final static Property V_img_width = new Property(5, String.class, "v_img_width", false, "V_IMG_WIDTH");
        public final static Property V_img_height = new Property(6, String.class, "v_img_height", false, "V_IMG_HEIGHT");
        public final static Property V_img_color = new Property(7, String.class, "v_img_color", false, "V_IMG_COLOR");
        public final static Property V_video_show_order = new Property(8, int.class, "v_video_show_order", false, "V_VIDEO_SHOW_ORDER");
    }

    private Query<AuditVideo> AuditPostTable_AuditVideosQuery;

    public AuditVideoDao(DaoConfig config) {
        super(config);
    }

    public AuditVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIT_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AUDIT_POST_ID\" INTEGER," + // 1: auditPostId
                "\"V_VIDEO_NAME\" TEXT," + // 2: v_video_name
                "\"V_VIDEO_URL\" TEXT," + // 3: v_video_url
                "\"V_IMG_URL\" TEXT," + // 4: v_img_url
                "\"V_IMG_WIDTH\" TEXT," + // 5: v_img_width
                "\"V_IMG_HEIGHT\" TEXT," + // 6: v_img_height
                "\"V_IMG_COLOR\" TEXT," + // 7: v_img_color
                "\"V_VIDEO_SHOW_ORDER\" INTEGER NOT NULL );"); // 8: v_video_show_order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIT_VIDEO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditVideo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }
        String v_video_name = entity.getV_video_name();
        if (v_video_name != null) {
            stmt.bindString(3, v_video_name);
        }
        String v_video_url = entity.getV_video_url();
        if (v_video_url != null) {
            stmt.bindString(4, v_video_url);
        }
        String v_img_url = entity.getV_img_url();
        if (v_img_url != null) {
            stmt.bindString(5, v_img_url);
        }
        String v_img_width = entity.getV_img_width();
        if (v_img_width != null) {
            stmt.bindString(6, v_img_width);
        }
        String v_img_height = entity.getV_img_height();
        if (v_img_height != null) {
            stmt.bindString(7, v_img_height);
        }
        String v_img_color = entity.getV_img_color();
        if (v_img_color != null) {
            stmt.bindString(8, v_img_color);
        }
        stmt.bindLong(9, entity.getV_video_show_order());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditVideo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long auditPostId = entity.getAuditPostId();
        if (auditPostId != null) {
            stmt.bindLong(2, auditPostId);
        }
        String v_video_name = entity.getV_video_name();
        if (v_video_name != null) {
            stmt.bindString(3, v_video_name);
        }
        String v_video_url = entity.getV_video_url();
        if (v_video_url != null) {
            stmt.bindString(4, v_video_url);
        }
        String v_img_url = entity.getV_img_url();
        if (v_img_url != null) {
            stmt.bindString(5, v_img_url);
        }
        String v_img_width = entity.getV_img_width();
        if (v_img_width != null) {
            stmt.bindString(6, v_img_width);
        }
        String v_img_height = entity.getV_img_height();
        if (v_img_height != null) {
            stmt.bindString(7, v_img_height);
        }
        String v_img_color = entity.getV_img_color();
        if (v_img_color != null) {
            stmt.bindString(8, v_img_color);
        }
        stmt.bindLong(9, entity.getV_video_show_order());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuditVideo readEntity(Cursor cursor, int offset) {
        AuditVideo entity = new AuditVideo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuditVideo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuditPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setV_video_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setV_video_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setV_img_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setV_img_width(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setV_img_height(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setV_img_color(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setV_video_show_order(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(AuditVideo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuditVideo entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(AuditVideo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "auditVideos" to-many relationship of AuditPostTable. */
    public List<AuditVideo> _queryAuditPostTable_AuditVideos(Long auditPostId) {
        synchronized (this) {
            if (AuditPostTable_AuditVideosQuery == null) {
                QueryBuilder<AuditVideo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.AuditPostId.eq(null));
                AuditPostTable_AuditVideosQuery = queryBuilder.build();
            }
        }
        Query<AuditVideo> query = AuditPostTable_AuditVideosQuery.forCurrentThread();
        query.setParameter(0, auditPostId);
        return query.list();
    }
}
