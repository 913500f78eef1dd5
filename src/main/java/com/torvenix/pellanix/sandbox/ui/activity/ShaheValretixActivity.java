/*
 * Shows a splash ad from the Valretix SDK in the layout's container once the permissions it needs
 * are in place. Above API 22, initView checks three permissions and requests any that are missing;
 * when none are missing, or on older devices, it goes straight to fetchSplashAd. The permission
 * result loads the ad only if phone state and external storage writes are granted; otherwise it
 * opens this app's settings page and finishes. The ad is created and shown inside the SDK init
 * success callback, and the SDK's splash callbacks are left empty.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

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
import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.sandbox.R;
import com.valretix.ValreTixAdSDK;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash ad screen for the Valretix SDK; it asks for permissions first on Android 6.0 and above.
 */
public class ShaheValretixActivity extends BaseAdvActivity implements MGSplashAd.SplashCallback {

    public static final String TAG = ShaheValretixActivity.class.getSimpleName();
    public static final int REQUEST_PERMISSIONS_CODE = 100;
    public RelativeLayout container;
    public TextView skipView;
    public ImageView splashHolder;
    /**
     * Set only after SDK init succeeds; it stays null if init fails.
     */
    public MGSplashAd mValretixSplashAd;
    /**
     * Filled by checkAndRequestPermissions and never cleared.
     */
    public List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    public void initView() {
        container = (RelativeLayout) findViewById(R.id.advPraent);
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        // LOLLIPOP_MR1 is API 22, so the permission checks run from API 23 (Android 6.0) upward,
        // where dangerous permissions are granted at run time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //申请所需权限
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }


    private void checkAndRequestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        // An empty list means every checked permission is already granted, so the ad loads without
        // a dialog.
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            // The user's answer arrives in onRequestPermissionsResult under
            // REQUEST_PERMISSIONS_CODE.
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAd() {
        // The ad is requested inside the success callback because it needs an initialised SDK;
        // onError does nothing, so after a failed init no ad appears and the screen stays as laid
        // out.
        ValreTixAdSDK.init(this, getString(R.string.valretix_ad_app_key), new ValreTixAdSDK.InitCallback() {
            @Override
            public void onSuccess() {
                // Passing this activity as the SplashCallback sends the SDK's splash events to the
                // empty callback methods below.
                mValretixSplashAd = MGAds.creator().splashObtain(ShaheValretixActivity.this, getString(R.string.valretix_pos_id_splash), container, null, ShaheValretixActivity.this);
                mValretixSplashAd.loadAndShow();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK and HOME keeps the user on the splash screen; other keys follow the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Re-checks the permissions instead of reading grantResults; ACCESS_WIFI_STATE is
            // requested but not required to go on.
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                // 打开本应用的系统设置页面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI opens the details screen for this app in particular.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                // Finishing removes this screen once the settings page has been opened.
                finish();
            }
        }
    }

    /**
     * 判断是否有必须的权限
     *
     * @return true:有;false：没有
     */
    private boolean hasNecessaryPMSGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }


    @Override
    public void onTick(long millisUtilFinished) {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onFailed(int i, String s) {
    }

    @Override
    public void onReady() {

    }
}
