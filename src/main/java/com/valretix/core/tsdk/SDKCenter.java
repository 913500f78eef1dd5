/*
 * Process-wide registry that keeps one platform manager per class, keyed by canonical class name.
 * The first instance registered for a class wins, and every later registration of that class gets
 * it back instead.
 */
package com.valretix.core.tsdk;

import java.util.HashMap;
import java.util.Map;

public class SDKCenter {

    public Map<String, IPlatformSDKManager> sdks = new HashMap<String, IPlatformSDKManager>();

    public static SDKCenter getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized IPlatformSDKManager register(IPlatformSDKManager sdk) {
        // Every lookup runs under the instance lock, so two racing registrations of one
        // class both get back the instance stored first.
        if (!sdks.containsKey(sdk.getClass().getCanonicalName())) {
            synchronized (this) {
                if (!sdks.containsKey(sdk.getClass().getCanonicalName())) {
                    sdks.put(sdk.getClass().getCanonicalName(), sdk);
                } else {
                    sdk = sdks.get(sdk.getClass().getCanonicalName());
                }
            }
        } else {
            sdk = sdks.get(sdk.getClass().getCanonicalName());
        }
        return sdk;

    }


    public SDKCenter() {

    }

    /**
     * The holder's static field is built when the class is first used, so getInstance always
     * returns that one object.
     */
    public static class InstanceHolder {
        public static SDKCenter instance = new SDKCenter();

        public static SDKCenter getInstance() {
            return instance;
        }
    }
}
