package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for the SDK's phone sign-in page (a sign-in service, not rebuilt).
 */
public class PhoneLoginActivity extends ServiceUnavailableActivity {
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
