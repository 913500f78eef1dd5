/*
 * Single hook invoked on launch with an Activity argument.
 */
package com.galrenex.leto.game.base.listener;

import android.app.Activity;

import androidx.annotation.Keep;

@Keep
public interface ILetoDownloadLaunchedListener {
    public void onLaunch(Activity act);
}
