package com.valretix.ioc.module.base;

import android.content.Context;

/**
 * Base of the SDK's modules; initialize is called once when the module is registered.
 */
public abstract class BaseModule implements IModule {
    public void initialize(Context context) {
    }
}
