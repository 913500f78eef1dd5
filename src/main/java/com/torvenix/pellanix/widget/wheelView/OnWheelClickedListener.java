/*
 * Callback for a tap on a wheel item, given that item's index.
 */
package com.torvenix.pellanix.widget.wheelView;

/**
 * 项目点击接口
 */
public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);

}
