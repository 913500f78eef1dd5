package com.torvenix.pellanix

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Starts each test's setup once the stand-in server is quiet. Robolectric's setup clears the main looper and then runs
 * it once before the new application is made; a reply to the ended test that landed in between ran its callbacks with
 * no application (ActivityThread.currentApplication() fails). Waiting here, before the clearing, drops such replies. */
class QuietServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StandInApp.awaitQuietServer()
    }
}
