/*
 * Callback that receives an activity result, passing on the activity, request code, result code
 * and returned Intent.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public  interface ILetoAuthActivityListener {
    void onActivityForResult(Activity activity, int requestCode, int resultCode, Intent data);
}
