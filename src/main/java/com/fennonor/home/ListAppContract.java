/*
 * Pairs a view that shows loading and receives an AppInfo list with a presenter that adds no
 * methods.
 */
package com.fennonor.home;

import com.fennonor.vs.AppInfo;

import java.util.List;

class ListAppContract {
    interface ListAppView extends BaseView<ListAppPresenter> {
        void loadFinish(List<AppInfo> list);

        void startLoading();
    }

    interface ListAppPresenter extends BasePresenter {

    }
}
