/*
 * Stand-in for the ad aggregator's (Valretix) config server, which the app's SDK asks for the config of
 * an ad block before it loads one (POST adx/v2/intergration, ValretixAdsConfig.CONFIG_HOST, the blocks
 * named in the body's "imp"). The config is built from seed.json's "ads" tables: "ad_blocks" (our block
 * id, its rate and show limit, and the third-party blocks in priority order) and "ad_platforms" (each
 * third party's app key). It answers in the SDK's own shape ({"ret":0,"data":...}, AggregationConfigParser);
 * a block it doesn't hold gets ret 1. No ad comes from here: the platforms' SDK stand-ins load a placeholder.
 */
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdsRoutes {
    private AdsRoutes() { }

    public static void register(Router r) {
        r.add("adx/v2/intergration", req -> {
            List<Map<String, Object>> blocks = new ArrayList<>();
            List<Map<String, Object>> thirdBlocks = new ArrayList<>();
            Set<Object> platforms = new LinkedHashSet<>();
            if (req.json != null && req.json.isJsonObject() && req.json.getAsJsonObject().has("imp")) {
                for (JsonElement imp : req.json.getAsJsonObject().getAsJsonArray("imp")) {
                    Map<String, Object> block = r.store.find("ad_blocks", "ourBlockId", imp.getAsJsonObject().get("blockId").getAsString());
                    if (block == null) continue;
                    blocks.add(Store.row("ourBlockId", block.get("ourBlockId"), "rate", block.get("rate"), "showLimit", block.get("showLimit")));
                    thirdBlocks.add(Store.row("blockId", block.get("ourBlockId"), "prioritConfig", block.get("platforms")));
                    for (Object platform : (List<?>) block.get("platforms")) platforms.add(((Map<?, ?>) platform).get("thirdPartyName"));
                }
            }
            if (blocks.isEmpty()) return Reply.json(Store.row("ret", 1, "msg", "no such ad block"));
            List<Map<String, Object>> apps = new ArrayList<>();
            for (Object name : platforms) {
                Map<String, Object> app = r.store.find("ad_platforms", "thirdPartyName", name);
                if (app != null) apps.add(app);
            }
            return Reply.json(Store.row("ret", 0, "msg", "", "data",
                    Store.row("appBlockIdList", blocks, "thirdBlockList", thirdBlocks, "thirdPartyAppInfo", apps)));
        });
    }
}
