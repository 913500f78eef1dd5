/*
 * Confirmation screen that WebAdActivity opens when an app download is requested while not on
 * Wi-Fi. It reads the AdvertModel from the "bean" extra and shows a centred window. ad_btn1_tv
 * dismisses without downloading, while ad_btn2_tv passes the advert to AdDispatcher.startDownload
 * and closes.
 */
package com.calsator.libs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calsator.libs.R;
import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.e.DeviceInfo3;

public class DialogActivity extends Activity implements View.OnClickListener {

    private AdvertModel advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dialog_plugin);

        advert = (AdvertModel) getIntent().getSerializableExtra("bean");
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Only the width is forced, to the full screen width; the height stays as the layout
        // defines it.
        wl.width = DeviceInfo3.getScreenWidth();
        getWindow().setAttributes(wl);

        bindButtons();
    }

    private void bindButtons() {
        findViewById(R.id.ad_btn1_tv).setOnClickListener(this);
        findViewById(R.id.ad_btn2_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ad_btn1_tv) {
            finish();
        } else if (id == R.id.ad_btn2_tv) {
            AdDispatcher.getInstance().startDownload(advert);
            finish();
        }
    }

}
