/*
 * Fetches temporary upload settings for game archive files from the app's API and hands them back
 * as a GVUploadInfo. The request runs asynchronously through OkHttp, so the listener is called on
 * an OkHttp worker thread, not the main thread. Callers that touch views must switch threads
 * themselves. A network failure, an empty body, a missing "content" object or a parse error is
 * reported by passing null to the listener.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.text.TextUtils;

import com.pellanix.basecommonlib.interceptor.ReqLogInterceptor;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.resource.Provider;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class OSSCloudHttpUtils {
    /**
     * A new OkHttpClient is built on every call, with the request-logging interceptor attached.
     */
    public static void initHttpOss(OnClickResultlistener<GVUploadInfo> onClickResultlistener){
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .build();

        Request request;


        // The path is appended directly to API_DOMAIN, so that value must end with a slash; the
        // user id comes from the cached system user and the module is fixed to GAME_ARCHIVE.
        String url = Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId="
                + SystemUserCache.getSystemUserCache().id+
                "&systemModule=GAME_ARCHIVE";
        request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // enqueue returns at once; exactly one of the two callbacks below runs later.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BmLogUtils.i("lxy",e.toString());
                if (onClickResultlistener!=null){
                    onClickResultlistener.onResult(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null) {
                    if (response.body() != null) {
                        // string() reads and consumes the whole body, so the body can be read only
                        // once.
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)){
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // The six fields are read from the content object with getString,
                                // which throws when any of them is missing; the catch below turns
                                // that into a null result, so a partly filled object is never
                                // delivered.
                                if (jsonObject.has("content")){
                                    JSONObject contentJSONObject = jsonObject.getJSONObject("content");
                                    String accessKeyId  = contentJSONObject.getString("accessKeyId");
                                    String accessKeySecret  = contentJSONObject.getString("accessKeySecret");
                                    String securityToken  = contentJSONObject.getString("securityToken");
                                    String expiration  = contentJSONObject.getString("expiration");
                                    String gameArchiveBucket  = contentJSONObject.getString("gameArchiveBucket");
                                    String gameArchiveUploadPath  = contentJSONObject.getString("gameArchiveUploadPath");

                                    GVUploadInfo gvUploadInfo = new GVUploadInfo();
                                    gvUploadInfo.setAccessKeyId(accessKeyId);
                                    gvUploadInfo.setAccessKeySecret(accessKeySecret);
                                    gvUploadInfo.setExpiration(expiration);
                                    gvUploadInfo.setSecurityToken(securityToken);
                                    gvUploadInfo.setGameArchiveBucket(gameArchiveBucket);
                                    gvUploadInfo.setGameArchiveUploadPath(gameArchiveUploadPath);
                                    if (onClickResultlistener!=null){
                                        onClickResultlistener.onResult(gvUploadInfo);
                                    }
                                }else {
                                    if (onClickResultlistener!=null){
                                        onClickResultlistener.onResult(null);
                                    }
                                }
                            }catch (Exception e){
                                if (onClickResultlistener!=null){
                                    onClickResultlistener.onResult(null);
                                }
                            }
                        }else {
                            if (onClickResultlistener!=null){
                                onClickResultlistener.onResult(null);
                            }
                        }
                    }
                }
            }
        });

    }
}
