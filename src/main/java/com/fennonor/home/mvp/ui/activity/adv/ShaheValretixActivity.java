/*
 * Splash that first makes sure the ad SDK's permissions are held and then loads a splash ad into
 * the container. On API above 22, checkAndRequestPermissions collects the missing permissions. It
 * either fetches at once or waits for onRequestPermissionsResult. fetchSplashAd initializes the
 * SDK and only then creates the ad and shows it, with this activity as the callback. The ad
 * callbacks do nothing, and the back key is consumed, so leaving the screen depends on the base
 * class finishing it.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.help.R;
import com.valretix.ValreTixAdSDK;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash that loads a ValreTix splash ad into the advPraent container. The virtual app launch itself
 * still comes from the base class timer.
 */
public class ShaheValretixActivity extends BaseAdvActivity implements MGSplashAd.SplashCallback {

    /**
     * Passed to splashObtain as the view the ad is shown in, so it must be bound before
     * fetchSplashAd runs.
     */
    @BindView(R.id.advPraent)
    RelativeLayout container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;


    /**
     * Assigned only in the SDK's init success callback.
     */
    private MGSplashAd mValretixSplashAd;


    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled by checkAndRequestPermissions with the permissions that are not yet granted.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private static final String TAG = "ShaheValretixActivity";//成员变量

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_virtual_adv;
    }

    @Override
    public void initView() {

        // Level 23 and up grant permissions at run time, so they are checked first; lower levels
        // fetch the ad straight away.
        if (Build.VERSION.SDK_INT > 22) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    /**
     * The ad callbacks are empty, so ad events do not change when the virtual app starts or when
     * this screen closes.
     */
    @Override
    public void onClick() {
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onTick(long tick) {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onReady() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes these keys so the user cannot leave the splash with back; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void fetchSplashAd() {
        // The ad is created only in onSuccess. onError only logs, and the screen still waits for
        // the base class launch.
        ValreTixAdSDK.init(this, this.getString(R.string.valretix_ad_app_key), new ValreTixAdSDK.InitCallback() {
            @Override
            public void onSuccess() {
                BmLogUtils.iTag(TAG, "mobgi开屏广告初始化成功");
                mValretixSplashAd = MGAds.creator().splashObtain(ShaheValretixActivity.this, ShaheValretixActivity.this.getString(R.string.valretix_pos_id_splash), container, null, ShaheValretixActivity.this);
                mValretixSplashAd.loadAndShow();
            }

            @Override
            public void onError(Throwable e) {
                BmLogUtils.iTag(TAG, "mobgi开屏广告初始化失败");
            }
        });
    }

    //============================================权限检查==================================================
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        // With nothing missing the ad loads at once. Otherwise the request runs asynchronously and
        // the result arrives in onRequestPermissionsResult with code 100.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only two of the three permissions are required, so a denied ACCESS_WIFI_STATE still
            // lets the ad load.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                // On denial, opens this package's settings page and finishes; onDestroy then
                // disposes any pending base skip timer.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Reads the current grant state rather than grantResults, so grants made earlier also count.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
