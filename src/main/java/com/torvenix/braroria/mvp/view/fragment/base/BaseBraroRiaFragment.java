package com.torvenix.braroria.mvp.view.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the game-video pages: a subclass gives its layout, finds its views in initView and
 * loads in initData. With lazy loading (the default) initData waits until the page is first
 * shown, unless the page asks to be preloaded.
 */
public abstract class BaseBraroRiaFragment extends Fragment {

    private View rootView;
    private boolean dataLoaded;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public boolean isLazyLoadEnabled() {
        return true;
    }

    public boolean isPreloadEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoaded = false;
        initView();
        if (!isLazyLoadEnabled() || isPreloadEnabled()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
