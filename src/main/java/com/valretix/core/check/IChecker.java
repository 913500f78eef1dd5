package com.valretix.core.check;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * What a platform needs in the app to work: its SDK classes, assets, manifest entries, resources
 * and meta-data, and the ad types it serves.
 */
public interface IChecker {
    Collection<String> getSupportType();

    Collection<String> getClassName();

    Collection<String> getAssets();

    Collection<String> getManifestDeclare();

    Map<String, List<String>> getResource();

    Collection<String> getMetaData();

    String getName();
}
