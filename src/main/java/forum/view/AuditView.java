/*
 * Screen contract for audits: it shows an audit bean, an audit result, a MsgInfo message and a
 * count, and inherits loading calls from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;

public interface AuditView extends LoadingView{
    void showAudit(AuditBean forumAudit);
    void showAuditResult(AuditBean forumAudit);
    void showAuditMessage(MsgInfo msgInfo);
    void showAuditCount(int count);
}
