// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.core.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ExecutorService NETWORK_IO = Executors.newCachedThreadPool();

    public static void executeOnNetworkIOThreadPool(Runnable task) {
        NETWORK_IO.execute(task);
    }
}
