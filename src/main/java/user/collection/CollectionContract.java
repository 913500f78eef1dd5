/*
 * Declares the three roles of the collection screen. The presenter starts requests, the API
 * returns Rx streams built from query maps, and the view is told which state to show. The
 * presenter drives both of the others: it takes the API's results and turns them into view calls.
 */
package user.collection;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import app.download.callback.ResultCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CollectionContract {

    interface CollectionPresenter extends BasePresenter {

        void recordVideoBrowse(Map<String,String> options);

        /**
         * Praise results bypass the view and go to the supplied callback instead.
         */
        void loadPraise(Map<String,String> options, ResultCallback<PraiseBean> callback);

        void fetchGvData(Map<String,String> options);

        void loadFavorites(Map<String,String> options);

    }

    interface CollectionView extends BaseView<CollectionPresenter>{

        void showLoadMoreError();

        /**
         * isInitData is true for a first-page result and false for a load-more page.
         */
        void showFavorites(boolean isInitData,List<FavoriteBean> data);

        void showNoMoreData();

        void showErrorView();

        void showLoadingView();

        void showNoDataView();
    }

    interface CollectionApi{

        Observable<PostVideoBrowseBean> fetchVideoBrowse(Map<String,String> options);

        Observable<PraiseBean> fetchPraise(Map<String,String> options);

        Observable<GVDataObject> fetchGvData(Map<String,String> options);

        Observable<ForumDataObject<List<FavoriteBean>>> fetchFavorites(Map<String,String> options);

    }

}
