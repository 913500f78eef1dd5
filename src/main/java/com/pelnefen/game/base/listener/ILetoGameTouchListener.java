/*
 * Single-method callback that receives a MotionEvent and returns a boolean.
 */
package com.pelnefen.game.base.listener;

import android.view.MotionEvent;

import androidx.annotation.Keep;

@Keep
public interface ILetoGameTouchListener {

    boolean onTouchEvent(MotionEvent event);

}
