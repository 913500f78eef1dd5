package com.valretix.core.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The aggregation config that the config server answers for one ad type: which media blocks exist,
 * which third-party blocks fill each of them (priority ones first, then general ones) and the app
 * keys of those third parties. decode returns null when the text is no JSON object.
 */
public class AggregationConfigParser {
    public int ret = -1;
    public String msg = "";
    public RealConfig data;

    public static AggregationConfigParser decode(String json) {
        try {
            JSONObject root = new JSONObject(json);
            AggregationConfigParser parser = new AggregationConfigParser();
            parser.ret = root.optInt("ret", -1);
            parser.msg = root.optString("msg");
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                parser.data = RealConfig.from(data);
            }
            return parser;
        } catch (Exception e) {
            return null;
        }
    }

    public static class RealConfig {
        public List<AppBlockInfo> appBlockIdList = new ArrayList<>();
        public List<AppBlockConfig> thirdBlockList = new ArrayList<>();
        public List<ThirdPartyAppInfo> thirdPartyAppInfo = new ArrayList<>();
        /** Priority step of each third party, by name: its place in thirdPartyAppInfo unless the data gives it. */
        public Map<String, Integer> priorityOffsets = new HashMap<>();
        public GlobalConfig globalConfig;
        public ServerInfo serverInfo;

        static RealConfig from(JSONObject o) {
            RealConfig c = new RealConfig();
            JSONArray a = o.optJSONArray("appBlockIdList");
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject b = a.optJSONObject(i);
                AppBlockInfo info = new AppBlockInfo();
                info.ourBlockId = b.optString("ourBlockId");
                info.blockIdName = b.optString("blockIdName");
                info.rate = b.optDouble("rate", 1.0d);
                info.showLimit = b.optString("showLimit", "0");
                info.showLimitNumber = b.optInt("showLimitNumber", -1);
                c.appBlockIdList.add(info);
            }
            a = o.optJSONArray("thirdBlockList");
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject b = a.optJSONObject(i);
                AppBlockConfig config = new AppBlockConfig();
                config.blockId = b.optString("blockId");
                config.prioritConfig = blockConfigs(b.optJSONArray("prioritConfig"), true);
                config.generalConfigs = blockConfigs(b.optJSONArray("generalConfigs"), false);
                c.thirdBlockList.add(config);
            }
            a = o.optJSONArray("thirdPartyAppInfo");
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject b = a.optJSONObject(i);
                ThirdPartyAppInfo info = new ThirdPartyAppInfo();
                info.thirdPartyName = b.optString("thirdPartyName");
                info.thirdPartyAppkey = b.optString("thirdPartyAppkey");
                info.thirdPartyAppsecret = b.optString("thirdPartyAppsecret");
                c.thirdPartyAppInfo.add(info);
                c.priorityOffsets.put(info.thirdPartyName, i);
            }
            JSONObject offsets = o.optJSONObject("priorityOffsets");
            if (offsets != null) {
                for (java.util.Iterator<String> it = offsets.keys(); it.hasNext(); ) {
                    String name = it.next();
                    c.priorityOffsets.put(name, offsets.optInt(name));
                }
            }
            JSONObject g = o.optJSONObject("globalConfig");
            if (g != null) {
                c.globalConfig = new GlobalConfig();
                c.globalConfig.supportNetworkType = g.optInt("supportNetworkType", 1);
            }
            JSONObject s = o.optJSONObject("serverInfo");
            if (s != null) {
                c.serverInfo = new ServerInfo();
                c.serverInfo.configId = s.optString("configId");
                c.serverInfo.bidId = s.optString("bidId");
                c.serverInfo.userType = s.optString("userType");
            }
            return c;
        }

        static List<BlockConfig> blockConfigs(JSONArray a, boolean prior) {
            List<BlockConfig> list = new ArrayList<>();
            for (int i = 0; a != null && i < a.length(); i++) {
                JSONObject b = a.optJSONObject(i);
                BlockConfig config = new BlockConfig();
                config.thirdPartyName = b.optString("thirdPartyName");
                config.thirdPartyBlockId = b.optString("thirdPartyBlockId");
                config.index = b.optInt("index", i);
                config.rate = b.optDouble("rate", 0d);
                config.showNumber = b.optInt("showNumber", -1);
                config.adsVersion = b.optInt("adsVersion", 1);
                config.limitTime = b.optInt("limitTime", 0);
                config.reqNumber = b.optInt("reqNumber", 0);
                config.extraInfos = b.optString("extraInfos");
                config.isPriorConfig = prior;
                list.add(config);
            }
            return list;
        }
    }

    public static class AppBlockInfo {
        public String ourBlockId;
        public String blockIdName;
        public double rate = 1.0d;
        public String showLimit;
        public int showLimitNumber = -1;
    }

    public static class AppBlockConfig {
        public String blockId;
        public List<BlockConfig> prioritConfig = new ArrayList<>();
        public List<BlockConfig> generalConfigs = new ArrayList<>();
    }

    public static class BlockConfig {
        public String thirdPartyName;
        public String thirdPartyBlockId;
        public int index;
        public double rate;
        public int showNumber = -1;
        public int adsVersion = 1;
        public int limitTime;
        public int reqNumber;
        public String extraInfos;
        public boolean isPriorConfig;
        public String appKey;
        public String appSecret;
    }

    public static class ThirdPartyAppInfo {
        public String thirdPartyName;
        public String thirdPartyAppkey;
        public String thirdPartyAppsecret;
    }

    public static class GlobalConfig {
        /** 0: load over Wi-Fi only; any other value: every network. */
        public int supportNetworkType = 1;
    }

    public static class ServerInfo {
        public String configId;
        public String bidId;
        public String userType;
    }
}
