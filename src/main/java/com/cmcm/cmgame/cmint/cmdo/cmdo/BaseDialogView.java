/*
 * Base for dialog content views. It inflates a layout chosen by the subclass and turns user
 * actions into DialogOwner callbacks, while the GameListProvider supplies game ids. Subclasses
 * find their widgets inside rootView through findView.
 */
package com.cmcm.cmgame.cmint.cmdo.cmdo;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public abstract class BaseDialogView {

    public DialogOwner owner;
    public final View rootView;
    public GameListProvider provider;

    public BaseDialogView(@NonNull DialogOwner owner, @NonNull GameListProvider provider) {
        this.owner = owner;
        this.provider = provider;
        // getLayoutId is called from this constructor before subclass fields are set, so
        // implementations must return a value that does not depend on them. The null parent means
        // the layout root's own layout params are not applied.
        rootView = LayoutInflater.from(owner.getContext())
                .inflate(getLayoutId(), null);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void quit() {
        owner.onQuit();
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return owner.getContext();
    }

    @NonNull
    public List<String> getGameList() {
        return provider.getGames();
    }

    public Resources getResources2() {
        return getContext().getResources();
    }

    public void dismissView() {
        owner.onDismiss();
    }

    public void notifyGameStart(String gameId) {
        owner.onGameStart(gameId);
    }

    /**
     * Searches only inside rootView. The cast to T is unchecked, so asking for the wrong view type
     * fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T findView(@IdRes int idRes) {
        return rootView.findViewById(idRes);
    }
}
