/*
 * Plain Activity that passes its creation to GTServiceManager's onActivityCreate and sets no
 * layout of its own.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.igexin.sdk.GTServiceManager;

/**
 * 动态代码注册activity
 */
public class BmPushDynamicActivity extends Activity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动push服务
		GTServiceManager.getInstance().onActivityCreate(this);
	}
}
