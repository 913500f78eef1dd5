/*
 * Screen contract for a community page: it shows the CommunityBean, a MsgInfo message, and error
 * or notice strings, with loading from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

public interface CommunityView extends LoadingView{
    void showCommunity(CommunityBean communityBean);
    void showCommunityMessage(MsgInfo msgInfo);
    void showCommunityError(String str);
    void showCommunityNotice(String str);
}
