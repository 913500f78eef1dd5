/*
 * Declares share-report roles inside an interface, so the nested interfaces are implicitly public
 * and static. Report reasons load without parameters and arrive as ReportShareBean lists.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ShareReportContract {
    
    interface ShareReportRemoteSource {
        Flowable<GVDataObject> reportShare(Map<String, String> map);

        Flowable<GVDataObject<List<ReportShareBean>>> loadReportReasons();
    }

    interface ShareReportPresenter {
        /**
         * The report fields are passed as four separate strings.
         */
        void submitReport(String content, String id, String videoId, String type);

        void requestReportReasons();

    }

    interface ShareReportView {
        void showReportResult(GVDataObject bean);

        void showReportReasons(List<ReportShareBean> datas);

    }
}
