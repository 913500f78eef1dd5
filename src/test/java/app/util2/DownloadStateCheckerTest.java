package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The download badge: a red dot while an app downloads or waits to install, Google's own apps aside. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadStateCheckerTest {

    private static AppInfo app(String packageName, int state, int appstatus) {
        AppInfo info = new AppInfo();
        info.setApppackagename(packageName);
        info.setState(state);
        info.setAppstatus(appstatus);
        return info;
    }

    @Test
    public void theRedDotShowsForADownloadButNotForGoogleServices() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setBaseApplication(app);
        List<AppInfo> downloads = BMDownloadService.getDownloadManager(app).getDownloadInfoList();
        View redDot = new View(app);

        downloads.clear();
        downloads.add(app("com.google.android.gms", 1, 0));
        downloads.add(app("com.example.done", 5, 0));
        DownloadStateChecker.INSTANCE.updateDownloadBadge(null, null, redDot);
        assertEquals(View.GONE, redDot.getVisibility());

        downloads.add(app("com.example.game", 2, 0));
        DownloadStateChecker.INSTANCE.updateDownloadBadge(null, null, redDot);
        assertEquals(View.VISIBLE, redDot.getVisibility());

        downloads.clear();
        downloads.add(app("com.example.waiting", 5, 3));
        redDot.setVisibility(View.GONE);
        DownloadStateChecker.INSTANCE.updateDownloadBadge(null, null, redDot);
        assertEquals(View.VISIBLE, redDot.getVisibility());
    }
}
