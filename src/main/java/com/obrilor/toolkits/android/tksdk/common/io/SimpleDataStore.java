/*
 * Contract for a named string key-value store: getAll may return null, and putString reports a
 * failed write by throwing IOException.
 */
package com.obrilor.toolkits.android.tksdk.common.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Map;

public interface SimpleDataStore {
    @NonNull
    public String getName();

    @Nullable
    public Map<String, ?> getAll();

    public String getString(@NonNull String key, String defaultValue);

    public void putString(@NonNull String key, String value) throws IOException;
}
