package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Lays its children out in lines that wrap (the same as com.torvenix.pellanix.basecommons.weight.FlowLineLayout). */
public class FlowLineLayout extends com.torvenix.pellanix.basecommons.weight.FlowLineLayout {

    public FlowLineLayout(Context context) {
        super(context);
    }

    public FlowLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
