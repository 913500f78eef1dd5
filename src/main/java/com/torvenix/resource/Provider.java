package com.torvenix.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings: the server domains every Retrofit service's base URL comes from, and the
 * access id, secret and app id the requests are signed with. They ship with the app in
 * provider.properties beside this class; BmConstants.init picks the environment (PRODUCT, TEST,
 * JOIN, RELEASE) with initEnv, and a key "ENV.KEY" of that environment wins over a plain "KEY".
 * The setting SERVER (or the system property provider.server, which wins) points every *_DOMAIN
 * at one server, e.g. the stand-in server on this machine for runs and tests.
 */
public final class Provider {

    private static final Properties SETTINGS = load();
    private static volatile String env = SETTINGS.getProperty("ENV", "PRODUCT");

    private Provider() {
    }

    private static Properties load() {
        Properties properties = new Properties();
        try (InputStream in = Provider.class.getResourceAsStream("provider.properties")) {
            if (in == null) {
                throw new IllegalStateException("provider.properties is missing beside " + Provider.class.getName());
            }
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("provider.properties can't be read", e);
        }
        return properties;
    }

    /** Chooses the environment whose values getProperty answers from now on. */
    public static void initEnv(String environment) {
        env = environment;
    }

    /** The value of key in the current environment, or null when it has none. */
    public static String getProperty(String key) {
        if (key.endsWith("_DOMAIN")) {
            String server = System.getProperty("provider.server", SETTINGS.getProperty("SERVER", ""));
            if (!server.isEmpty()) {
                return server.endsWith("/") ? server : server + "/";
            }
        }
        return SETTINGS.getProperty(env + "." + key, SETTINGS.getProperty(key));
    }
}
