package app.common.core.base.utils

import android.os.Build

object RomUtils {
    /**
     * The vendor ROMs (OPPO, vivo) whose password field shows plain text after an input type
     * reset; the login screen sets its masking again on them.
     */
    @JvmStatic
    fun isSpecialRom(): Boolean {
        val maker = Build.MANUFACTURER.uppercase()
        return maker.contains("OPPO") || maker.contains("VIVO")
    }
}
