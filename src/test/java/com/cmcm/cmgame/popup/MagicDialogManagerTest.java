package com.cmcm.cmgame.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.magic.view.MagicDialogView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Operations pop-ups: a scene shows its first pop-up that the rules let through, and a tap acts on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class MagicDialogManagerTest {
    private MagicDialogManager manager;
    private Activity activity;

    @Before
    public void setUp() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        long now = System.currentTimeMillis() / 1000;
        String item = "{\"popups_id\":\"%s\",\"picture_url\":\"%s\",\"click_type\":1,\"on_click\":\"https://example.org/%s\","
                + "\"frequency\":2,\"interval\":0,\"start_time\":%d,\"end_time\":%d,\"clicked\":true}";
        String json = "{\"list\":["
                + String.format(item, "expired", "pic", "expired", now - 7200, now - 3600) + ","
                + String.format(item, "no_picture", "", "no_picture", now - 60, now + 3600) + ","
                + String.format(item, "sale", "pic", "sale", now - 60, now + 3600) + "],"
                + "\"scenes\":[{\"scene_id\":\"game_list\",\"popups_ids\":[\"expired\",\"no_picture\",\"sale\"]}]}";
        manager = new MagicDialogManager();
        new PopConfigCallback(manager, null).onResponse(json);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheFirstAllowedPopupUpToItsFrequency() {
        manager.showMagicDialog(activity, "game_list");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof MagicDialogView);
        assertEquals("sale", ((MagicDialogView) first).popItem.getPopups_id());

        manager.showMagicDialog(activity, "game_list");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);

        manager.showMagicDialog(activity, "game_list"); // frequency 2 reached
        assertSame(second, ShadowDialog.getLatestDialog());

        manager.showMagicDialog(activity, "unknown_scene");
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingThePictureOpensItsPageAndRetiresAPopupMarkedClicked() {
        manager.showMagicDialog(activity, "game_list");
        MagicDialogView dialog = (MagicDialogView) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cmgame_sdk_dialog_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/sale", page.getStringExtra(CommonWebviewActivity.EXTRA_URL));
        assertTrue(!dialog.isShowing());

        manager.showMagicDialog(activity, "game_list"); // tapped once, flagged clicked: no more shows
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
