package com.vallavan.lib.leto;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galrenex.leto.game.base.LetoScene;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.listener.ILetoApkLaunchListener;
import com.vallavan.lib.leto.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LetoLauncherTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void anApkGameIsRefusedWithoutContextOrApkModuleAndTheListenerHearsWhy() {
        final List<String> failures = new ArrayList<>();
        ILetoApkLaunchListener listener = new ILetoApkLaunchListener() {
            @Override
            public void onAppLaunched() {
                failures.add("launched");
            }

            @Override
            public void onAppLaunchFailed(String errorMessage) {
                failures.add(errorMessage);
            }

            @Override
            public void onAppTerminated() {
            }

            @Override
            public void onAppEnterForeground() {
            }

            @Override
            public void onAppEnterBackground() {
            }
        };
        GameModel game = new GameModel();
        game.setId(5001);
        LetoLauncher.startApkApp(null, "", game, "", LetoScene.DEFAULT, listener);
        LetoLauncher.startApkApp(app, "", game, "", LetoScene.DEFAULT, listener);
        assertEquals(2, failures.size());
        assertEquals("context is null", failures.get(0));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aGameScreenNeedsAContextAndAnAppId() {
        try {
            LetoLauncher.launchHome(app, "u", "", "", "", "", false, false, 0);
            fail("an empty app id starts no game screen");
        } catch (IllegalArgumentException expected) {
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anH5GameWhoseModelHasNoPageOpensTheGivenPath() {
        GameModel game = new GameModel();
        game.setId(1002);
        LetoLauncher.startH5Game(app, "1001", "https://h5.game.example/1002/index.html", 0, 0, game,
                false, LetoScene.DEFAULT.ordinal(), "k", 0, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://h5.game.example/1002/index.html", started.getStringExtra(WebViewActivity.EXTRA_URL));
    }
}
