package com.pellanix.greendaolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pellanix.greendaolib.bean.BmUserToken;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.pellanix.greendaolib.db.BmUserTokenDao;
import com.pellanix.greendaolib.db.DaoMaster;
import com.pellanix.greendaolib.db.DaoSession;
import com.pellanix.greendaolib.db.SyvimexDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The local database: the user's token is kept and read back after the database is opened again,
 * and an upgrade from an older schema keeps the rows, the token's among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserTokenDatabaseTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenIsKeptAcrossReopening() {
        SyvimexDBManager.getInstance().init(app);
        DaoSession first = SyvimexDBManager.getInstance().getDaoSession();
        BmUserToken token = new BmUserToken();
        token.setToken("abc-123");
        token.setExpiresIn(7200);
        first.getBmUserTokenDao().insert(token);

        SyvimexDBManager.getInstance().init(app);
        DaoSession second = SyvimexDBManager.getInstance().getDaoSession();
        assertNotSame(first, second);
        List<BmUserToken> stored = second.getBmUserTokenDao().queryBuilder()
                .where(BmUserTokenDao.Properties.Token.eq("abc-123")).list();
        assertEquals(1, stored.size());
        assertEquals(7200, stored.get(0).getExpiresIn());
        assertEquals(token.getId(), stored.get(0).getId());
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheRows() {
        SQLiteDatabase old = app.openOrCreateDatabase(SyvimexDBManager.DB_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"SEARCH_ENTITY\" (\"KEY\" TEXT PRIMARY KEY NOT NULL)");
        old.execSQL("INSERT INTO \"SEARCH_ENTITY\" (\"KEY\") VALUES (?)", new Object[]{"minecraft"});
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        SyvimexDBManager.getInstance().init(app);

        List<SearchEntity> kept = SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("minecraft", kept.get(0).getKey());
        assertEquals(0, kept.get(0).getSearchTime());
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheUsersToken() {
        SQLiteDatabase old = app.openOrCreateDatabase(SyvimexDBManager.DB_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"BMUSER_TOKEN\" (\"_id\" INTEGER PRIMARY KEY,\"TOKEN\" TEXT,\"EXPIRES_IN\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO \"BMUSER_TOKEN\" (\"_id\",\"TOKEN\",\"EXPIRES_IN\") VALUES (?,?,?)", new Object[]{5, "abc-123", 7200});
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        SyvimexDBManager.getInstance().init(app);

        List<BmUserToken> kept = SyvimexDBManager.getInstance().getDaoSession().getBmUserTokenDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("abc-123", kept.get(0).getToken());
        assertEquals(7200, kept.get(0).getExpiresIn());
        assertEquals(Long.valueOf(5), kept.get(0).getId());
    }
}
