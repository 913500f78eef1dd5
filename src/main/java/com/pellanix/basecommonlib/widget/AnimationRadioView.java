package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab button that plays its animation when checked (the same as
 * com.torvenix.pellanix.basecommons.weight.AnimationRadioView).
 */
public class AnimationRadioView extends com.torvenix.pellanix.basecommons.weight.AnimationRadioView {

    public AnimationRadioView(Context context) {
        super(context);
    }

    public AnimationRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
