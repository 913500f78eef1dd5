package com.valretix.ioc.module;

import com.valretix.ioc.module.base.IModule;

/**
 * Supplies the request header values: the app key and the device id.
 */
public interface IHeaderModule extends IModule {
    String getAppKey();

    String getIMEI();
}
