package forum.view;

import app.view.LoadingView;

/**
 * Screen contract that shows either a home state or a cancel state.
 */
public interface ActionView extends LoadingView{
    void showHome();
    void showCancel();
}
