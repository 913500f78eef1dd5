/*
 * Wraps one named private SharedPreferences file. A single editor is created at construction and
 * reused by every write. Each put, remove or clear commits at once, on the calling thread.
 */
package app.download.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrefsHelper {

    @NotNull
    public final SharedPreferences.Editor editor;
    @NotNull
    public final SharedPreferences preferences;
    public PrefsHelper(@NotNull Context context, @Nullable String name) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "mContext.getSharedPrefer…me, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        editor = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "preferences.edit()");
    }
    public final void putString(@Nullable String key, @Nullable String value) {
        editor.putString(key, value);
        // commit() writes synchronously and returns only after the change is stored.
        editor.commit();
    }


    @Nullable
    public final String getStringByIndex(int i) {
        // Index 3 reads the key "3"; a missing key yields "-1" rather than null.
        return preferences.getString(String.valueOf(i), "-1");
    }
    public final void clear() {
        editor.clear();
        editor.commit();
    }

    public final void remove(@Nullable String key) {
        editor.remove(key);
        editor.commit();
    }
}
