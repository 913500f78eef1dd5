package com.pellanix.greendaolib.db;

import android.content.Context;

/**
 * The app's database (syvimex.db): BmApplication calls init once, then every screen reads its
 * DAOs from getDaoSession().
 */
public class SyvimexDBManager {

    public static final String DB_NAME = "syvimex.db";

    private static volatile SyvimexDBManager mInstance;

    private DaoSession mDaoSession;

    public static SyvimexDBManager getInstance() {
        if (mInstance == null) {
            synchronized (SyvimexDBManager.class) {
                if (mInstance == null) {
                    mInstance = new SyvimexDBManager();
                }
            }
        }
        return mInstance;
    }

    /** The session; null until init has run. */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /** Opens (creating or migrating) the database and starts the session. */
    public void init(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
