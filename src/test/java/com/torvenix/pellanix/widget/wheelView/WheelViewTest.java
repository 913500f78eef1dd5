package com.torvenix.pellanix.widget.wheelView;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The date wheels: dragging picks the number, the ends stop or wrap, and each change is told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    private final List<int[]> changes = new ArrayList<>();

    private WheelView monthWheel(boolean cyclic) {
        WheelView wheel = new WheelView(ApplicationProvider.getApplicationContext());
        wheel.setViewAdapter(new NumericWheelAdapter(wheel.getContext(), 1, 12));
        wheel.setCyclic(cyclic);
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(new int[]{oldValue, newValue}));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 100, 500);
        return wheel;
    }

    private static void drag(WheelView wheel, float fromY, float toY) {
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void draggingUpTwoRowsPicksTheNumberTwoFurther() {
        WheelView wheel = monthWheel(false);
        wheel.setCurrentItem(2);
        changes.clear();
        drag(wheel, 400, 190);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals(5, wheel.getCurrentItem() + ((NumericWheelAdapter) wheel.getViewAdapter()).getMinValue());
        assertEquals(1, changes.size());
        assertEquals(2, changes.get(0)[0]);
        assertEquals(4, changes.get(0)[1]);
    }

    @Test
    public void endsStopAPlainWheelAndWrapACyclicOne() {
        WheelView plain = monthWheel(false);
        plain.setCurrentItem(15);
        assertEquals(11, plain.getCurrentItem());
        plain.setCurrentItem(-1);
        assertEquals(0, plain.getCurrentItem());

        WheelView cyclic = monthWheel(true);
        cyclic.setCurrentItem(11);
        drag(cyclic, 100, 0);
        assertEquals(0, cyclic.getCurrentItem());
    }

    @Test
    public void aShorterAdapterMovesTheCurrentItemToItsLast() {
        WheelView day = monthWheel(false);
        day.setCurrentItem(11);
        day.setViewAdapter(new NumericWheelAdapter(day.getContext(), 1, 3));
        assertEquals(2, day.getCurrentItem());
        assertEquals(5, day.getChildCount());
    }

    @Test
    public void aShorterAdapterTellsTheListenersOfTheMove() {
        WheelView day = monthWheel(false);
        day.setCurrentItem(11);
        changes.clear();
        day.setViewAdapter(new NumericWheelAdapter(day.getContext(), 1, 3));
        assertEquals(1, changes.size());
        assertEquals(11, changes.get(0)[0]);
        assertEquals(2, changes.get(0)[1]);
    }
}
