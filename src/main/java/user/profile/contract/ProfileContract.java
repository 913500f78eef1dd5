/*
 * Contract for the profile screen: the presenter loads user data and reward data through the API
 * and passes each result to the matching view method, and ProfilePresenterImpl passes null to
 * signal a failure.
 */
package user.profile.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface ProfileContract {


    interface ProfilePresenter{

        void loadUserProfile(Map<String,String> options);
        void loadRewardData(Map<String,String> options);

    }


    interface ProfileApi{

        Observable<ForumDataObject<ForumUserData>> fetchUserData(Map<String,String> options);

        /**
         * Unlike user data, reward data is returned as a Flowable.
         */
        Flowable<GVDataObject> fetchRewardData(Map<String,String> options);
    }


    interface ProfileView{

        void showUserProfile(ForumUserData data);

        void showRewardData(GVDataObject data);
    }

}
