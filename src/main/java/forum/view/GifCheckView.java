/*
 * Screen contract for GIF checking: it shows the check result and a topic list, reports message
 * and error strings, and can clear its GIFs. Loading comes from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface GifCheckView extends LoadingView{
    void showGifCheck(CheckGifInfo checkGifInfo);
    void showGifTopics(TopicListInfo listInfo);
    void showGifMessage(String msg);
    void showGifError(String str);
    void clearGifs();
}
