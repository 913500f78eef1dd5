/*
 * Wraps one public Object payload, set once by the constructor.
 */
package com.torvenix.downframework.android.interfaces;

public class NotifyAppInstallEvent {
	public Object object;
	public NotifyAppInstallEvent(Object obj) {
		super();
		this.object = obj;
	}
}
