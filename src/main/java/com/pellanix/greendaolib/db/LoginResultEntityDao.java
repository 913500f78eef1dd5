/*
 * Maps LoginResultEntity objects to the LOGIN_RESULT_ENTITY table, which stores an optional access
 * token and a required expires integer and has no primary key column. The static methods create
 * and drop the table, and the overrides bind and read the two columns. Because the key type is
 * Void, every key-related method reports that there is no key.
 */
package com.pellanix.greendaolib.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellanix.greendaolib.bean.LoginResultEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_RESULT_ENTITY".
*/
public class LoginResultEntityDao extends AbstractDao<LoginResultEntity, Void> {

    public static final String TABLENAME = "LOGIN_RESULT_ENTITY";

    /**
     * Properties of entity LoginResultEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow column order: the token is column 0 and may be NULL, while expires is a
         * primitive int backed by a NOT NULL column.
         */
        public final static Property AccessToken = new Property(0, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property Expires = new Property(1, int.class, "expires", false, "EXPIRES");
    }


    public LoginResultEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoginResultEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_RESULT_ENTITY\" (" +
                "\"ACCESS_TOKEN\" TEXT," + // 0: accessToken
                "\"EXPIRES\" INTEGER NOT NULL );"); // 1: expires
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_RESULT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LoginResultEntity entity) {
        // A null accessToken is not bound, so after clearBindings parameter 1 stays SQL NULL;
        // expires is bound in every case.
        stmt.clearBindings();
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(1, accessToken);
        }
        stmt.bindLong(2, entity.getExpires());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LoginResultEntity entity) {
        stmt.clearBindings();
 
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(1, accessToken);
        }
        stmt.bindLong(2, entity.getExpires());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read; getKey and updateKeyAfterInsert likewise
        // return null, so the insert rowId is never stored in the entity.
        return null;
    }    

    @Override
    public LoginResultEntity readEntity(Cursor cursor, int offset) {
        // getInt is called without a null check because EXPIRES is NOT NULL; with offset 3 the
        // token comes from column 3 and expires from column 4.
        LoginResultEntity entity = new LoginResultEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accessToken
            cursor.getInt(offset + 1) // expires
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginResultEntity entity, int offset) {
        entity.setAccessToken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setExpires(cursor.getInt(offset + 1));
     }
    
    @Override
    public final Void updateKeyAfterInsert(LoginResultEntity entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(LoginResultEntity entity) {
        return null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(LoginResultEntity entity) {
        // Returns false for every entity, since no entity of this type holds a key.
        return false;
    }
    
}
