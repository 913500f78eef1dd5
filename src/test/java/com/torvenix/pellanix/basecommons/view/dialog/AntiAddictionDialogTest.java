package com.torvenix.pellanix.basecommons.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/** The prompt that blocks a minor's game gives no way past it but its confirm button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntiAddictionDialogTest {

    @Test
    public void aMinorOnlyConfirms_whileTheRealNamePromptCanBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();

        AntiAddictionDialog minor = AntiAddictionDialog.create(activity, 5, false)
                .setContentText("under age")
                .setSubContentText("")
                .onConfirm(() -> { confirmed.incrementAndGet(); return Unit.INSTANCE; });
        minor.show();
        assertTrue(minor.getDialog().isShowing());
        assertEquals(View.GONE, minor.getDialog().findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, minor.getDialog().findViewById(R.id.tv_describe).getVisibility());
        assertEquals("under age", ((TextView) minor.getDialog().findViewById(R.id.tv_content)).getText().toString());
        minor.getDialog().onBackPressed();
        assertTrue(minor.getDialog().isShowing());
        minor.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(minor.getDialog().isShowing());
        assertEquals(1, confirmed.get());

        AntiAddictionDialog realName = AntiAddictionDialog.create(activity, 1)
                .setOnConfirmListener(dialog -> { confirmed.incrementAndGet(); return Unit.INSTANCE; });
        realName.show();
        assertEquals(View.VISIBLE, realName.getDialog().findViewById(R.id.tv_cancel).getVisibility());
        realName.getDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(realName.getDialog().isShowing());
        assertEquals(1, confirmed.get());
    }
}
