/*
 * Retrofit GET to bbs_four/user_header_data, sending each map entry as a query parameter and
 * emitting the wrapped user data as an Observable.
 */
package forum.user.api;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UserHeaderApi {

    @GET("bbs_four/user_header_data")
    Observable<ForumDataObject<ForumUserData>> getUserHeaderData(@QueryMap Map<String, String> params);
}
