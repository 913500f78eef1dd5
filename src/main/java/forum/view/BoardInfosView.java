/*
 * Screen contract for board information: it shows the info bean plus warning and query strings,
 * with loading inherited from LoadingView.
 */
package forum.view;

import app.view.LoadingView;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;

public interface BoardInfosView extends LoadingView{
    void showBoardWarning(String message);
    void showBoardInfos(BoardInfosBean boardInfosBean);
    void showBoardQuery(String message);
}
