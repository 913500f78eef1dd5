package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Lays its children out in lines that wrap (the same as com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout). */
public class FlowLineNewLinLayout extends com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout {

    public FlowLineNewLinLayout(Context context) {
        super(context);
    }

    public FlowLineNewLinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLineNewLinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLineNewLinLayout(Context context, boolean isMaxLines) {
        super(context, isMaxLines);
    }
}
