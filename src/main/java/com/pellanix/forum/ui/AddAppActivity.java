package com.pellanix.forum.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * The screen that picks an app: SearchAppsFragment, hosted in it, returns the picked app's "app_id"
 * and "app_name" as its result and finishes it.
 */
public class AddAppActivity extends FragmentActivity {
}
