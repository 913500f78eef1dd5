package com.cmcm.cmgame.base.presenter;

import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Presenter of one cube card: its holder hands it the cube's context, then each bind's layout
 * entry; loadData reads the card's description and fills the view.
 */
public abstract class BasePresenter<V> {
    private final V view;
    private CubeContext cubeContext;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public CubeContext getCubeContext() {
        return cubeContext;
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    /** The scene (cube) the card belongs to; its card descriptions are kept under it. */
    public String getCubeId() {
        return cubeContext != null ? cubeContext.getCubeId() : null;
    }

    public void bind(CubeLayoutInfo layoutInfo, int position) {
        loadData(layoutInfo, position);
    }

    public void loadData(CubeLayoutInfo layoutInfo, int position) {
    }

    /** Called when the card's holder is recycled. */
    public void release() {
    }
}
