/*
 * Entry activity for mod shortcuts: when the modshortcut extra is true it starts the named package
 * through ModStartUtils, passing the is64Apk flag, and finishes at once. Otherwise only the base
 * class flow runs, driven by the skip time and package extras.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.os.Bundle;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.utils.ModStartUtils;

/**
 * 广告页面
 */
public class ShaheDefaultOpenActivity extends BaseAdvActivity {

    @Override
    public String getClassName() {
        return "";
    }

    @Override
    public int layoutId() {
        return R.layout.virtual_adv_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate, so the base init or its delay timer has already been set
        // up too.
        boolean modshortcut = getIntent().getBooleanExtra("modshortcut", false);
        if (modshortcut) {
            boolean is64Apk = getIntent().getBooleanExtra("is64Apk", false);
            String packageName = getIntent().getStringExtra("packageName");
            if (is64Apk){
                ModStartUtils.startApp(packageName, true);
            }else {
                ModStartUtils.startApp(packageName, false);
            }
            finish();
        }
    }
}
