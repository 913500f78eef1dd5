/*
 * Platform SDK manager that returns a new ValretixCheck as its checker, reports init success at
 * once without using the app key, and returns null as its controller.
 */
package com.valretix.room.valretix;

import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.valretix.check.ValretixCheck;

public class MGSDKManagerStub extends BasePlatformSDKManager {
	@Override
	public IChecker getChecker() {
		return new ValretixCheck();
	}

	@Override
	public void realInit(String appKey, InitCallback callback) {
		callback.onSuccess();
	}

	@Override
	public Object getSDKController() {
		return null;
	}
}
