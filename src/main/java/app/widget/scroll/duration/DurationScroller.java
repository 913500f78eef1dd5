/*
 * Scroller whose two startScroll forms always use the duration field: 1000 ms unless a constructor
 * or setDuration sets another value.
 */
package app.widget.scroll.duration;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	/**
	 * The initialiser runs before constructor bodies, so the interpolator-only constructor keeps
	 * 1000.
	 */
	public int duration = 1000;

	public DurationScroller(Context context,int duration) {
		super(context);
		this.duration = duration;
	}

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public DurationScroller(Context context, Interpolator interpolator, int duration) {
		// Delegates to the interpolator constructor first, then replaces the default duration.
		this(context, interpolator);
		this.duration = duration;
	}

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
		// The four-argument form also uses the field instead of Scroller's default.
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
