package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.cmgame.R;

/**
 * Plain stand-in base for the SDK's pages that live on its servers (phone sign-in, lucky draw,
 * membership): those services are not rebuilt, so the page only says so.
 */
public class ServiceUnavailableActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.cmgame_sdk_service_unavailable);
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }
}
