/*
 * Declares paged roles for more Shang entries. The presenter takes comment, user and video ids
 * with a page and size, and the remote source takes a string map and emits a wrapped
 * GVShangMoreBean list.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangMoreBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ShangMoreContract {

    public interface ShangMoreRemoteSource {

        Flowable<GVDataObject<List<GVShangMoreBean>>> loadShangMoreRemote(Map<String,String> params);

    }

    public interface ShangMorePresenter {

        void loadShangMore(String commentId,String commentUserId,String videoId,int page,int size);

    }

    public interface ShangMoreView {
        void showShangMore(List<GVShangMoreBean> datas);
    }

}
