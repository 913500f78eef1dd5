/*
 * Part of the back-end stand-in server (see BackendServer): the download part's routes. The mod
 * install page (InstallModAppActivity, which the download manager opens for a finished mod) asks
 * whether a game is best kept in the sandbox: a mod game of "mod_games" that keeps its save where
 * its "localArchivePath" says has cloud saves there (installPosition 0), any other game installs on
 * the phone (1); a game of "mod_accelerators" (appId, acceleratorPlugInName) needs that accelerator,
 * which runs in the sandbox (startForeignAccelerator 1).
 */
package server;

import java.util.Map;

public final class DownloadRoutes {
    private DownloadRoutes() {
    }

    public static void register(Router r) {
        // AccelerateOrCloudEntity of the game appId
        r.add("api/app-surround/v1/cloud-archive-share/check-archive", req -> {
            long appId = Store.number(req.param("appId"));
            Map<String, Object> game = r.store.find("mod_games", "id", appId);
            Map<String, Object> accelerator = r.store.find("mod_accelerators", "appId", appId);
            return Store.row("installPosition", game != null && game.get("localArchivePath") != null ? 0 : 1,
                    "startForeignAccelerator", accelerator == null ? 0 : 1,
                    "acceleratorPlugInName", accelerator == null ? null : accelerator.get("acceleratorPlugInName"));
        });
    }
}
