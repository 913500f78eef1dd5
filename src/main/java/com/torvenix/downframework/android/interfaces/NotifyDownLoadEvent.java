/*
 * Wraps one public String status, set once by the constructor.
 */
package com.torvenix.downframework.android.interfaces;

public class NotifyDownLoadEvent {
	public String status;
	public NotifyDownLoadEvent(String status) {
		super();
		this.status = status;
	}
}
