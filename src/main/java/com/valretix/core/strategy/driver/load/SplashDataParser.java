package com.valretix.core.strategy.driver.load;

import com.valretix.core.bean.AggregationConfigParser;
import com.valretix.core.strategy.driver.bean.SplashBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the splash blocks out of the aggregation config.
 */
public class SplashDataParser {
    public static boolean isEmpty(AggregationConfigParser.RealConfig config) {
        return config == null || config.appBlockIdList.isEmpty() || config.thirdBlockList.isEmpty();
    }

    public static boolean match(AggregationConfigParser.RealConfig config, String ourBlockId) {
        for (AggregationConfigParser.AppBlockInfo info : config.appBlockIdList) {
            if (info.ourBlockId != null && info.ourBlockId.equals(ourBlockId)) {
                return true;
            }
        }
        return false;
    }

    /** Every third-party block with an app key, priority ones first. */
    public static List<SplashBlock> from(AggregationConfigParser.RealConfig config) {
        List<SplashBlock> blocks = new ArrayList<>();
        for (AggregationConfigParser.AppBlockConfig block : config.thirdBlockList) {
            add(blocks, config, block.blockId, block.prioritConfig, true);
            add(blocks, config, block.blockId, block.generalConfigs, false);
        }
        return blocks;
    }

    private static void add(List<SplashBlock> out, AggregationConfigParser.RealConfig config, String ourBlockId,
                            List<AggregationConfigParser.BlockConfig> list, boolean priority) {
        for (AggregationConfigParser.BlockConfig c : list) {
            for (AggregationConfigParser.ThirdPartyAppInfo app : config.thirdPartyAppInfo) {
                if (app.thirdPartyName != null && app.thirdPartyName.equals(c.thirdPartyName)
                        && app.thirdPartyAppkey != null && !app.thirdPartyAppkey.isEmpty()) {
                    out.add(new SplashBlock(ourBlockId, c.thirdPartyName, c.thirdPartyBlockId, app.thirdPartyAppkey,
                            app.thirdPartyAppsecret, c.adsVersion, c.showNumber, priority, c.rate, c.index));
                    break;
                }
            }
        }
    }
}
