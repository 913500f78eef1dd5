/*
 * Adds no common parameters: whatever the URL, it returns a new empty mutable HashMap, so callers
 * can add entries to it.
 */
package app.net.params;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认公参提供（默认不添加任何公参）
 */
public class DefaultParamsProvider implements ParamsProvider{
    @Override
    public Map<String, String> loadParams(String url) {
        return new HashMap<>();
    }
}
