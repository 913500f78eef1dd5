/*
 * Declares the data source, presenter and view for user search. Here the GV request comes back as
 * a Flowable, and its result reaches the view together with a list position.
 */
package app.search.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchUserContract {

    public interface UserDataSource {
        Observable<ForumDataObject<List<SearchUserBean>>> searchUsers(Map<String, String> params);
        Flowable<GVDataObject> fetchGvData(Map<String, String> params);
    }

    public interface SearchUserPresenter {
        void searchUsers(Map<String, String> map);
        /**
         * The position is handed back unchanged to showGvData, so the view can match the result to
         * the item that asked for it.
         */
        void loadGvData(Map<String, String> params, int position);
    }

    public interface SearchUserView extends BaseView<SearchUserPresenter> {
        void showUsers(boolean first, List<SearchUserBean> users);
        void showGvData(GVDataObject gvData, int position);
        void showNoMoreData();
        void showLoadMoreError();
        void showError(String error);
        void showLoadingView();
        void showNoDataView();
    }

}
