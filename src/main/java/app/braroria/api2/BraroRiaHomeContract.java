/*
 * Declares home-screen roles for videos and banners. Both remote calls take string parameter maps
 * and emit wrapped results, but the view has only a video-list method.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import app.callback4.ResultCallback;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BraroRiaHomeContract {
    public interface BraroRiaHomeRemoteSource {
        Flowable<GVDataObject<List<BraroRiaHomeBean>>> loadHomeVideos(Map<String, String> params);

        /**
         * The raw GVDataObject fixes no payload type, so banner data reaches callers as Object and
         * needs a cast.
         */
        Flowable<GVDataObject> loadHomeBanners(Map<String, String> params);
    }

    public interface BraroRiaHomePresenter {
        void requestHomeVideos(Map<String, String> params);

        /**
         * Banner results come back through a raw callback, not through BraroRiaHomeView.
         */
        void requestHomeBanners(Map<String, String> params, ResultCallback callback);
    }

    public interface BraroRiaHomeView {

        void showHomeVideos(List<BraroRiaHomeBean> beans);
    }
}
