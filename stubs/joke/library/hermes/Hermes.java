package joke.library.hermes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Hermes (xiaofei's IPC library, renamed joke.library.hermes), which lets this app call
 * interfaces served by the sandbox's helper apps (the 64-bit mod app and the 32-bit plug-in app) in
 * their own processes. Here nothing crosses processes: it keeps the classes registered for the other
 * side, and a connection is made only when the app named by the intent is installed on the device
 * (it never is under Robolectric), so the code's "not connected" paths run. No proxy is handed out.
 */
public final class Hermes {

    private static Context sContext;
    private static HermesListener sListener;
    private static final Set<Class<?>> sRegistered = new HashSet<>();
    private static final Set<Class<? extends HermesService>> sConnected = new HashSet<>();

    private Hermes() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void register(Class<?> clazz) {
        sRegistered.add(clazz);
    }

    public static void setHermesListener(HermesListener listener) {
        sListener = listener;
    }

    /** Connects to the service of the app the intent names, when that app is installed. */
    public static void connectApp(Intent intent, Context context, Class<? extends HermesService> service) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (pkg == null) {
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        sConnected.add(service);
        if (sListener != null) {
            sListener.onHermesConnected(service);
        }
    }

    public static void disconnect(Context context, Class<? extends HermesService> service) {
        if (sConnected.remove(service) && sListener != null) {
            sListener.onHermesDisconnected(service);
        }
    }

    public static boolean isConnected() {
        return !sConnected.isEmpty();
    }

    public static boolean isConnected(Class<? extends HermesService> service) {
        return sConnected.contains(service);
    }

    /** The other process's object: none can be reached here, so callers get null. */
    public static <T> T getInstance(Class<T> clazz, Object... parameters) {
        return null;
    }

    public static <T> T getInstanceInService(Class<? extends HermesService> service, Class<T> clazz, Object... parameters) {
        return null;
    }
}
