/*
 * Declares Shang roles. The remote source loads GVShangData and saves from a string map, while the
 * presenter takes separate values and reports a submission through a typed callback.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;

import app.callback4.ResultCallback;
import io.reactivex.Flowable;

import java.util.Map;

public class ShangContract {

    public interface ShangRemoteSource {
        Flowable<GVDataObject<GVShangData>> loadShangData(Map<String, String> params);

        Flowable<GVDataObject> saveShang(Map<String, String> params);
    }

    public interface ShangPresenter {
        /**
         * Has neither a map nor a callback.
         */
        void selectShang(String amount, String message);

        void submitShang(String commentId, String commentUserId, String videoId, String amount, String message, ResultCallback<GVDataObject> callback);
    }

    public interface ShangView {
        void showShangData(GVShangData gvShangData);

    }

}
