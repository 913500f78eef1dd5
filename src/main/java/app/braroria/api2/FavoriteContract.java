/*
 * Declares favorite roles. Loading emits a wrapped GVFavoriteBean list for showFavorites, while
 * adding and removing return raw GVDataObject results that match the untyped parameter of
 * showResult.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FavoriteContract {
    public interface FavoriteRemoteSource {
        Flowable<GVDataObject<List<GVFavoriteBean>>> loadFavorites(Map<String, String> params);

        Flowable<GVDataObject> addFavoriteRemote(Map<String, String> params);

        Flowable<GVDataObject> removeFavoriteRemote(Map<String, String> params);
    }

    public interface FavoritePresenter {
        void requestFavorites(Map<String, String> params);

        /**
         * Unlike addFavorite, this takes a position and a long video id instead of a prepared
         * parameter map.
         */
        void removeFavorite(int position, long videoId);

        void addFavorite(Map<String, String> params);
    }

    public interface FavoriteView {
        void showFavorites(List<GVFavoriteBean> beans);

        void showResult(GVDataObject bean);
    }
}
