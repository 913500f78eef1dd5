/*
 * Splash that shows an ad from the "advOpen" extra, with a countdown label that updates once per
 * second. Tapping the image opens its jump link through PageJumpUtil. It then records a TCAgent
 * click event whose label depends on the link's host. The countdown is cancelled on back and on
 * destroy, while opening the virtual app is still left to BaseAdvActivity.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import pl.droidsonroids.gif.GifImageView;

public class ShaheAdvOpenActivity extends BaseAdvActivity {

    @BindView(R.id.adv_open_iv)
    GifImageView advOpenIv;
    @BindView(R.id.adv_open_time_tv)
    TextView advOpenTimeTv;
    /**
     * Null when the extra is absent. In that case no image is loaded, no timer starts, and taps on
     * the image do nothing.
     */
    BmHomePeacockData advOpen;
    /**
     * Set only by tapping the countdown label; onFinish reads it.
     */
    boolean isClick;

    /**
     * Stays null when there is no ad data, which is why both cancel sites check for null.
     */
    private CountDownTimer countDownTimer;

    @Override
    public String getClassName() {
        return this.getString(com.torvenix.forum.R.string.bm_mod_startup_page);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public void initView() {
        // The label starts hidden; onTick changes only its text, not its visibility.
        advOpenTimeTv.setVisibility(View.GONE);
        advOpen = (BmHomePeacockData) getIntent().getExtras().getSerializable("advOpen");
        if (advOpen != null) {
            BmImageLoader.displayImage(this, advOpen.getImgUrl(), advOpenIv, com.torvenix.forum.R.drawable.load_default_page);
        }
        if (advOpen == null) {
            return;
        }
        // Total time is getOverTime seconds, with one tick per second. With 5, the timer runs 5000
        // ms, and a tick at 3999 ms left shows 3s because the division truncates.
        countDownTimer = new CountDownTimer(advOpen.getOverTime() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Null check because unbind clears this field while the timer may still tick.
                if (advOpenTimeTv != null) {
                    advOpenTimeTv.setText(getString(R.string.tiaoguo) + " " + millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (isClick) {

                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        System.gc();
    }

    @OnClick({R.id.adv_open_iv, R.id.adv_open_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adv_open_time_tv:
                isClick = true;
                break;
            case R.id.adv_open_iv:
                if (advOpen == null) {
                    break;
                }
                // Both the page jump and the analytics below run only when the link is non-empty.
                String link = advOpen.getJumpUrl();
                if (!TextUtils.isEmpty(link)) {
                    if (link.contains("bbs.home")) {
                    }
                }
                if (!TextUtils.isEmpty(link)) {
                    // Bundle passed to PageJumpUtil; the ad name fills both "name" and "title".
                    Bundle bundle = new Bundle();
                    bundle.putInt("jumpType", advOpen.getJumpType());
                    bundle.putString("name", advOpen.getName());
                    bundle.putString("title", advOpen.getName());
                    PageJumpUtil.jumpToPage(this, link, bundle);

                    String host = link.split("[?]")[0];
                    host = host.split("//")[1];
                    // Maps known hosts to 0–7 and anything else to -1. A host with a path, such as
                    // "bbs.forum/3", does not match a case and becomes -1.
                    int state = 1;
                    switch (host) {
                        case "app.details":
                            state = 1;
                            break;
                        case "gm.details":
                            state = 2;
                            break;
                        case "page.category":
                            state = 3;
                            break;
                        case "page.tab":
                            state = 4;
                            break;
                        case "bbs.home":
                            state = 5;
                            break;
                        case "bbs.forum":
                            state = 6;
                            break;
                        case "post.details":
                            state = 7;
                            break;
                        case "shareapp.details":
                            state = 0;
                            break;
                        default:
                            state = -1;
                            break;
                    }

                    //mod启动广告点击数量的打点统计
                    switch (state) {
                        case 0:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳分享游戏详情页");
                            break;
                        case 1:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳游戏详情页");
                            break;
                        case 2:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳GM游戏详情页");
                            break;
                        case 3:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳列表");
                            break;
                        case 4:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳tab列表");
                            break;
                        case 5:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛首页");
                            break;
                        case 6:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛版块");
                            break;
                        case 7:
                            TCAgent.onEvent(this, "MOD管理器-MOD启动广告点击", "跳论坛详情");
                            break;
                        // State -1, an unknown host, records no event.
                        default:
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity; the timer is cancelled here as well as in
        // onDestroy.
        super.onBackPressed();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
