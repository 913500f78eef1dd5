/*
 * Implements SimpleDataStore over a private SharedPreferences file named after the store. Reads go
 * straight to SharedPreferences, while each putString opens a fresh editor and commits
 * synchronously.
 */
package com.obrilor.toolkits.android.tksdk.common.io;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrilor.toolkits.android.tksdk.common.utils.StringUtils;

import java.io.IOException;
import java.util.Map;

public class SharedPreferencesDataStore implements SimpleDataStore {
    public final String _name;
    public final SharedPreferences _sharedPreferences;

    public SharedPreferencesDataStore(Context context, @NonNull String name) {
        _name = name;

        _sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    @NonNull
    public String getName() {
        return _name;
    }

    @Override
    @Nullable
    public Map<String, ?> getAll() {
        return _sharedPreferences.getAll();
    }

    private SharedPreferences.Editor openEditor() {
        return _sharedPreferences.edit();
    }


    @Override
    public String getString(@NonNull String key, String defaultValue) {
        // Returns defaultValue when the key has no stored value.
        String str = _sharedPreferences.getString(key, defaultValue);

        return str;
    }

    @Override
    public void putString(@NonNull String key, String value) throws IOException {
        SharedPreferences.Editor editor = openEditor();
        SharedPreferences.Editor editor1 = editor.putString(key, value);
        // commit writes before returning and reports success, so a false result can become an
        // IOException here; the value in the message goes through
        // StringUtils.getSafeStringForDebug.
        boolean committed = editor1.commit();

        if (!committed) {
            throw new IOException(String.format("failed when putString for name: %s, value: %s",
                    key, StringUtils.getSafeStringForDebug(value)));
        }
    }
}
