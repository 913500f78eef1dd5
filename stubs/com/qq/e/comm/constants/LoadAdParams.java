// Stand-in for the GDT (Tencent Ads) SDK com.qq.e, which no registry serves: it loads no network ad;
// a load answers with a placeholder ad and calls the app's listeners in order.
package com.qq.e.comm.constants;

import org.json.JSONObject;

import java.util.Map;

/**
 * Extra values the app sends with a load; the stand-in's loads do not depend on them.
 */
public class LoadAdParams {
    public Map<String, String> devExtra;

    public Map<String, String> getDevExtra() {
        return devExtra;
    }

    public void setDevExtra(Map<String, String> devExtra) {
        this.devExtra = devExtra;
    }

    public void setLoginType(LoginType loginType) {
    }

    public void setLoginAppId(String loginAppId) {
    }

    public void setLoginOpenid(String loginOpenid) {
    }

    public void setExtraInfo(JSONObject extraInfo) {
    }
}
