package app.startup

/**
 * Start-up work that runs once the sandbox engine is set up in the app's process
 * (SandboxUtils.initOnCrateSandbox); init runs it once, later calls do nothing.
 */
class StartupHelper private constructor() {

    @Volatile
    var isInitialized = false
        private set

    @Synchronized
    fun init() {
        isInitialized = true
    }

    companion object {
        private val INSTANCE = StartupHelper()

        @JvmStatic
        fun getInstance(): StartupHelper = INSTANCE
    }
}
