package app.core.base.env;

/** The environment id the app runs against (1 product, 2 test, 3 join, 4 release, 5 rap). */
public final class EnvConfig {
    public static int currentEnv = 1;

    private EnvConfig() {
    }
}
