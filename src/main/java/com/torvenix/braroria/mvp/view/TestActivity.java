/*
 * Activity that only shows the activity_test layout when created, calling the superclass onCreate
 * first as Android requires.
 */
package com.torvenix.braroria.mvp.view;

import android.app.Activity;
import android.os.Bundle;

import com.torvenix.braroria.R;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
