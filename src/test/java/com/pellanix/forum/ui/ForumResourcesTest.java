package com.pellanix.forum.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.pellanix.forum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The discover page's resources tab: the server's selected posts under its bulletins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class ForumResourcesTest {

    @Test
    public void resourcesTabListsTheSelectedPostsAndABulletinOpensItsPost() throws Exception {
        Application app = ForumTestServer.start();
        ARouter.init(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResourcesFragment fragment = ResourcesFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ForumTestServer.idleUntil(() -> fragment.adapter.getData().size() == 1 && fragment.adapter.getHeaderLayoutCount() > 0);
        assertEquals("雪山地图存档", ((ResourcesBean.SelectedPostListBean) fragment.adapter.getData().get(0)).getPost_name());

        LinearLayout headers = fragment.adapter.getHeaderLayout();
        TextView bulletin = headers.getChildAt(0).findViewById(R.id.tv_bulletin_content);
        assertEquals("资源区发帖须知", bulletin.getText().toString());
        headers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1003", started.getStringExtra("topicId"));
    }
}
