package com.galrenex.leto.game.base.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base of the SDK's screens: each one is tracked by LetoActivityManager while it exists, and
 * isActive tells whether it is in the foreground.
 */
public class BaseActivity extends Activity {
    public boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LetoActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LetoActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
