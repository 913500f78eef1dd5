/*
 * Holds one process-wide database handle and greenDAO session for the database file named by
 * DB_NAME. init must run before getDaoSession or getDb, which return null until it does.
 */
package com.pellanix.greendaolib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SandboxSDManager {

	public static final String DB_NAME = "sanbox_app.db";

	public static volatile SandboxSDManager mInstance;

	public DaoSession mDaoSession;

	public SQLiteDatabase db;

	/**
	 * The second null check inside the lock stops two threads racing on the first call from each
	 * creating an instance.
	 */
	public static SandboxSDManager getInstance() {
        if (mInstance == null) {
			synchronized (SandboxSDManager.class) {
				if (mInstance == null) {
					mInstance = new SandboxSDManager();
				}
			}
        }
		return mInstance;
	}

	public DaoSession getDaoSession() {
		return mDaoSession;
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	/** Opens the writable database, optionally through a GreenDaoContext, and creates the session. */
    public void init(Context context, boolean useGreenDaoContext) {
		SQLiteOpenHelper helper;
		if (useGreenDaoContext) {
            helper = new SQLiteOpenHelper(new GreenDaoContext(context), DB_NAME, null);
        } else {
			helper = new SQLiteOpenHelper(context, DB_NAME, null);
        }
		// Each init call opens a fresh helper and replaces both db and mDaoSession.
		db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
	}

}
