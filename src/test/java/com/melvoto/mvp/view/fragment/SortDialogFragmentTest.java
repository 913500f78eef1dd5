package com.melvoto.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.melvoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sort dialog marks the order it was opened with and hands the picked order back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SortDialogFragmentTest {

    @Test
    public void marksTheCurrentOrderAndHandsThePickBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SortDialogFragment dialog = SortDialogFragment.newInstance(SortDialogFragment.SORT_BY_PRICE_ASCENDING);
        int[] picked = {0};
        dialog.setOnItemClickListener(type -> picked[0] = type);
        dialog.show(activity.getSupportFragmentManager(), "sort");
        activity.getSupportFragmentManager().executePendingTransactions();

        int marked = ContextCompat.getColor(activity, R.color.main_color);
        TextView ascending = dialog.getView().findViewById(R.id.tv_sort_price_ascending);
        TextView praise = dialog.getView().findViewById(R.id.tv_sort_praise_first);
        assertEquals(marked, ascending.getCurrentTextColor());
        assertNotEquals(marked, praise.getCurrentTextColor());

        praise.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(SortDialogFragment.SORT_BY_PRAISE_FIRST, picked[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sort"));
    }
}
