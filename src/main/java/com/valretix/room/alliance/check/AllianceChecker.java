/*
 * Declares a checker, registered through the Checker annotation, that names itself "Alliance" and
 * lists one supported type as a fully qualified class name. Every other query returns null, so
 * callers that read its resources, assets, metadata, class names or manifest declarations must
 * handle null.
 */
package com.valretix.room.alliance.check;

import com.valretix.core.check.IChecker;
import com.valretix.plugins.factory.Checker;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Checker
public class AllianceChecker implements IChecker {

    @Override
    public String getName() {
        return "Alliance";
    }

    @Override
    public Collection<String> getSupportType() {
        // The singleton list is immutable, so callers cannot add further types to it.
        return Collections.singletonList("com.valretix.core.stat.NewColorfulApi");
    }

    @Override
    public Map<String, List<String>> getResource() {
        return null;
    }

    @Override
    public Collection<String> getAssets() {
        return null;
    }

    @Override
    public Collection<String> getMetaData() {
        return null;
    }

    @Override
    public Collection<String> getClassName() {
        return null;
    }

    @Override
    public Collection<String> getManifestDeclare() {
        return null;
    }
}
