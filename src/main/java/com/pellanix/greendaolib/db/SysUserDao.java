package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.SysUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYS_USER".
 */
public class SysUserDao extends AbstractDao<SysUser, Long> {

    public static final String TABLENAME = "SYS_USER";

    /**
     * Properties of entity SysUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Tel = new Property(3, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Platformid = new Property(5, int.class, "platformid", false, "PLATFORMID");
        public final static Property Boxchannel = new Property(6, String.class, "boxchannel", false, "BOXCHANNEL");
        public final static Property UpdPassword = new Property(7, int.class, "updPassword", false, "UPD_PASSWORD");
        public final static Property UpdUsername = new Property(8, int.class, "updUsername", false, "UPD_USERNAME");
        public final static Property LastLoginTime = new Property(9, String.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property IsEnabled = new Property(10, int.class, "isEnabled", false, "IS_ENABLED");
        public final static Property IsLocked = new Property(11, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property LoginFailureCount = new Property(12, int.class, "loginFailureCount", false, "LOGIN_FAILURE_COUNT");
        public final static Property LockedDate = new Property(13, String.class, "lockedDate", false, "LOCKED_DATE");
        public final static Property SecretKey = new Property(14, String.class, "secretKey", false, "SECRET_KEY");
        public final static Property IsPersonal = new Property(15, int.class, "isPersonal", false, "IS_PERSONAL");
        public final static Property NikeName = new Property(16, String.class, "nikeName", false, "NIKE_NAME");
        public final static Property Sex = new Property(17, String.class, "sex", false, "SEX");
        public final static Property SexName = new Property(18, String.class, "sexName", false, "SEX_NAME");
        public final static Property Birthday = new Property(19, String.class, "birthday", false, "BIRTHDAY");
        public final static Property HeadPortrait = new Property(20, String.class, "headPortrait", false, "HEAD_PORTRAIT");
        public final static Property Money = new Property(21, int.class, "money", false, "MONEY");
        public final static Property HeadUrl = new Property(22, String.class, "headUrl", false, "HEAD_URL");
        public final static Property RealNameAuthentication = new Property(23, int.class, "realNameAuthentication", false, "REAL_NAME_AUTHENTICATION");
        public final static Property WechatStatus = new Property(24, int.class, "wechatStatus", false, "WECHAT_STATUS");
    }


    public SysUserDao(DaoConfig config) {
        super(config);
    }

    public SysUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYS_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"PASSWORD\" TEXT," + // 2: password
                "\"TEL\" TEXT," + // 3: tel
                "\"EMAIL\" TEXT," + // 4: email
                "\"PLATFORMID\" INTEGER NOT NULL," + // 5: platformid
                "\"BOXCHANNEL\" TEXT," + // 6: boxchannel
                "\"UPD_PASSWORD\" INTEGER NOT NULL," + // 7: updPassword
                "\"UPD_USERNAME\" INTEGER NOT NULL," + // 8: updUsername
                "\"LAST_LOGIN_TIME\" TEXT," + // 9: lastLoginTime
                "\"IS_ENABLED\" INTEGER NOT NULL," + // 10: isEnabled
                "\"IS_LOCKED\" INTEGER NOT NULL," + // 11: isLocked
                "\"LOGIN_FAILURE_COUNT\" INTEGER NOT NULL," + // 12: loginFailureCount
                "\"LOCKED_DATE\" TEXT," + // 13: lockedDate
                "\"SECRET_KEY\" TEXT," + // 14: secretKey
                "\"IS_PERSONAL\" INTEGER NOT NULL," + // 15: isPersonal
                "\"NIKE_NAME\" TEXT," + // 16: nikeName
                "\"SEX\" TEXT," + // 17: sex
                "\"SEX_NAME\" TEXT," + // 18: sexName
                "\"BIRTHDAY\" TEXT," + // 19: birthday
                "\"HEAD_PORTRAIT\" TEXT," + // 20: headPortrait
                "\"MONEY\" INTEGER NOT NULL," + // 21: money
                "\"HEAD_URL\" TEXT," + // 22: headUrl
                "\"REAL_NAME_AUTHENTICATION\" INTEGER NOT NULL," + // 23: realNameAuthentication
                "\"WECHAT_STATUS\" INTEGER NOT NULL );"); // 24: wechatStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYS_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysUser entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(4, tel);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        stmt.bindLong(6, entity.getPlatformid());
        String boxchannel = entity.getBoxchannel();
        if (boxchannel != null) {
            stmt.bindString(7, boxchannel);
        }
        stmt.bindLong(8, entity.getUpdPassword());
        stmt.bindLong(9, entity.getUpdUsername());
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(10, lastLoginTime);
        }
        stmt.bindLong(11, entity.getIsEnabled());
        stmt.bindLong(12, entity.getIsLocked());
        stmt.bindLong(13, entity.getLoginFailureCount());
        String lockedDate = entity.getLockedDate();
        if (lockedDate != null) {
            stmt.bindString(14, lockedDate);
        }
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(15, secretKey);
        }
        stmt.bindLong(16, entity.getIsPersonal());
        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(17, nikeName);
        }
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(18, sex);
        }
        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(19, sexName);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(20, birthday);
        }
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(21, headPortrait);
        }
        stmt.bindLong(22, entity.getMoney());
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(23, headUrl);
        }
        stmt.bindLong(24, entity.getRealNameAuthentication());
        stmt.bindLong(25, entity.getWechatStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysUser entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(4, tel);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
        stmt.bindLong(6, entity.getPlatformid());
        String boxchannel = entity.getBoxchannel();
        if (boxchannel != null) {
            stmt.bindString(7, boxchannel);
        }
        stmt.bindLong(8, entity.getUpdPassword());
        stmt.bindLong(9, entity.getUpdUsername());
        String lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindString(10, lastLoginTime);
        }
        stmt.bindLong(11, entity.getIsEnabled());
        stmt.bindLong(12, entity.getIsLocked());
        stmt.bindLong(13, entity.getLoginFailureCount());
        String lockedDate = entity.getLockedDate();
        if (lockedDate != null) {
            stmt.bindString(14, lockedDate);
        }
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(15, secretKey);
        }
        stmt.bindLong(16, entity.getIsPersonal());
        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(17, nikeName);
        }
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(18, sex);
        }
        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(19, sexName);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(20, birthday);
        }
        String headPortrait = entity.getHeadPortrait();
        if (headPortrait != null) {
            stmt.bindString(21, headPortrait);
        }
        stmt.bindLong(22, entity.getMoney());
        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(23, headUrl);
        }
        stmt.bindLong(24, entity.getRealNameAuthentication());
        stmt.bindLong(25, entity.getWechatStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SysUser readEntity(Cursor cursor, int offset) {
        SysUser entity = new SysUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SysUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlatformid(cursor.getInt(offset + 5));
        entity.setBoxchannel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdPassword(cursor.getInt(offset + 7));
        entity.setUpdUsername(cursor.getInt(offset + 8));
        entity.setLastLoginTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsEnabled(cursor.getInt(offset + 10));
        entity.setIsLocked(cursor.getInt(offset + 11));
        entity.setLoginFailureCount(cursor.getInt(offset + 12));
        entity.setLockedDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSecretKey(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsPersonal(cursor.getInt(offset + 15));
        entity.setNikeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSex(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSexName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBirthday(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHeadPortrait(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMoney(cursor.getInt(offset + 21));
        entity.setHeadUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRealNameAuthentication(cursor.getInt(offset + 23));
        entity.setWechatStatus(cursor.getInt(offset + 24));
    }

    @Override
    protected final Long updateKeyAfterInsert(SysUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SysUser entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(SysUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
