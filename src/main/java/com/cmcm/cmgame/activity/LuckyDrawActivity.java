package com.cmcm.cmgame.activity;

/**
 * Plain stand-in for the SDK's lucky-draw page (its prize server is not rebuilt).
 */
public class LuckyDrawActivity extends ServiceUnavailableActivity {
}
