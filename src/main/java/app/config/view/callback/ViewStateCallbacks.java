/*
 * Namespace interface holding ViewStateListener, whose callbacks cover refresh,
 * getSandBoxAppNoSignVerify, and the empty, loading and error displays.
 */
package app.config.view.callback;

/**
 * 统一的视图状态回调。
 */
public interface ViewStateCallbacks {
    /**
     * 视图状态业务动作的监听接口。
     */
    public interface ViewStateListener {
        void onRefresh();

        void getSandBoxAppNoSignVerify();

        /** 展示空数据占位界面。 */
        void showNoDataView();

        /** 展示加载中占位界面。 */
        void showLoadingView();

        /** 提示错误信息。 */
        void showErrorMessage(String message);
    }
}
