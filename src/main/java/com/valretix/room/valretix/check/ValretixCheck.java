/*
 * Implements IChecker with every query returning null, so the name, resources, supported types,
 * manifest declarations, class names, meta-data and assets all come back absent.
 */
package com.valretix.room.valretix.check;

import com.valretix.core.check.IChecker;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ValretixCheck implements IChecker {
    @Override
    public String getName() {
        return null;
    }

    @Override
    public Map<String, List<String>> getResource() {
        // Null, not an empty map; iterating the result without a null check throws
        // NullPointerException.
        return null;
    }

    @Override
    public Collection<String> getSupportType() {
        return null;
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return null;
    }

    @Override
    public Collection<String> getClassName() {
        return null;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public Collection<String> getAssets() {
        return null;
    }
}
