/*
 * Reads and writes boolean app settings in the private "pref_setting" preferences file. Each key
 * has a setter and a getter, and all of them go through readBoolean and writeBoolean. Those
 * methods open the named preferences from the given context on every call and commit each write
 * synchronously. Defaults differ by key: message count, push and download-wifi default to true,
 * and download-iswifi defaults to false.
 */
package app.download.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsPrefs {

    @NotNull
    public static final SettingsPrefs INSTANCE = new SettingsPrefs();

    @NotNull
    public static final String PREF_NAME = "pref_setting";

    @NotNull
    public static final String KEY_PUSH_SWITCH = "bm_app_push_switch";

    /**
     * KEY_DOWNLOAD_WIFI and KEY_DOWNLOAD_ISWIFI below are separate entries. The first uses
     * instance accessors with a default of true, the second static accessors with a default of
     * false. Nothing here keeps the two in step.
     */
    @NotNull
    public static final String KEY_DOWNLOAD_WIFI = "bm_app_download_wifi";

    @NotNull
    public static final String KEY_DOWNLOAD_ISWIFI ="download_iswifi";

    /** Whether the mine page shows unread message counts as digits (else a red dot); MessageSwitchActivity sets it. */
    @NotNull
    public static final String KEY_MESSAGE_COUNT_SHOWN = "message_count_shown";

    @JvmStatic
    public static void setMessageCountShown(@NotNull Context context, final boolean shown) {
        // Skips the null check the other setters make, so a null context is caught by the check
        // inside writeBoolean instead.
        INSTANCE.writeBoolean(context, PREF_NAME, KEY_MESSAGE_COUNT_SHOWN, shown);
    }

    @JvmStatic
    public static boolean isMessageCountShown(@NotNull Context context) {
        // Defaults to true, so counts show as digits until this is set to false.
        return INSTANCE.readBoolean(context, PREF_NAME, KEY_MESSAGE_COUNT_SHOWN, true);
    }

    @JvmStatic
    public static void setPushEnabled(@NotNull Context context, final boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        INSTANCE.writeBoolean(context, PREF_NAME, KEY_PUSH_SWITCH,enabled);
    }

    @JvmStatic
    public static boolean isPushEnabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return INSTANCE.readBoolean(context, PREF_NAME, KEY_PUSH_SWITCH,true);
    }

    @JvmStatic
    public static void setDownloadIswifi(@NotNull Context context, final boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        INSTANCE.writeBoolean(context, PREF_NAME, KEY_DOWNLOAD_ISWIFI,enabled);
    }
    @JvmStatic
    public static boolean isDownloadIswifi(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return INSTANCE.readBoolean(context, PREF_NAME, KEY_DOWNLOAD_ISWIFI,false);
    }

    /**
     * Overload without a context that reads through the application object from BaseApplication,
     * with the same key and the same false default.
     */
    public static boolean isDownloadIswifi() {
        return INSTANCE.readBoolean(BaseApplication.Companion.getBaseApplication(), PREF_NAME, KEY_DOWNLOAD_ISWIFI,false);
    }


    /**
     * Instance methods, so callers reach them through INSTANCE.
     */
    public void setDownloadWifi(@NotNull Context context, final boolean enabled) {
        Intrinsics.checkNotNullParameter(context, "context");
        writeBoolean(context, PREF_NAME, KEY_DOWNLOAD_WIFI,enabled);
    }

    public boolean isDownloadWifi(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return readBoolean(context, PREF_NAME, KEY_DOWNLOAD_WIFI,true);
    }

    public boolean readBoolean(@NotNull final Context context,@Nullable final String name,
                               @Nullable final String key, final boolean def)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key returns def; a key holding a value that is not a boolean makes getBoolean
        // throw ClassCastException.
        return preferences.getBoolean(key,def);
    }

    public void writeBoolean(@NotNull Context context, @Nullable final String name,
                             @Nullable final String key, final boolean isEnabled)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,isEnabled);
        // commit() is synchronous, so the new value is stored before this method returns.
        editor.commit();
    }
}
