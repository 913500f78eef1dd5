/*
 * Wraps one public Object payload, set once by the constructor.
 */
package com.torvenix.downframework.android.interfaces;

public class NotifyProgressEvent {
	 public NotifyProgressEvent(Object object) {
		super();
		this.object = object;
	}
	public Object object;
}
