/*
 * Opens the app's database through DaoMaster.OpenHelper and, when the schema version changes,
 * hands the upgrade to MigrationHelper.migrate with a listener that creates or drops tables
 * through DaoMaster, plus the list of DAO classes involved.
 */
package com.pellanix.greendaolib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class SQLiteOpenHelper extends DaoMaster.OpenHelper {
    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The same migration runs for any old and new version pair, since neither number is
        // checked here; the listener only forwards the ifNotExists and ifExists flags to
        // DaoMaster.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CollectedEntityDao.class, HeadIconEntityDao.class, LoginResultEntityDao.class, MessageInfoDao.class,
                SearchEntityDao.class, SimpleSysUserDao.class, SysUserDao.class, AppShareInfoDao.class,
                AuditAppDao.class, AuditCommTableDao.class, AuditCommentTableDao.class, AuditImageDao.class,
                AuditPostTableDao.class, AuditReplyTableDao.class, AuditVideoDao.class, BBSSearchTableDao.class,
                BmUserTokenDao.class);
    }
}
