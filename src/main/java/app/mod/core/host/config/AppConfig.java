package app.mod.core.host.config;

/**
 * The mod host's state for the floating window: whether a suitable game was found (the window
 * shows while it is), the package the window returns to, and that game's icon bytes.
 */
public class AppConfig {

    public static final Accessor accessor = new Accessor();

    public static volatile String pendingTarget;
    public static volatile byte[] cachedData;

    public static String fetchPendingTarget() {
        return pendingTarget;
    }

    public static byte[] fetchCachedData() {
        return cachedData;
    }

    public static class Accessor {
        private volatile boolean suitableGameFound;

        public boolean isSuitableGameFound() {
            return suitableGameFound;
        }

        public void setSuitableGameFound(boolean suitableGameFound) {
            this.suitableGameFound = suitableGameFound;
        }
    }
}
