/*
 * Base fragment that records the display size, inflates the subclass layout with no parent and
 * binds its views. When a subclass supplies layout params, it also styles and resizes a status-bar
 * placeholder view. It keeps the host activity and resources from onAttach and manages one
 * progress dialog that each show call replaces.
 */
package com.pellanix.forum.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.torvenix.pellanix.download.bean.AppListInfo;
import com.torvenix.pellanix.forum.R;

import org.greenrobot.eventbus.Subscribe;

import app.util.ImageLoader;
import app.dialog.DialogFactory;

public abstract class SyvimexFragment extends Fragment {

    public View rootView;

    /**
     * Set only in onCreate from the default display, in pixels.
     */
    public int screenWidth;
    public int screenHeight;

    public LayoutInflater layoutInflater;

    public abstract int layoutId();

    public Activity activity;

    public Resources resources;

    public Dialog progressDialog;

    public View statusBarView;

    public void showProgressDialog(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = DialogFactory.showProgressDialog(activity, message).create();

        progressDialog.show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so showProgressDialog and resource lookups have the host before onCreate
        // runs.
        activity = getActivity();
        resources = activity.getResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        // With no parent, the root view's layout_ attributes get no container to apply to.
        rootView = inflater.inflate(layoutId(), null);
        ButterKnife.bind(this, rootView);
        //处理状态栏
        if (getLayoutParams() != null) {
            statusBarView = rootView.findViewById(R.id.status_bar_fix);
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.white));
                statusBarView.setLayoutParams(getLayoutParams());
            }
        }
        return rootView;
    }

    @Deprecated
    public final View inflateView(int viewId) {
        // Uses a new inflater from the activity, not the stored layoutInflater, and attaches to no
        // parent.
        LayoutInflater inflate = LayoutInflater.from(this.getActivity());
        return inflate.inflate(viewId, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void test(AppListInfo appListInfo) {

    }

    public ViewGroup.LayoutParams getLayoutParams(){
        return null;
    }

    public boolean onBackPressed(){
        return false;
    }

    /**
     * 关闭progressDialog
     */
    public void dismissProgressDialog() {
        // If the host is reported destroyed, the dialog is neither dismissed nor cleared, and the
        // reference stays.
        if (progressDialog != null && !ImageLoader.isContextDestroyed(getActivity())) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
