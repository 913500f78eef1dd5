/*
 * Holds a layout info so that GroupCardPresenter.bindCard can run later. showCubes posts it to the
 * main-looper handler after the new layouts are arranged.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class BindCardRunnable implements Runnable {
    public final GroupCardPresenter presenter;
    public final CubeLayoutInfo info;

    public BindCardRunnable(GroupCardPresenter presenter, CubeLayoutInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void run() {
        presenter.bindCard(info);
    }
}
