package com.pellanix.basecommonlib.widget.cyraLix.support;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The shape of the hole a guide cuts around a highlighted view. */
@IntDef({HShape.RECTANGLE, HShape.CIRCLE, HShape.OVAL, HShape.ROUND_RECTANGLE})
@Retention(RetentionPolicy.SOURCE)
public @interface HShape {
    int RECTANGLE = 0;
    int CIRCLE = 1;
    int OVAL = 2;
    int ROUND_RECTANGLE = 3;
}
