/*
 * Receives the result of CubeRequester.requestPartLayout. It passes the loaded layouts to
 * GroupCardPresenter.showCubes, together with the scene id captured when the request was made.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.request.CubeRequester;

import java.util.List;

public class CubeLoadCallback implements CubeRequester.CubeCallback {
    public final GroupCardPresenter presenter;
    public final String scene;

    public CubeLoadCallback(GroupCardPresenter presenter, String scene) {
        this.presenter = presenter;
        this.scene = scene;
    }

    @Override
    public void onCubesLoaded(List<CubeLayoutInfo> layoutInfos) {
        presenter.showCubes(scene, layoutInfos);
    }

    @Override
    public void onFailed(Throwable e) {

    }
}
