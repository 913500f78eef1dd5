package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.FavoriteContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Favorite remote source. It adds nothing beyond a pass-through to BraroRiaApi, so any paging or
 * id fields belong in the caller's map.
 */
public class FavoriteService implements FavoriteContract.FavoriteRemoteSource {
    @Override
    public Flowable<GVDataObject> addFavoriteRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().likeVideo(data);
    }

    @Override
    public Flowable<GVDataObject> removeFavoriteRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportPlayLog(data);
    }

    @Override
    public Flowable<GVDataObject<List<GVFavoriteBean>>> loadFavorites(Map<String, String> data) {
        // Paging parameters, if any, travel in the map. This method does not add defaults.
        return BraroRiaApi.getInstance().getLikedVideos(data);
    }
}
