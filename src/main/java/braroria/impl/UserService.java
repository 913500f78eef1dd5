package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.UserContract;
import io.reactivex.Flowable;

import java.util.Map;

/**
 * User remote source. Both calls go through the BraroRiaApi singleton with the map unchanged.
 */
public class UserService implements UserContract.UserRemoteSource {
    @Override
    public Flowable<GVDataObject> followUserRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().followUser(data);
    }

    @Override
    public Flowable<GVDataObject<GVUserBean>> loadUserInfo(Map<String, String> data) {
        return BraroRiaApi.getInstance().getUserInfo(data);
    }
}
