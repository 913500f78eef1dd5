package com.cmcm.cmgame.activity;

/**
 * The SDK's web view activity for a landscape H5 game with in-game payment (landscape is set in
 * the manifest).
 */
public class H5PayGameLandscapeActivity extends H5GameActivity {
}
