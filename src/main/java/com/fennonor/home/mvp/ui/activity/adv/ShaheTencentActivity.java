/*
 * Shows a full-screen splash ad, but only once the app holds three runtime permissions. On Android
 * 6.0 and later it asks for any of phone state, external storage write and fine location that are
 * missing, using request code 1024. It loads the ad only when none are missing or every one is
 * granted. The ad is loaded by reflection on a separately packaged helper class, which receives
 * this activity and the three bound views. If the permissions are not granted, it opens the app's
 * system settings page and finishes. Back and Home key presses are swallowed while the screen is
 * shown.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.torvenix.pellanix.help.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShaheTencentActivity extends BaseAdvActivity {

    @BindView(R.id.advPraent)
    RelativeLayout container;
    @BindView(R.id.skip_view)
    TextView skipView;
    @BindView(R.id.splash_holder)
    ImageView splashHolder;

    @Override
    public void initView() {
        // Below Android 6.0 permissions are granted at install time, so the ad is fetched directly
        // with no runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Only permissions not yet granted are collected, so the system dialog lists just those.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // When nothing is missing, no dialog is shown and the ad loads at once.
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The request code 1024 must match the check in onRequestPermissionsResult, or the
            // result is treated as a failure.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Stops at the first denied entry. An empty array has no denial, so it returns true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any single denial falls to the settings branch. For example,
        // results of granted, denied and granted lead to settings, not to the ad.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens this app's own details page, addressed by a package URI, so the user can
            // switch the permissions on. The splash then finishes rather than waiting.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Needs the bound views to exist, since they are passed to the helper. If the helper class is
     * absent or its method is missing, the failure is only printed and no ad is shown.
     */
    private void fetchSplashAD() {
        Class<?> aClass = null;
        try {
            aClass = Class.forName("com.torvenix.tencentadv.TencentAdvUtils");
            if (aClass != null) {
                // Requires the helper class to have an accessible no-argument constructor;
                // otherwise InstantiationException or IllegalAccessException is printed.
                Object object = aClass.newInstance();
                try {
                    // The parameter types must match the helper's declaration exactly. The passed
                    // RelativeLayout, TextView and ImageView fit Activity, ViewGroup, TextView and
                    // View.
                    Method fetchSplashAD = aClass.getMethod("fetchSplashAD", Activity.class, ViewGroup.class, TextView.class, View.class);
                    fetchSplashAD.invoke(object, this, container, skipView, splashHolder);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the user cannot leave the splash with them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getClassName() {
        return "腾讯开屏广告";
    }

    @Override
    public int layoutId() {
        // The layout must contain advPraent, skip_view and splash_holder, or the generated binding
        // throws when the views are bound.
        return R.layout.activity_virtual_adv;
    }

}
