// Stand-in for LoadSir (com.kingja.loadsir), which no registry serves. Only the members the app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One registered view: it is moved into a frame that shows either the view itself (success) or
 * one page state over it.
 */
public class LoadService<T> {

    private final Context context;
    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Callback current;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir loadSir) {
        ViewGroup parent;
        View view;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            view = parent.getChildAt(0);
        } else {
            view = (View) target;
            parent = (ViewGroup) view.getParent();
        }
        context = view.getContext();
        successView = view;
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        loadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : loadSir.callbacks) {
            callbacks.put(callback.getClass(), callback.copy(context, onReloadListener));
        }
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    private Callback callback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            throw new IllegalArgumentException("The LoadSir callback " + type.getName() + " is not registered");
        }
        return callback;
    }

    /** Shows the state type over the registered view. */
    public void showCallback(Class<? extends Callback> type) {
        Callback next = callback(type);
        if (next == current) {
            return;
        }
        hideCurrent();
        successView.setVisibility(View.INVISIBLE);
        View view = next.getRootView();
        loadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current = next;
        next.onAttach(context, view);
    }

    /** Shows the registered view itself again. */
    public void showSuccess() {
        hideCurrent();
        successView.setVisibility(View.VISIBLE);
    }

    /** Lets transport change the state's view, e.g. its text, before it is shown. */
    public LoadService<T> setCallBack(Class<? extends Callback> type, Transport transport) {
        transport.order(context, callback(type).getRootView());
        return this;
    }

    private void hideCurrent() {
        if (current != null) {
            loadLayout.removeView(current.getRootView());
            current.onDetach();
            current = null;
        }
    }
}
