/*
 * Process-wide holder for the app's database: init opens it through UpgradeOpenHelper and builds
 * one DAO session, and the getters return null until init has run.
 */
package braroria.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BraroRiaDbManager {

    public static final String DB_NAME = "braroria_syvimex.db";

    private SQLiteDatabase database;

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final BraroRiaDbManager INSTANCE = new BraroRiaDbManager();

        public static BraroRiaDbManager getInstance() {
            return INSTANCE;
        }
    }

    public static final BraroRiaDbManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Each call opens a new helper and session, replacing the previous ones.
     */
    public void init(Application context) {
        openHelper = new UpgradeOpenHelper(context, DB_NAME);
        database = openHelper.getWritableDatabase();
        daoMaster = new BraroRiaDaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    private SQLiteOpenHelper openHelper;

    private BraroRiaDaoSession daoSession;

    private BraroRiaDaoMaster daoMaster;

    private BraroRiaDbManager() {}

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public BraroRiaDaoSession getDaoSession() {
        return daoSession;
    }

}
