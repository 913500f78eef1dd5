package com.cmcm.cmgame.activity;

/**
 * The SDK's web view activity for a landscape H5 game (landscape is set in the manifest).
 */
public class H5GameLandscapeActivity extends H5GameActivity {
}
