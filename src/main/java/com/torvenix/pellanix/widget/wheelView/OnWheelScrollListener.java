/*
 * Callbacks for when a wheel starts scrolling and when it stops.
 */
package com.torvenix.pellanix.widget.wheelView;

/**
 * 选轮滚动监听器接口
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
