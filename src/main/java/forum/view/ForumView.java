package forum.view;

import app.view.LoadingView;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 * Screen contract of a forum's page (forum.presenter3.ForumPresenter): its details, topic list,
 * speech state, audit state and video browse report.
 */
public interface ForumView extends LoadingView {
    void showForumsInfo(ForumsInfo info);
    void showTopicList(TopicListInfo list);
    void showMsgInfo(MsgInfo msgInfo);
    void showAuditInfo(AuditBean auditBean);
    void showEmptyMessage(String message);
    void onVideoBrowseSuccess(String msg);
    void onVideoBrowseFailure(String msg);
}
