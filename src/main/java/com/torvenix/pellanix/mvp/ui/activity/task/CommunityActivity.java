/*
 * Hosts a SelectedFragment in this activity's layout. The base class supplies the layout id and
 * calls initView, which puts the fragment into the frame container and then asks it for its list.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import androidx.fragment.app.FragmentTransaction;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.SelectedFragment;

public class CommunityActivity extends SyvimexActivity {
    @Override
    public String getClassName() {
        return "CommunityActivity";
    }

    @Override
    public int layoutId() {
        return R.layout.community_activity;
    }

    @Override
    public void initView() {
        SelectedFragment selectedFragment = new SelectedFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_community, selectedFragment);
        // This commit goes through even if the activity's state has already been saved, so the
        // fragment change may be missing after a state restore.
        transaction.commitAllowingStateLoss();
        selectedFragment.getSelectList();
    }
}
