/*
 * Declares the three audit-list roles: a remote source that emits a wrapped GVAuditBean list, a
 * presenter that takes a string parameter map, and a view that receives the unwrapped list.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVAuditBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AuditContract {

    public interface AuditRemoteSource {
        Flowable<GVDataObject<List<GVAuditBean>>> loadAuditList(Map<String, String> map);
    }

    public interface AuditPresenter {
        void requestAudit(Map<String, String> map);
    }

    public interface AuditView {
        void showAuditList(List<GVAuditBean> datas);
    }
}
