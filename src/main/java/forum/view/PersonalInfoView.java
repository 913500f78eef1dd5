/*
 * Shows one ForumPersonalInfo, the same shape as ForumUserInfoView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;

public interface PersonalInfoView extends LoadingView{
    void showPersonalInfo(ForumPersonalInfo personalInfo);
}
