package app.net.params;

import java.util.Map;

/**
 * Supplies extra common parameters per request address; the returned map is merged into the
 * request.
 */
public interface ParamsProvider {
    /**
     * 动态加载公参
     *
     * @param requestApi 接口地址
     * @return 追加的公参
     */
    Map<String, String> loadParams(String requestApi);
}
