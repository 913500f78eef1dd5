package user.profile.data;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import app.braroria.api.BraroRiaApi;
import com.torvenix.forum.retrofit.RetrofitManager;
import forum.user.api.UserHeaderApi;
import user.profile.contract.ProfileContract;

/**
 * Profile API: user data comes from UserDataApi, while reward data comes from BraroRiaApi.
 */
public class ProfileApiImpl implements ProfileContract.ProfileApi {

    public UserHeaderApi api;

    public ProfileApiImpl(){
        // UserHeaderApi is built once per instance from the shared Retrofit client.
        api = RetrofitManager.getInstance().create(UserHeaderApi.class);
    }

    @Override
    public Observable<ForumDataObject<ForumUserData>> fetchUserData(Map<String, String> options) {
        return api.getUserHeaderData(options);
    }

    /**
     * Reward data is taken from BraroRiaApi's followUser call with the same options.
     */
    @Override
    public Flowable<GVDataObject> fetchRewardData(Map<String, String> options) {
        return BraroRiaApi.getInstance().followUser(options);
    }

}
