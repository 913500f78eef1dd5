package com.valretix.platform.core;

/**
 * A config platform name with an optional price level after '_': "Toutiao_2" is platform
 * "Toutiao" at level 2; a name without a numeric suffix is level 0.
 */
public class PlatformGroupName {
    private final String platformName;
    private final int level;

    public PlatformGroupName(String name) {
        String base = name == null ? "" : name;
        int level = 0;
        int cut = base.lastIndexOf('_');
        if (cut > 0 && cut < base.length() - 1 && base.substring(cut + 1).matches("\\d+")) {
            level = Integer.parseInt(base.substring(cut + 1));
            base = base.substring(0, cut);
        }
        this.platformName = base;
        this.level = level;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getLevel() {
        return level;
    }
}
