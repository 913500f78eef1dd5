package forum.view;

import app.view.LoadingView;

/**
 * Screen contract of the reply editor: a reply to a post or to a floor was published.
 */
public interface ActionView extends LoadingView{
    void onReplyPublished();
    void onCommentPublished();
}
