/*
 * Entry point to a greenDAO schema with one entity table, managed by VideoUploadBeanDao. The
 * constructor registers that DAO class so its DaoConfig sits in daoConfigMap, and each newSession
 * call hands that map to a new session. The static createAllTables and dropAllTables are shared by
 * the nested helpers: OpenHelper creates the tables on first open, and DevOpenHelper drops and
 * recreates them on a version change.
 */
package braroria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvenix.braroria.db.VideoUploadBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class BraroRiaDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; when the version stored on disk is lower,
     * the helper's onUpgrade runs on open.
     */
    public static final int SCHEMA_VERSION = 3802000;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoUploadBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VideoUploadBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens through DevOpenHelper, so any schema version change wipes the stored rows.
     */
    public static BraroRiaDaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        BraroRiaDaoMaster daoMaster = new BraroRiaDaoMaster(db);
        return daoMaster.newSession();
    }

    public BraroRiaDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public BraroRiaDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VideoUploadBeanDao.class);
    }

    @Override
    public BraroRiaDaoSession newSession() {
        // Session identity scope: within one session, loading the same row returns the cached
        // entity object.
        return new BraroRiaDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public BraroRiaDaoSession newSession(IdentityScopeType type) {
        return new BraroRiaDaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here because a freshly created database holds no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(
                    "greenDAO",
                    "Upgrading schema from version "
                            + oldVersion
                            + " to "
                            + newVersion
                            + " by dropping all tables");
            // ifExists true keeps the drop from failing on a missing table; the following onCreate
            // rebuilds it empty, so all rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
