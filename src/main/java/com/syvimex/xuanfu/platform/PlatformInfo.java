package com.syvimex.xuanfu.platform;

import android.content.pm.PackageInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PlatformInfo {
    private final Set<String> platformPkgs;

    public PlatformInfo(String... packageNames) {
        HashSet<String> hashSet = new HashSet<>();
        this.platformPkgs = hashSet;
        Collections.addAll(hashSet, packageNames);
    }

    public abstract boolean relyOnPlatform(PackageInfo packageInfo);
}
