package app.common.base.contract;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.view.LoadingView;

/**
 * The screen a forum.presenter2.TopicPresenter reports to: the forum's info, its topic list, the
 * post message, the audit list and the video browse count, each with its error.
 */
public interface ForumView extends LoadingView {
    void showForums(ForumsInfo forumsInfo);

    void showForumError(String msg);

    void showTopics(TopicListInfo topicListInfo);

    void showMessage(MsgInfo msgInfo);

    void showAudit(AuditBean auditBean);

    void showVideoBrowse(String msg);

    void showVideoError(String msg);
}
