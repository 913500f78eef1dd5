/*
 * Holds app-wide constants: a default level of 1, a maximum level of 5, two mode key strings, a
 * click label text and one shared instance.
 */
package app.sandbox.config;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    public static final int DEFAULT_LEVEL = 1;
    public static final int MAX_LEVEL = 5;
    @NotNull
    public static final String MOD32_TO_MAGIC64 = "mod32ToMagic64";
    @NotNull
    public static final String MOD64_TO_MAGIC32 = "mod64ToMaigc32";
    @NotNull
    public static final String CLICKED_TEXT = "被点击";
    @NotNull
    public static final Constants INSTANCE = new Constants();
}
