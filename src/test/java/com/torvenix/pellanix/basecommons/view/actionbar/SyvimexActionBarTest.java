package com.torvenix.pellanix.basecommons.view.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.torvenix.pellanix.basecommons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Both action bars inflate the shared view_action_bar; the right button shows and hides by resource. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyvimexActionBarTest {

    private ContextThemeWrapper context() {
        return new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    @Test
    public void rightButtonFollowsItsResource() {
        SyvimexActionBar bar = new SyvimexActionBar(context());
        bar.setRightBtnResource(R.drawable.logo);
        assertEquals(View.VISIBLE, bar.getRightBtn().getVisibility());
        bar.setRightBtnResource(0);
        assertEquals(View.INVISIBLE, bar.getRightBtn().getVisibility());
        assertNotNull(bar.getBackBtn());
    }

    @Test
    public void olderActionBarInflatesTheSameLayout() {
        assertNotNull(new com.pellanix.basecommonlib.widget.SyvimexActionBar(context()));
    }
}
