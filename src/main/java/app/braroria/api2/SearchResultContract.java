/*
 * Declares paged search-result roles that pass plain values instead of maps. The view also exposes
 * its Android Context.
 */
package app.braroria.api2;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

public class SearchResultContract {

    public interface SearchResultRemoteSource {
        /**
         * The first argument is named gameId here, while the matching presenter argument is named
         * query.
         */
        Flowable<GVDataObject<List<GVSearchResultBean>>> searchVideosRemote(String gameId, int page);
    }

    public interface SearchResultPresenter {

        void searchVideos(String query, int page);
    }

    public interface SearchResultView {
        Context getContext();

        void showSearchResults(List<GVSearchResultBean> datas);
    }
}
