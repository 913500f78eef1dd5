/*
 * Declares user-profile roles. The remote source loads a wrapped GVUserBean and sends follow
 * requests, both from string maps, and the view receives either the profile bean or an untyped
 * follow result.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;

import io.reactivex.Flowable;

import java.util.Map;

public class UserContract {

    public interface UserRemoteSource {

        Flowable<GVDataObject<GVUserBean>> loadUserInfo(Map<String, String> map);

        Flowable<GVDataObject> followUserRemote(Map<String, String> map);
    }

    public interface UserPresenter {

        void requestUserInfo(Map<String, String> params);

        void followUser(Map<String, String> params);

    }

    public interface UserView {

        void showUserInfo(GVUserBean bean);

        void showFollowResult(GVDataObject bean);
    }
}
