/*
 * Supplies the pending-release list by reusing the ready-release endpoint of the earnings Retrofit
 * service. The proxy is created once per instance from RetrofitManager, and each call forwards its
 * options unchanged.
 */
package user.profile.data;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import com.torvenix.forum.retrofit.RetrofitManager;
import user.earnings.api.EarningsApi;
import user.profile.contract.ToBePublishedContract;

public class ToBePublishedApiImpl implements ToBePublishedContract.ToBePublishedApi {

    public EarningsApi forumService;

    public ToBePublishedApiImpl(){
        forumService = RetrofitManager.getInstance().create(EarningsApi.class);
    }

    @Override
    public Observable<ForumDataObject<List<ToBePulishedData>>> fetchToBePublished(Map<String, String> options) {
        return forumService.getReadyReleaseList(options);
    }
}
