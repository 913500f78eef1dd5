/*
 * Screen contract for complaints: it shows complaint data, a text message and a MsgInfo result,
 * with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

public interface ComplaintView extends LoadingView{
    void showComplaint(ComplaintBean complaintBean);
    void showComplaintMessage(String message);
    void showComplaintResult(MsgInfo msgInfo);
}
