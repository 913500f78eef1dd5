package com.cmcm.cmgame.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.cmgoto.UriRouter;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Game search, opened through the router from the game centre: typed text finds games by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmSearchActivityTest {

    @Test
    public void findsGamesByNameIgnoringCaseAndOpensTheTappedOne() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new GameView(host).inflate(host);
        SearchHotKeyStore.setHotKey("Try: racer");

        assertEquals(200, UriRouter.routeUrl(host, "cfgame://search"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CmSearchActivity.class.getName(), intent.getComponent().getClassName());

        CmSearchActivity search = Robolectric.buildActivity(CmSearchActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) root.getChildAt(0);
        ViewGroup results = (ViewGroup) root.getChildAt(1);
        assertEquals("Try: racer", input.getHint().toString());

        input.setText("p");
        assertEquals(List.of("Bubble Pop", "Jump Ninja"), names(results)); // load order
        input.setText("  RACER ");
        assertEquals(List.of("Road Racer"), names(results));
        input.setText("");
        assertEquals(0, results.getChildCount());

        input.setText("tile");
        results.getChildAt(0).performClick();
        assertEquals("g1005", shadowOf(search).getNextStartedActivity().getStringExtra(BaseH5GameActivity.EXTRA_GAME_ID));
    }

    private static List<String> names(ViewGroup results) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            names.add(((TextView) results.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
