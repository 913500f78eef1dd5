/*
 * Shows a screen with a titled action bar and one community detail fragment placed in a container
 * view. initViews sets the back button and the title first. It then builds the fragment for the
 * fixed id "202" and swaps it into frame_community. The layout supplied by getLayoutId must
 * therefore contain both the action bar and that container.
 */
package com.pellanix.forum.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.ui.fragment.CommunityDetailFragment;
import com.torvenix.basecommonres.R;

@Route(path = "/ui/CommunityListActivity")
public class CommunityListActivity extends BaseAppCompatActivity  {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    @Override
    public void initViews() {
        initActionBar();
        CommunityDetailFragment communityDetailFragment = CommunityDetailFragment.newInstance("202");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in frame_community before adding this one, so
        // running initViews again leaves a single fragment rather than stacking copies.
        fragmentTransaction.replace(com.torvenix.pellanix.help.R.id.frame_community,communityDetailFragment);
        // Commits even if the activity's state has already been saved; the cost is that this
        // transaction can be lost if the activity is later restored from that state.
        fragmentTransaction.commitAllowingStateLoss();
    }
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("版块");
        // Back simply closes this activity.
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return com.torvenix.pellanix.help.R.layout.dz_activity_community;
    }

    @Override
    public String getClassName() {
        return "CommunityListActivity";
    }
}
