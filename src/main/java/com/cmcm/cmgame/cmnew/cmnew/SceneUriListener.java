/*
 * Compares the uri's scene and view_id query parameters with the presenter's cube id and bound
 * layout id, then checks the view's visibility. Only when all three pass does it call loadCards
 * and return true.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.cmgoto.UriListener;

// Reloads the card when a refresh uri targets this scene and card while it is visible
public class SceneUriListener implements UriListener {

    public final GroupCardPresenter presenter;

    public SceneUriListener(GroupCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handle(Uri uri) {
        String scene = uri.getQueryParameter("scene");
        if (!TextUtils.equals(scene, presenter.getCubeId())) {
            return false;
        }
        String viewId = uri.getQueryParameter("view_id");
        // Needs presenter.layoutInfo to be set. loadData binds before it registers this listener.
        if (!TextUtils.equals(viewId, presenter.layoutInfo.getId())) {
            return false;
        }
        if (!presenter.getView().isVisible()) {
            return false;
        }
        presenter.loadCards();
        return true;
    }
}
