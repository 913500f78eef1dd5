/*
 * Scroller whose two startScroll forms both use the duration field, 800 ms unless setDuration
 * changes it, whatever duration the caller passes.
 */
package app.widget.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * The value is in milliseconds and is read when each scroll starts, so a change affects only
     * scrolls started afterwards.
     */
    public int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // The requested duration is ignored in favour of the configured one.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use Scroller's own default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public FixedDurationScroller(Context context) {
        super(context);
        // Every constructor sets the same 800 ms default.
        duration = 800;
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        duration = 800;
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
        duration = 800;
    }
}
