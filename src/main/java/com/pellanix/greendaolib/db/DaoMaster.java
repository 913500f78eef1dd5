/*
 * Builds and opens the whole database schema from the individual DAOs. createAllTables and
 * dropAllTables call each DAO's static table hook in turn. OpenHelper ties SCHEMA_VERSION to
 * Android's open-helper version check and creates all tables on a fresh database; DevOpenHelper
 * handles an upgrade by dropping every table and recreating it, losing all rows. The constructor
 * registers each DAO class, so newSession can hand their configs to a DaoSession over the same
 * database.
 */
package com.pellanix.greendaolib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes an existing database run onUpgrade on its next
     * open.
     */
    public static final int SCHEMA_VERSION = 3902005;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists comes from the caller; OpenHelper.onCreate passes false, because it only
        // runs on a database with no tables yet.
        AppShareInfoDao.createTable(db, ifNotExists);
        AuditAppDao.createTable(db, ifNotExists);
        AuditCommTableDao.createTable(db, ifNotExists);
        AuditCommentTableDao.createTable(db, ifNotExists);
        AuditImageDao.createTable(db, ifNotExists);
        AuditPostTableDao.createTable(db, ifNotExists);
        AuditReplyTableDao.createTable(db, ifNotExists);
        AuditVideoDao.createTable(db, ifNotExists);
        BBSSearchTableDao.createTable(db, ifNotExists);
        BmUserTokenDao.createTable(db, ifNotExists);
        CollectedEntityDao.createTable(db, ifNotExists);
        HeadIconEntityDao.createTable(db, ifNotExists);
        LoginResultEntityDao.createTable(db, ifNotExists);
        MessageInfoDao.createTable(db, ifNotExists);
        SearchEntityDao.createTable(db, ifNotExists);
        SimpleSysUserDao.createTable(db, ifNotExists);
        SysUserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper passes true here, so tables that were never created do not abort the drop.
        AppShareInfoDao.dropTable(db, ifExists);
        AuditAppDao.dropTable(db, ifExists);
        AuditCommTableDao.dropTable(db, ifExists);
        AuditCommentTableDao.dropTable(db, ifExists);
        AuditImageDao.dropTable(db, ifExists);
        AuditPostTableDao.dropTable(db, ifExists);
        AuditReplyTableDao.dropTable(db, ifExists);
        AuditVideoDao.dropTable(db, ifExists);
        BBSSearchTableDao.dropTable(db, ifExists);
        BmUserTokenDao.dropTable(db, ifExists);
        CollectedEntityDao.dropTable(db, ifExists);
        HeadIconEntityDao.dropTable(db, ifExists);
        LoginResultEntityDao.dropTable(db, ifExists);
        MessageInfoDao.dropTable(db, ifExists);
        SearchEntityDao.dropTable(db, ifExists);
        SimpleSysUserDao.dropTable(db, ifExists);
        SysUserDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through a DevOpenHelper and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database triggers onCreate or onUpgrade when needed. Through
        // DevOpenHelper, an older stored version therefore wipes all tables before the session is
        // returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Supplying SCHEMA_VERSION here is what makes the helper compare it with the stored
            // version on open.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is safe because this only runs when the database has just been created empty.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops all tables and then recreates them via onCreate, so every stored row is
            // discarded rather than migrated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw SQLiteDatabase in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig into daoConfigMap. A DAO left out here has no
        // config in sessions created by newSession.
        registerDaoClass(AppShareInfoDao.class);
        registerDaoClass(AuditAppDao.class);
        registerDaoClass(AuditCommTableDao.class);
        registerDaoClass(AuditCommentTableDao.class);
        registerDaoClass(AuditImageDao.class);
        registerDaoClass(AuditPostTableDao.class);
        registerDaoClass(AuditReplyTableDao.class);
        registerDaoClass(AuditVideoDao.class);
        registerDaoClass(BBSSearchTableDao.class);
        registerDaoClass(BmUserTokenDao.class);
        registerDaoClass(CollectedEntityDao.class);
        registerDaoClass(HeadIconEntityDao.class);
        registerDaoClass(LoginResultEntityDao.class);
        registerDaoClass(MessageInfoDao.class);
        registerDaoClass(SearchEntityDao.class);
        registerDaoClass(SimpleSysUserDao.class);
        registerDaoClass(SysUserDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same row twice within one session
        // returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; IdentityScopeType.None disables that
        // per-session caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
