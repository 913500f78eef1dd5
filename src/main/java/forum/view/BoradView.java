/*
 * Screen contract that shows a BoradBean or an empty state.
 */
package forum.view;

import app.view.LoadingView;
import com.pellanix.forum.http.bean.forum.BoradBean;

public interface BoradView extends LoadingView{
    void showBorad(BoradBean boradBean);
    void showBoradEmpty();
}
