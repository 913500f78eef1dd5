/*
 * Wraps one public Object payload; AppCache posts it sticky after deletions.
 */
package com.torvenix.downframework.android.interfaces;

public class NotifyAppDeleteEvent {
	 public NotifyAppDeleteEvent(Object obj) {
		super();
		this.object = obj;
	}
	public Object object;
}
