package com.valretix.ads.checker;

import com.valretix.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the config errors of each ad type for the developer checker.
 */
public class CheckPlugin {
    private static final CheckPlugin INSTANCE = new CheckPlugin();
    private final List<String> mConfigErrors = new ArrayList<>();

    public static CheckPlugin get() {
        return INSTANCE;
    }

    public synchronized void reportConfigError(String title, int code, int adType) {
        String error = title + " adType=" + adType + " code=" + code;
        mConfigErrors.add(error);
        LogUtil.w(LogUtil.TAG, error);
    }

    public synchronized List<String> getConfigErrors() {
        return new ArrayList<>(mConfigErrors);
    }
}
