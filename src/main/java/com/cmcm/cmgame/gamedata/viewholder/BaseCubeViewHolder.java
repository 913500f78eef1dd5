/*
 * Base for RecyclerView cards backed by a presenter: the subclass supplies the presenter, and bind
 * runs the subclass's onBind hook, then gives the presenter the cube context and then the layout
 * entry. openUri routes a URI with the card's own context.
 */
package com.cmcm.cmgame.gamedata.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.cmgoto.UriRouter;

public abstract class BaseCubeViewHolder<T extends BasePresenter> extends RecyclerView.ViewHolder {
    public T presenter;

    public BaseCubeViewHolder(@NonNull View itemView) {
        super(itemView);
        // This runs inside the base constructor, before any subclass field initialisers or
        // constructor body, so createPresenter must not depend on them.
        presenter = createPresenter();

    }

    public abstract T createPresenter();

    public void openUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Context ctx = itemView.getContext();
        if (ctx == null) {
            return;
        }

        UriRouter.routeUri(ctx, uri);
    }

    public void bind(CubeLayoutInfo info, CubeContext ctx, int pos) {
        onBind(info, ctx, pos);
        // The presenter receives the cube context before the entry it binds.
        presenter.setCubeContext(ctx);
        presenter.bind(info, pos);
    }

    public void onBind(CubeLayoutInfo info, CubeContext ctx, int pos) {

    }

    /** Called when the card comes on screen, with the entry it was last bound to. */
    public void onAttach(CubeLayoutInfo info, CubeContext ctx, int pos) {
    }

    public T getPresenter() {
        return presenter;
    }

    public void releasePresenter() {
        presenter.release();
    }
}
