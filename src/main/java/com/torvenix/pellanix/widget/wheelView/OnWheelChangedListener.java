/*
 * Callback for a wheel's value change, given the old and new values.
 */
package com.torvenix.pellanix.widget.wheelView;

/**
 * 选轮变化监听器
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
