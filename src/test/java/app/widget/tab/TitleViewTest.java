package app.widget.tab;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tab title grows and takes the selected colour as its page comes in, and shrinks back as it leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleViewTest {

    @Test
    public void enteringGrowsToFullSizeAndLeavingShrinksToMinScale() {
        LargeTitleView title = new LargeTitleView(RuntimeEnvironment.getApplication());
        title.setNormalColor(Color.BLACK);
        title.setSelectedColor(Color.RED);

        title.onEnter(1, 3, 0.5f, true);
        assertEquals(0.9f, title.getScaleX(), 0.001f);
        title.onEnter(1, 3, 1f, true);
        assertEquals(1f, title.getScaleY(), 0.001f);
        assertEquals(Color.RED, title.getCurrentTextColor());

        title.onLeave(1, 3, 1f, true);
        assertEquals(0.8f, title.getScaleX(), 0.001f);
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }
}
