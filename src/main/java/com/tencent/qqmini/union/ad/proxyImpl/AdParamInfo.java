/*
 * Holds the placement data returned for one sub-position and lazily turns it into the JSON extra
 * info attached to GDT load parameters. isValid decides whether the proxy caches the object and
 * whether any JSON is built.
 */
package com.tencent.qqmini.union.ad.proxyImpl;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * ad参数信息
 */
public class AdParamInfo {

    public String miniAppId;
    public String subPosId;
    public String sourceFrom;
    public String category;
    public String posId;
    public JSONObject extObject;

    public AdParamInfo(String miniAppId, String subPosId, String sourceFrom, String category, String posId) {
        this.miniAppId = miniAppId;
        this.subPosId = subPosId;
        this.sourceFrom = sourceFrom;
        this.category = category;
        this.posId = posId;
    }

    /**
     * Returns null when invalid. Otherwise it builds the JSON once through AdUtil.formatAdParam
     * and reuses it. If that builder returns null, for example because miniAppId or subPosId is
     * empty (isValid does not check those), nothing is cached and the next call tries again.
     */
    public JSONObject getReqParam() {
        if (!isValid()) {
            return null;
        }

        if (extObject != null) {
            return extObject;
        }

        extObject = AdUtil.formatAdParam(miniAppId, subPosId, sourceFrom, category);

        return extObject;
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(posId)
                || TextUtils.isEmpty(category)
                || TextUtils.isEmpty(sourceFrom)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "miniAppId=" + miniAppId
                + ",subPosId=" + subPosId
                + ",posId=" + posId
                + ",category=" + category
                + ",sourceFrom=" + sourceFrom;
    }
}
