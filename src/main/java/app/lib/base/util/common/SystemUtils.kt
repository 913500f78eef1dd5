package app.lib.base.util.common

import android.content.Context
import android.os.Build

object SystemUtils {

    /**
     * Whether the 32-bit plug-in app (Plug32Utils) is out of the question on this phone: it runs
     * 32-bit games, so a phone that can't run 32-bit code skips the check (and the plug-in counts as
     * not installed).
     */
    @JvmStatic
    fun shouldSkipPluginCheck(context: Context?): Boolean = Build.SUPPORTED_32_BIT_ABIS.isEmpty()
}
