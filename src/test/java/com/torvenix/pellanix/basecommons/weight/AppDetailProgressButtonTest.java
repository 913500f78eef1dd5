package com.torvenix.pellanix.basecommons.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.basecommons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app-details download button: its bound layout, and the label it shows for a download's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDetailProgressButtonTest {

    private AppDetailProgressButton button() {
        AppDetailProgressButton button = new AppDetailProgressButton(new ContextThemeWrapper(
                ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light));
        assertNotNull(button.getBinding());
        return button;
    }

    private static AppInfo info(int appstatus, int state, String sign) {
        AppInfo info = new AppInfo();
        info.setAppstatus(appstatus);
        info.setState(state);
        info.setSign(sign);
        return info;
    }

    @Test
    public void runningDownloadShowsItsPercentOnTheBar() {
        AppDetailProgressButton button = button();
        AppInfo info = info(0, 2, "0");
        info.setProgress(40);
        button.updateStatus(info);
        assertEquals("40%", button.getBinding().tvAppStatus.getText().toString());
        assertEquals(View.VISIBLE, button.getBinding().appProgressBar.getVisibility());
        assertEquals(40, button.getBinding().appProgressBar.getProgress());
    }

    @Test
    public void labelFollowsTheEditionAndWhatIsInstalled() {
        AppDetailProgressButton button = button();
        button.updateStatus(info(0, -1, "2"));
        assertEquals("下载变速版", button.getBinding().tvAppStatus.getText().toString());
        AppInfo mod = info(2, -1, "4");
        mod.setModName("mod");
        button.updateStatus(mod);
        assertEquals(button.getContext().getString(R.string.mod_start), button.getBinding().tvAppStatus.getText().toString());
        button.updateStatus(info(1, 2, "0"));
        assertEquals("安装中", button.getBinding().tvAppStatus.getText().toString());
    }

    @Test
    public void aPlainEditionAfterTheSpeedEditionShowsThePlainDownloadLabel() {
        AppDetailProgressButton button = button();
        button.updateStatus(info(0, -1, "2"));
        button.updateStatus(info(0, -1, "0"));
        assertEquals("下载", button.getBinding().tvAppStatus.getText().toString());
    }
}
