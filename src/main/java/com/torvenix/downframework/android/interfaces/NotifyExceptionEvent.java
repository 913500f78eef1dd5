/*
 * Wraps one public Object payload, set once by the constructor.
 */
package com.torvenix.downframework.android.interfaces;

public class NotifyExceptionEvent {
	public Object object;
	 public NotifyExceptionEvent(Object object) {
		super();
		this.object = object;
	}
}
