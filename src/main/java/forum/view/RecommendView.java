/*
 * Screen contract for recommendations: it shows notices and a recommended post list, and it
 * reports errors, warnings and notices as strings. It can also show an empty state or hide the
 * section.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;

public interface RecommendView extends LoadingView{
    void showNotices(RecommendNotices recommendNotices);
    void showRecommendPosts(RecommendPostList recommendPostList);
    void showRecommendError(String message);
    void showRecommendWarning(String message);
    void showRecommendNotice(String message);
    void showRecommendEmpty();
    void hideRecommend();
}
