/*
 * Declares follow roles covering two lists, followers as GVFollowBean and released items as
 * GVReleasedBean, plus follow and unfollow calls. Every remote call takes a string map, and the
 * view gets typed lists or an untyped result.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FollowContract {

    public interface FollowRemoteSource {
        Flowable<GVDataObject<List<GVFollowBean>>> loadFollowers(Map<String, String> map);

        Flowable<GVDataObject<List<GVReleasedBean>>> loadReleased(Map<String, String> map);

        Flowable<GVDataObject> followUserRemote(Map<String, String> map);

        Flowable<GVDataObject> unfollowUser(Map<String, String> map);
    }

    public interface FollowPresenter {
        void requestFollowers(Map<String, String> map);

        void requestReleased(Map<String, String> map);

        void followUser(Map<String, String> map);

        /**
         * Takes a position and a long id instead of a map, unlike followUser.
         */
        void updateFollow(int position, long followId);
    }

    public interface FollowView {
        void showFollowers(List<GVFollowBean> beans);

        void showReleased(List<GVReleasedBean> beans);

        void showResult(GVDataObject bean);
    }
}
