/*
 * Wraps one public Object payload, set once by the constructor.
 */
package com.torvenix.downframework.android.interfaces;

public class NotifyAppStartDownEvent {
	public Object object;
	public NotifyAppStartDownEvent(Object obj) {
		super();
		this.object = obj;
	}
}
