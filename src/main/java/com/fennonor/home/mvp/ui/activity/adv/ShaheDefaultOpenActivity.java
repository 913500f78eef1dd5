/*
 * Splash with no ad content: it supplies a title string and the shared layout, and initView does
 * nothing, so only BaseAdvActivity's launch flow runs.
 */
package com.fennonor.home.mvp.ui.activity.adv;

import com.torvenix.forum.R;

public class ShaheDefaultOpenActivity extends BaseAdvActivity {

    @Override
    public String getClassName() {
        return this.getString(R.string.bm_shahe_valretix_page);
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_virtual_adv;
    }

    @Override
    public void initView() {



    }

}
