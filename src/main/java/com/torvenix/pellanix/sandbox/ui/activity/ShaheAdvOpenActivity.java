/*
 * Splash screen that shows an ad image passed in the advOpen extra and a skip countdown label, on
 * top of its base class launch flow. Tapping the image opens the ad's jump URL through JumpRouter
 * with its jump type and name; tapping the label only sets isClick. The countdown is cancelled on
 * back and on destroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.BmHomePeacockData;

import app.util.ImageLoader2;
import app.util.JumpRouter;

/**
 * 广告页面
 */
public class ShaheAdvOpenActivity extends BaseAdvActivity {

    public ImageView advOpenIv;
    public TextView advOpenTimeTv;
    public boolean isClick;
    /**
     * Stays null when no ad was passed, which is why the cancel calls check it first.
     */
    public CountDownTimer countDownTimer = null;
    public BmHomePeacockData advOpen;

    @Override
    public String getClassName() {
        return getString(R.string.bm_mod_startup_page);
    }

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }

    @Override
    public void initView() {
        advOpenIv = (ImageView) findViewById(R.id.adv_open_iv);
        advOpenTimeTv = (TextView) findViewById(R.id.adv_open_time_tv);

        findViewById(R.id.adv_open_iv).setOnClickListener(v -> {
            String jumpUrl = advOpen.getJumpUrl();
            if (!TextUtils.isEmpty(jumpUrl)) {
                Bundle bundle = new Bundle();
                // The ad name is sent under both the name and the title keys for the opened page.
                bundle.putInt("jumpType",advOpen.getJumpType());
                bundle.putString("name",advOpen.getName());
                bundle.putString("title",advOpen.getName());
                JumpRouter.openJumpUrl(this,jumpUrl,bundle);
            }
        });

        advOpenTimeTv.setOnClickListener(v -> isClick = true);

        advOpenTimeTv.setVisibility(View.GONE);
        // getExtras must be non-null here; launch always puts extras on its intent, so this holds
        // when started through it.
        advOpen = (BmHomePeacockData) getIntent().getExtras().getSerializable("advOpen");

        if (advOpen != null) {
            ImageLoader2.loadImage(this, advOpen.getImgUrl(), advOpenIv, R.drawable.load_default_page);
        }


        // getOverTime is in seconds, e.g. 5 gives a 5000 ms countdown that ticks once per second.
        // Without an ad there is no countdown to run.
        if (advOpen == null) {
            return;
        }
        countDownTimer = new CountDownTimer(advOpen.getOverTime() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (advOpenTimeTv != null) {
                    // Shows whole seconds left, truncated: 4500 ms displays as 4s.
                    advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000l + "s");
                }
            }

            // Nothing happens when the countdown ends; closing is left to the base class flow.
            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        System.gc();
    }
}
