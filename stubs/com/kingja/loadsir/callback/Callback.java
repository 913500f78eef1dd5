// Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: a page state (loading,
// empty, error, ...) shown over a registered view. Only the members the app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** One page state: its layout, inflated once per LoadService, and what a tap on it does. */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private Context context;
    private View rootView;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** A fresh instance of the same state for one LoadService. */
    public Callback copy(Context context, OnReloadListener onReloadListener) {
        try {
            Callback copy = getClass().getDeclaredConstructor().newInstance();
            copy.context = context;
            copy.onReloadListener = onReloadListener;
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A LoadSir callback needs a no-argument constructor: " + getClass(), e);
        }
    }

    /** The state's view, inflated on first use; a tap reloads unless onReloadEvent takes it. */
    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
