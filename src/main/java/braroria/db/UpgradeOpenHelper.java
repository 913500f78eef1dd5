/*
 * Open helper for the app database whose onUpgrade hands the version change to MigrationHelper,
 * passing callbacks that create and drop tables through BraroRiaDaoMaster's static methods.
 */
package braroria.db;

import android.content.Context;

import com.torvenix.braroria.db.VideoUploadBeanDao;

import com.pellanix.greendaolib.db.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class UpgradeOpenHelper extends BraroRiaDaoMaster.OpenHelper {
    public UpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                BraroRiaDaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                BraroRiaDaoMaster.dropAllTables(db, ifExists);
            }
        }, new Class[]{VideoUploadBeanDao.class});
    }
}
