package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.util.LoadSirHelper;
import app.util.JumpRouter;

/** The user's releases that are not public yet ("待发布"), opened by the app's page link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class ForumToBePublishedTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ForumTestServer.start();
        // the state pages the program's application registers at its start
        LoadSirHelper.registerCallbacks();
    }

    @After
    public void tearDown() {
        SystemUserCache.clear();
    }

    @Test
    public void theAuditLinkListsTheUsersVideosStillInTheAudit() throws Exception {
        // linyueru's video 4 waits for the audit; her video 3 passed it
        ForumTestServer.signInAsLinyueru(app);
        JumpRouter.openJumpUrl(app, "bm://video.home.audit", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ToBePublishedActivity.class.getName(), started.getComponent().getClassName());

        ToBePublishedActivity activity = Robolectric.buildActivity(ToBePublishedActivity.class, started).setup().get();
        ForumTestServer.idleUntil(() -> activity.adapter.getData().size() == 1);
        assertEquals("极速赛道 漂移技巧", activity.adapter.getData().get(0).getTitle());
        assertEquals("1", activity.adapter.getData().get(0).getAudit_state());
        assertEquals("审核中", activity.adapter.getData().get(0).getAudit_tips());
    }
}
