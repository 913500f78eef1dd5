/*
 * One Retrofit GET to bbs/get_qx_str with a query map, parsed into UserPermissionInfo.
 */
package app.forum;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PermissionApi {
    @GET("bbs/get_qx_str")
    Call<UserPermissionInfo> getPermissionString(@QueryMap Map<String, String> params);
}
