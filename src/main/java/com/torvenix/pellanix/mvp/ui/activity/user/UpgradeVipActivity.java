/*
 * Shows the VIP upgrade page, which only sets up a white action bar with a black title and a back
 * arrow that closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.kwad.sdk.R;

public class UpgradeVipActivity extends SyvimexActivity {

    /**
     * This id resolves through the imported R class, while the layout and strings below use fully
     * qualified R classes.
     */
    @BindView(R.id.action_bar)
    SyvimexActionBar mActionBar;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_upgrade_vip;
    }


    @Override
    public void initView() {
        initActionBar();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_upgrade_vip_page);
    }

    private void initActionBar() {
        mActionBar.setMiddleTitle(com.torvenix.forum.R.string.bm_upgrade_vip_page, "#000000");
        mActionBar.setActionBarBackgroundColor("#ffffff");
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
    }

}
