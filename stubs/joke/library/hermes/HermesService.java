package joke.library.hermes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Hermes' (xiaofei, renamed joke.library.hermes) IPC service: the service that the other
 * process (the 64-bit mod app, the 32-bit plug-in app) exports. Those apps are not part of this build,
 * so no binder is served.
 */
public class HermesService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class HermesService0 extends HermesService {
    }

    public static class HermesService1 extends HermesService {
    }
}
