package com.cmcm.cmgame.base.view.creator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;

/**
 * Makes the holder of one kind of cube card: isMatch tells the layout entries (by their view
 * type) it shows, getLayoutId the card's layout.
 */
public abstract class BaseItemViewCreator<VH extends BaseCubeViewHolder> {
    private final CubeContext cubeContext;

    public BaseItemViewCreator(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public CubeContext getCubeContext() {
        return cubeContext;
    }

    public abstract int getLayoutId();

    public abstract boolean isMatch(CubeLayoutInfo layoutInfo, int viewType);

    public abstract VH createViewHolder(View itemView);

    public VH create(ViewGroup parent) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @SuppressWarnings("unchecked")
    public void bind(BaseCubeViewHolder holder, CubeLayoutInfo layoutInfo, int position) {
        holder.bind(layoutInfo, cubeContext, position);
    }
}
