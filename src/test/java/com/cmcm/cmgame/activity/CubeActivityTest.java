package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** A cube page shows its scene's cards under its title; a scene without layout shows none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CubeActivityTest {

    private CubeActivity open(String scene) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CubeActivity.class)
                .putExtra(CubeActivity.EXTRA_SCENE, scene).putExtra(CubeActivity.EXTRA_TITLE, "Hot");
        CubeActivity activity = Robolectric.buildActivity(CubeActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheScenesCardsUnderItsTitle() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        CubeActivity activity = open("main");
        assertEquals("Hot", activity.getTitle().toString());
        GameView gameView = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView cards = (RecyclerView) ((ViewGroup) gameView.getChildAt(0)).getChildAt(0);
        assertEquals(7, cards.getAdapter().getItemCount());

        GameView empty = (GameView) ((ViewGroup) open("no_such_scene").findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((ViewGroup) empty.getChildAt(0)).getChildCount() == 0);
    }
}
