/*
 * Declares fan-list roles. The remote source both loads GVFansBean lists and sends follow
 * requests, each from a string map, and the view is split into a typed list method and an untyped
 * follow result.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FansContract {

    public interface FansRemoteSource {
        Flowable<GVDataObject<List<GVFansBean>>> loadFans(Map<String, String> map);

        Flowable<GVDataObject> followUserRemote(Map<String, String> map);
    }

    public interface FansPresenter {
        void requestFans(Map<String, String> map);

        void followUser(Map<String, String> map);

    }

    public interface FansView {
        void showFans(List<GVFansBean> beans);

        void showFollowResult(GVDataObject bean);

    }
}
