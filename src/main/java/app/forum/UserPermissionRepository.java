/*
 * Fetches UserPermissionInfo. A static initializer builds a Retrofit client with the same forum
 * domain, Gson converter and OkHttp client that ForumRepository uses, and loadUserPermission sends
 * the login parameters and reports through a ResultCallback. Non-2xx replies and transport or
 * parse errors both end in onFailure.
 */
package app.forum;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;
import com.pellanix.forum.http.okhttp.OkHttpHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.RequestParams;
import app.callback3.ResultCallback;
import app.core.net.UrlConfig;

/**
 * 模块名称: 用户权限
 */
public class UserPermissionRepository {
    /**
     * These are separate from ForumRepository's fields; each class keeps its own Retrofit instance
     * and service.
     */
    public static Retrofit retrofit;
    public static PermissionApi permissionService;

    static {
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getUrl("SYVIMEX_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getSyvimexClient())
                .build();
        permissionService = retrofit.create(PermissionApi.class);
    }

    public static void loadUserPermission(Context context,ResultCallback<UserPermissionInfo> callback) {
        // No keys are added beyond the login parameters for this context.
        HashMap<String, String> params = RequestParams.Companion.buildLoginParams(context);
        permissionService.getPermissionString(params).enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                // A failed status is passed to onFailure with the HTTP code.
                if (!response.isSuccessful()) {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                    return;
                }
                // A 2xx reply with no content gives a null body, which onSuccess receives as is.
                UserPermissionInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
}
