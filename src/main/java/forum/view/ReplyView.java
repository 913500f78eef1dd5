/*
 * Contract that ReplyListPresenter drives: it receives either the replies or a single message
 * string.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.MyReply;

public interface ReplyView extends LoadingView{
    void showReplies(MyReply myReply);
    void showReplyMessage(String msg);
}
