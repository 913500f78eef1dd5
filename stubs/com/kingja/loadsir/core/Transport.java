// Stand-in for LoadSir (com.kingja.loadsir), which no registry serves. Only the members the app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Changes a state's view before it is shown (LoadService.setCallBack). */
public interface Transport {
    void order(Context context, View view);
}
