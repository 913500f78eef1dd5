/*
 * Callback that takes a context and an AppInfo to send a mark-point request.
 */
package com.torvenix.downframework.android.interfaces;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 发送积分监听器
 * 
 */
public interface PointSendListener {

	void sendMarkPointRequest(Context context, AppInfo appInfo);

}
