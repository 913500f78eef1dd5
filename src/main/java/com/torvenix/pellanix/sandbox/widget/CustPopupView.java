/*
 * Attached popup built from a layout in which the clear_hinde view, when clicked, sends true to
 * the listener and then dismisses the popup.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.interfaces.OnCallbackListener;
import com.lxj.xpopup.core.AttachPopupView;

public class CustPopupView extends AttachPopupView {

    public OnCallbackListener<Boolean> listener;


    public CustPopupView(@NonNull Context context,OnCallbackListener<Boolean> listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_mod_user_guide_delet;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.clear_hinde).setOnClickListener(view -> {
            // With a null listener the click does nothing and the popup stays open, since dismiss
            // is only reached inside this check.
            if (listener != null){
                listener.onResult(true);
                dismiss();
            }
        });
    }
}
