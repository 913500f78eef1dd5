// Stand-in for the Chuanglan (ShanYan) one-key login SDK, which no registry serves: the carrier
// service is never reachable here, so every step answers that one-key login is unavailable and the
// app takes its other login path.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
