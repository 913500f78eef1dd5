package com.valretix.ioc.module;

import com.valretix.ioc.module.base.IModule;

/**
 * The developer checker: receives config and platform messages to show them in its window.
 */
public interface ICheckerPlug extends IModule {
    void postConfigInfo(int configType, String jsonContent);

    void postPlatformMessage(int platformId, String placeId, String message);

    void reportConfigId(String appConfigId);
}
