package com.melvoto.mvp.view.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvoto.R;
import com.melvoto.mvp.adapter.SectionsPagerAdapter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.mvp.view.fragment.AlreadyPurchasedFragment;
import com.melvoto.mvp.view.fragment.AlreadySoldFragment;
import com.melvoto.mvp.view.fragment.ClosedFragment;
import com.melvoto.mvp.view.fragment.InAuditFragment;
import com.melvoto.mvp.view.fragment.InSaleFragment;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction records of the transaction tab: the user's purchases, goods on sale, goods in
 * audit, sold goods and closed goods, one page each, in the order of transaction_record_tabs.
 */
public class TransactionRecordActivity extends AtBaseActivity {

    @Override
    public int layoutId() {
        return R.layout.transaction_record_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.transaction_record);
    }

    @Override
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.id_bab_activity_actionBar);
        actionBar.setMiddleTitle(R.string.transaction_record, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());

        List<AtBaseFragment> fragments = new ArrayList<>();
        fragments.add(new AlreadyPurchasedFragment());
        fragments.add(new InSaleFragment());
        fragments.add(new InAuditFragment());
        fragments.add(new AlreadySoldFragment());
        fragments.add(new ClosedFragment());
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        ViewPager viewPager = findViewById(R.id.transaction_record_pager);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.transaction_record_tabs);
        tabs.setupWithViewPager(viewPager);
        String[] titles = getResources().getStringArray(R.array.transaction_record_tabs);
        for (int i = 0; i < titles.length && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setText(titles[i]);
        }
    }
}
