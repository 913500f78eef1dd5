package com.valretix.platform.nativead;

import com.valretix.ads.api.NativeData;

/**
 * Base of the native platforms' ad items: each platform wraps its SDK's ad in one of these and
 * hands the list out with event 2.
 */
public abstract class AbstractNativeData implements NativeData {
}
