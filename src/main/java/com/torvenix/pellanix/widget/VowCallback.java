/*
 * Shows the empty search-result layout through LoadSir, with its vow button made visible. Tapping
 * the button starts RealAuthenticationPostDialog with a module code extra. The request code is
 * 5001, so the hosting activity's result handling must match it.
 */
package com.torvenix.pellanix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.pellanix.help.R;
import com.kingja.loadsir.callback.Callback;

public class VowCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.view_default_page_searchresult_empty;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        // The layout must contain btn_vow, or the setVisibility call below fails.
        Button btnVow = view.findViewById(R.id.btn_vow);
        btnVow.setVisibility(View.VISIBLE);
        btnVow.setOnClickListener(finalView -> {
            // The cast on the next line requires the context passed in to be an Activity.
            Intent intent = new Intent(context, RealAuthenticationPostDialog.class);
            intent.putExtra("moduleCode", "community_real_name_type");
            ((Activity) context).startActivityForResult(intent, 5001);
        });

        super.onViewCreate(context, view);
    }
}
