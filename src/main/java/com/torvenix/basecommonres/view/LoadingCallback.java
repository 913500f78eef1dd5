package com.torvenix.basecommonres.view;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.torvenix.basecommonres.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Loading state: plays the loading animation while shown and stops it when hidden.
 */
public class LoadingCallback extends Callback {
    public LottieAnimationView animationView;

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_loading;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        animationView = view.findViewById(R.id.lottieAnimationView);
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        animationView.playAnimation();
    }

    @Override
    public void onDetach() {
        animationView.cancelAnimation();
        super.onDetach();
    }
}
