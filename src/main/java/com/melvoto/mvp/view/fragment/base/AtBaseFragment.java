/*
 * Base Fragment that subclasses extend by supplying a layout through layoutId. On attach it caches
 * the host Activity and its Resources, and in onCreate it records the screen width and height in
 * pixels. In onCreateView it inflates the layout, binds ButterKnife fields of the subclass to it,
 * and, only when a subclass returns layout params from getLayoutParams, sizes and whitens a
 * status-bar spacer view. The Fragment is already attached when onCreate runs, so getActivity
 * there is non-null.
 */
package com.melvoto.mvp.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melvoto.R;

/**
 * fragment基类
 */

public abstract class AtBaseFragment extends Fragment {

    /**
     * Spacer looked up by R.id.status_bar_fix; stays null unless getLayoutParams returns non-null.
     */
    protected View stateBarFixer;   //  补充View
    protected Activity activity;
    protected Resources resources;
    protected LayoutInflater mInflater;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    protected View view;
    // 获取屏幕宽度
    protected int mWidth;
    // 获取屏幕高度
    protected int mHeight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads the default display's size in pixels before calling super, so mWidth and mHeight
        // are set once per onCreate.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取屏幕宽度
        mWidth = dm.widthPixels;
        // 获取屏幕高度
        mHeight = dm.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        resources = activity.getResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // With a null parent the root element's layout_ attributes from XML are not applied;
        // ButterKnife binds after inflation so annotated fields point into this view.
        view = inflater.inflate(layoutId(), null);
        ButterKnife.bind(this, view);
        // A subclass opts in by overriding getLayoutParams; its layout must then contain
        // status_bar_fix, which gets a white background and the returned params.
        if (null != getLayoutParams()) {
            stateBarFixer = view.findViewById(R.id.status_bar_fix);
            stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            stateBarFixer.setLayoutParams(getLayoutParams());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取layoutId
     *
     * @return 布局资源id
     */
    public abstract int layoutId();

    @SuppressWarnings("SameReturnValue")
    public boolean onBackPressed() {
        return false;
    }

    @Deprecated
    public final View inflate(int resource) {
        // Uses a fresh inflater from the Activity and no parent, independent of mInflater.
        return LayoutInflater.from(getActivity()).inflate(resource, null);
    }

    /**
     * Returning null, the default, skips the status-bar spacer setup in onCreateView.
     */
    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

}
