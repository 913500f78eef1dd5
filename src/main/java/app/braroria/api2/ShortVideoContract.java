/*
 * Declares short-video roles inside an interface, which makes the nested types implicitly public
 * and static. Videos arrive as one GVShortVideoReturnBean, and playback takes an Android Context
 * and a URL.
 */
package app.braroria.api2;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.QueryMap;

public interface ShortVideoContract {
    interface ShortVideoRemoteSource {
        Flowable<GVDataObject<GVShortVideoReturnBean>> loadShortVideos(@QueryMap Map<String, String> map);
    }

    interface ShortVideoPresenter {
        void playShortVideo(Context context, String url);
    }

    interface ShortVideoView {

        void showShortVideos(GVShortVideoReturnBean bean);
    }
}
