/*
 * Implements the game model by handing each parameter map straight to a Retrofit-built ApiService
 * proxy. It returns that Observable without adding threading, mapping or error handling, which are
 * left to the subscriber.
 */
package forum.find.game;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;

public class GameModelImpl implements GameContract.GameModel{
    /**
     * Public and non-final, so another ApiService can be assigned after construction; each method
     * reads it at call time.
     */
    public ApiService api;

    public GameModelImpl() {
        // Builds a new ApiService proxy from the shared RetrofitManager each time a model is
        // constructed.
        this.api = RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * No scheduler is set here; the presenter picks the IO and main threads.
     */
    @Override
    public Observable<PostVideoBrowseBean> fetchPostVideoBrowse(Map<String, String> params) {
        return api.getPostVideoBrowse(params);
    }

    @Override
    public Observable<PraiseBean> postPraise(Map<String, String> params) {
        return api.getPraise(params);
    }

    @Override
    public Observable<GVDataObject> submitReport(Map<String, String> params) {
        return api.getVideoPlayLog(params);
    }

    @Override
    public Observable<ForumDataObject<List<GameBean>>> fetchGameList(Map<String, String> params) {
        return api.getDiscoveryList(params);
    }
}
