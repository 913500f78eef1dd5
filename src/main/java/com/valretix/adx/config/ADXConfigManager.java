package com.valretix.adx.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valretix.adutil.network.HttpHelper;
import com.valretix.adx.listener.AdxConfigRequestListener;
import com.valretix.commom.parse.AdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.network.http.core.Response;
import com.valretix.network.http.core.call.Callback;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the self-platform (ADX) ad configs from the DSP endpoint and keeps the last one of each
 * ad type and of each block; the listener is answered once, on the main thread.
 */
public class ADXConfigManager {
    public static final String TAG = "ValretixAds_ADXConfigManager";
    private static final ADXConfigManager INSTANCE = new ADXConfigManager();
    private final Map<Integer, AdData> mByType = new ConcurrentHashMap<>();
    private final Map<String, AdData> mByBlock = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ADXConfigManager getInstance() {
        return INSTANCE;
    }

    public AdData getConfigData(int adType) {
        return mByType.get(adType);
    }

    public AdData getConfigDataByBlockId(String blockId) {
        return blockId == null ? null : mByBlock.get(blockId);
    }

    public void loadAdxConfig(int adType, String appKey, AdxConfigRequestListener listener) {
        syncAdxConfig(adType, appKey, null, null, listener);
    }

    public void loadAdxConfig(int adType, String appKey, String blockId, AdxConfigRequestListener listener) {
        syncAdxConfig(adType, appKey, blockId, null, listener);
    }

    public void loadAdxConfig(int adType, String appKey, String blockId, long timeout, AdxConfigRequestListener listener) {
        request(adType, appKey, blockId, null, timeout, listener);
    }

    /** A native ad's config; the sub type (image, video, ...) travels in the request's extra list. */
    public void loadAdxConfig(int adType, int adSubType, String appKey, String blockId, long timeout, AdxConfigRequestListener listener) {
        request(adType, appKey, blockId, String.valueOf(adSubType), timeout, listener);
    }

    public void syncAdxConfig(int adType, String appKey, String blockId, String adList, AdxConfigRequestListener listener) {
        request(adType, appKey, blockId, adList, -1, listener);
    }

    private void request(final int adType, String appKey, final String blockId, String adList, long timeout,
                         final AdxConfigRequestListener listener) {
        final AtomicBoolean answered = new AtomicBoolean(false);
        if (timeout > 0) {
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (answered.compareAndSet(false, true) && listener != null) {
                        listener.onError(1100, "load adx config timeout");
                    }
                }
            }, timeout);
        }
        HttpHelper.getInstance().getDSPRequest(1, adType, appKey, blockId == null ? "" : blockId,
                adList == null ? "" : adList).send(new Callback() {
            @Override
            public void onResponse(Response response) {
                if (response.getCode() != 200) {
                    answer(3004, "HTTP response error. --- " + response.getCode(), null);
                    return;
                }
                String body = response.getBody();
                try {
                    JSONObject jo = new JSONObject(body);
                    JSONObject data = jo.optJSONObject("data");
                    if (jo.optInt("ret") != 0 || data == null) {
                        answer(5005, "failed to parse config", null);
                        return;
                    }
                    AdData adData = new AdData();
                    // The block id is set before decoding, so each ad of the config carries it.
                    adData.setBlockId(blockId);
                    adData.decode(data);
                    adData.setAdType(adType);
                    mByType.put(adType, adData);
                    if (!TextUtils.isEmpty(blockId)) {
                        mByBlock.put(blockId, adData);
                    }
                    answer(0, null, body);
                } catch (Exception e) {
                    LogUtil.w(TAG, "failed to parse adx config: " + e.getMessage());
                    answer(5005, "failed to parse config", null);
                }
            }

            @Override
            public void onFailure(Exception e) {
                answer(3003, "HTTP request error.", null);
            }

            private void answer(final int code, final String message, final String body) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!answered.compareAndSet(false, true) || listener == null) {
                            return;
                        }
                        if (body != null) {
                            listener.onFinished(body);
                        } else {
                            listener.onError(code, message);
                        }
                    }
                });
            }
        });
    }
}
