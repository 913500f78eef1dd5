/*
 * Abstract fragment base that caches the host activity, its resources and the display size, and
 * inflates the layoutId() layout each time the view is created. When a subclass returns layout
 * params from getLayoutParams(), the view with id status_bar_fix is painted white and sized with
 * them. onBackPressed gives subclasses a hook for consuming back presses.
 */
package com.torvenix.basecommonres.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.basecommonres.R;

public abstract class SyvimexFragment extends Fragment {
    protected LayoutInflater mInflater;
    protected Resources resources;
    protected Dialog progressDialog;
    protected Activity activity;
    protected int mWidth;
    protected int mHeight;

    protected View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Runs before super.onCreate; getActivity() is already set because onAttach comes first.
        // mWidth and mHeight are the display size in pixels at creation time.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity and resources are available from onAttach onward, which subclasses such as
        // BaseObserverFragment rely on in onCreate.
        activity = getActivity();
        resources = activity.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with a null root, so the root element's layout_ attributes are not applied as
        // parent layout params; a new view is built on each call and stored in view.
        view = inflater.inflate(layoutId(),null);

        //设置沉浸式
        if (getLayoutParams() != null) {
            // Runs only when a subclass returns non-null params, and only has an effect if the
            // layout contains that id.
            stateBarFixer = view.findViewById(R.id.status_bar_fix);
            if (stateBarFixer != null) {
                stateBarFixer
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                stateBarFixer.setLayoutParams(getLayoutParams());
            }
        }

        return view;
    }

    protected View stateBarFixer;

    protected ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }


    /**
     * 返回值：是否将事件拦截
     */
    public boolean onBackPressed() {
        // Returning true means the fragment consumed the back press; the default false leaves it
        // unhandled.
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public abstract int layoutId();

    @Deprecated
    public final View inflate(int resId) {
        // Inflates with a null root from the host activity's inflater, the same way onCreateView
        // does.
        return LayoutInflater.from(getActivity()).inflate(resId, null);
    }
}
