/*
 * Declares the two calls BasePlatformFactory implements: the comma-joined platform name list and
 * the key-to-adapter lookup.
 */
package com.valretix.core.factory;

import com.valretix.platform.base.BasicPlatform;

public interface IPlatformFactory<Platform extends BasicPlatform> {

    String getPlatformList();

    Platform obtainAdPlugin(String sdkKey, String appId, String appKey, String blockId,
                            String posId, int usePos, int version, boolean isIsolation, boolean useFirstOrder);

}
