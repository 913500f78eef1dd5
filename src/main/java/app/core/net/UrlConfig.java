package app.core.net;

import com.torvenix.resource.Provider;

/**
 * The app's server settings by key (API_DOMAIN, SYVIMEX_H5_DOMAIN, ACCESS_ID, ...), read from the
 * settings that ship with the app for the environment chosen with setEnvironment.
 */
public final class UrlConfig {
    private UrlConfig() {
    }

    /** Chooses the environment (PRODUCT, TEST, JOIN, RELEASE, RAP) whose settings are read. */
    public static void setEnvironment(String environment) {
        Provider.initEnv(environment);
    }

    public static String getProperty(String key) {
        return Provider.getProperty(key);
    }

    public static String getDomain(String key) { return getProperty(key); }

    public static String getUrl(String key) { return getProperty(key); }

    public static String get(String key) { return getProperty(key); }

    public static String getValue(String key) { return getProperty(key); }

    public static String getConfig(String key) { return getProperty(key); }
}
