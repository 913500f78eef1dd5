package com.pellanix.basecommonlib.widget.viewbigimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The picture viewer opens at the tapped picture, counts the pages, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewBigImageActivityTest {

    @Test
    public void opensAtTheTappedPictureAndClosesOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmBigImageActivity.class)
                .putStringArrayListExtra("imageuri", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")))
                .putExtra("code", 1);
        ActivityController<BmBigImageActivity> controller = Robolectric.buildActivity(BmBigImageActivity.class, intent).setup();
        BmBigImageActivity activity = controller.get();

        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2/3", activity.pageText.getText().toString());
        activity.viewPager.setCurrentItem(2);
        assertEquals("3/3", activity.pageText.getText().toString());

        activity.viewPager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
