/*
 * LoadSir status callback that shows the loading layout and drives its Lottie animation.
 * onViewCreate finds the animation view and starts playback, and onDetach cancels it.
 */
package com.torvenix.pellanix.forum.view;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torvenix.pellanix.basecommons.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    public LottieAnimationView animationView;

    @Override
    public int onCreateView() {
        return R.layout.loadsir_layout_loading;
    }

    @Override public void onAttach(Context context, View view) {
        super.onAttach(context, view);
    }

    @Override public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // The view is looked up once and kept, so later onViewCreate calls reuse the first
        // instance found, even when given a different view.
        if (animationView == null) {
            animationView = (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
        }
        animationView.playAnimation();
    }

    /**
     * Needs onViewCreate to have run first; until then animationView is still null.
     */
    @Override public void onDetach() {
        animationView.cancelAnimation();
        super.onDetach();
    }
}
