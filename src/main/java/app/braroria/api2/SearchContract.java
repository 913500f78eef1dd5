/*
 * Declares search roles. Hot words load with no parameters, video search and general search take
 * string maps, and results reach the view as typed word lists, typed video lists or an untyped
 * GVDataObject.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SearchContract {

    public interface SearchRemoteSource {
        Flowable<GVDataObject<List<GVSearchWordBean>>> loadHotWords();

        Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideos(Map<String, String> map);

        /**
         * The raw GVDataObject leaves this result untyped, which matches showResult.
         */
        Flowable<GVDataObject> search(Map<String, String> map);
    }

    public interface SearchPresenter {
        void requestHotWords();

        void requestSearchVideos(Map<String, String> map);

        void requestSearchResult(Map<String, String> map);

    }

    public interface SearchView {
        void showSearchWords(List<GVSearchWordBean> beans);

        void showSearchVideos(List<GVSearchVideoBean> beans);

        void showResult(GVDataObject beans);

    }
}
