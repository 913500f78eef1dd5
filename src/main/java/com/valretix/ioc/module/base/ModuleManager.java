package com.valretix.ioc.module.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the SDK's optional modules (header, checker, downloader), keyed by the interface
 * each one serves. getModule answers null for a module that was never registered.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private final Map<Class, IModule> mModules = new HashMap<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, IModule module) {
        if (module == null || mModules.containsKey(module.key())) {
            return;
        }
        mModules.put(module.key(), module);
        if (module instanceof BaseModule) {
            ((BaseModule) module).initialize(context);
        }
    }

    public synchronized IModule getModule(Class key) {
        return mModules.get(key);
    }
}
