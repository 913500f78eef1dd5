/*
 * Binds one game-center item that shows up to two ranking lists as two tabs over a ViewPager of
 * NewMoreRankingFragment pages. When the first ranking has games, bind fills the title, icon and
 * split space and builds two fragments; the second fragment gets an empty game list when only one
 * ranking exists. It then finds a FragmentManager, installs a fresh RankingPagerAdapter and a
 * page-change listener, and resets to page 0. Tab clicks, page selection and each fragment's
 * data-change callback all lead to tab styling and setPagerHeight, which sizes the pager from the
 * shown list's game count. selectedPage is shared state: the page listener writes it and the
 * fragment callbacks read it.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallavan.lib.minigame.GameCenterHomeFragment;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.NewMoreRankingFragment;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.RankingFragmentListener;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class GameCenterNewMoreRankingHolder  extends CommonViewHolder<GameCenterData> {
    public GameCenterData data;
    public View splitSpace;
    public TextView titleText;
    public View titleBar;
    public TextView moreText;
    public ViewPager viewPager;
    public TextView leftTab;
    public TextView rightTab;

    /**
     * Inflates the item layout against the parent without attaching it, so the RecyclerView can
     * attach it, and passes the switch listener through the constructor.
     */
    public static GameCenterNewMoreRankingHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"R.layout.leto_gamecenter_item_new_more_ranking"), parent, false);
        return new GameCenterNewMoreRankingHolder(context,itemView,listener);
    }
    public boolean firstItem;
    public List<NewMoreRankingFragment> fragments;
    public List<String> tabTitles;

    /**
     * Index of the page the pager last reported as selected; bind resets it to 0, and each
     * fragment callback compares against it before resizing.
     */
    public int selectedPage;

    /**
     * Shared by every holder in the process; each RankingPagerAdapter claims the next value to
     * derive its item ids.
     */
    private static long pagerGeneration;
    /**
     * Kept so that the next bind can remove it before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Context context;

    /**
     * Looks up the views by resource name, then gives each tab a click handler that moves the
     * pager, restyles both tabs and resizes the pager for that page; the page listener added in
     * bind repeats the styling and also updates the tabs' selected state.
     */
    public GameCenterNewMoreRankingHolder(Context context,View itemView, IGameSwitchListener l) {
        super(itemView,l);
        this.context = context;
        tabTitles = new ArrayList<>();
        Context cxt = itemView.getContext();
        splitSpace = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_split_space"));
        titleBar = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_titlebar"));
        moreText = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_more"));
        titleText = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_title"));
        viewPager = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_viewPager"));
        leftTab = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_left_title"));
        rightTab = itemView.findViewById(MResource.getIdByName(cxt,"R.id.leto_right_title"));

        leftTab.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                viewPager.setCurrentItem(0);
                rightTab.setBackgroundResource(0);
                leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                leftTab.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_left"));
                setPagerHeight(0);
                return true;
            }
        });
        rightTab.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                viewPager.setCurrentItem(1);
                leftTab.setBackgroundResource(0);
                leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rightTab.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_right"));
                setPagerHeight(1);
                return true;
            }
        });
        // The left tab starts selected, matching page 0, which bind shows.
        leftTab.setSelected(true);
        rightTab.setSelected(false);

        fragments  = new ArrayList<>();
    }
    @Override
    public void bind(GameCenterData data, int position) {
        // The check compares references: the same object means the pager is already built, so the
        // rebuild is skipped; a different object with equal contents still rebuilds.
        if(this.data == data) return;
        // Cleared first so the lists never mix pages from two binds; data is set before the early
        // returns below, so rebinding the same object later also returns at once.
        fragments.clear();
        tabTitles.clear();
        this.data = data;
        Context context = itemView.getContext();
        // extendInfo comes from the base holder; it is created once and then updated, so the
        // fragments and findFragmentManager see this item's compact id and compact value.
        if(extendInfo == null){
            extendInfo = new GameExtendInfo();
        }
        extendInfo.setCompact_id(data.getId());
        extendInfo.setCompact(data.getCompact());


        // Only a showtitle value of 2 hides the title bar; any other value shows it.
        if (data.getShowtitle() == 2){
            titleBar.setVisibility(View.GONE);
        }else {
            titleBar.setVisibility(View.VISIBLE);
        }
        // The first row in the list gets no leading gap.
        splitSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        firstItem = position == 0;
        // 1.设置榜单标题
        if(data.getRankList() ==  null || data.getRankList().size() == 0){
            return;
        }
        // When the first ranking has no games, the title, more button and pager keep whatever an
        // earlier bind set.
        if (data.getRankList().get(0).getGameList().size() == 0){
            return;
        }
        titleText.setText(data.getName());
        if(TextUtils.isEmpty(data.getIcon())){
            Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(context,"R.drawable.leto_mgc_paihang"));
            drawable.setBounds(0,0, DensityUtil.dip2px(context,20),DensityUtil.dip2px(context,20));
            titleText.setCompoundDrawables(drawable,null,null,null);
        }else{
            GlideUtil.loadImageResource(context, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // The holder may have been rebound while the image loaded; comparing against
                    // the current data drops an icon that belongs to an earlier item.
                    if (GameCenterNewMoreRankingHolder.this.data != data) {
                        return;
                    }
                    // Bounds must be set because setCompoundDrawables draws the drawable with the
                    // bounds it already has; here they are a 20dp square.
                    resource.setBounds(0, 0, DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
                    titleText.setCompoundDrawables(resource, null, null, null);
                }
            });
        }
        // 3.更多按钮是否可见
        moreText.setVisibility(data.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        moreText.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // 只消费点击，不做其他处理
                return true;
            }
        });



        // 每个榜单一页，只有一个榜单时第二页为空列表
        if(data.getRankList().size()>=2){
            // With three or more rankings only the first two are used. Each page gets the same
            // position, the data id for two parameters, the firstItem flag and the shared
            // extendInfo object, and the cast needs each game list to be an ArrayList.
            leftTab.setText(data.getRankList().get(0).getName());
            rightTab.setText(data.getRankList().get(1).getName());
            tabTitles.add(data.getRankList().get(0).getName());
            tabTitles.add(data.getRankList().get(1).getName());
            fragments.add(NewMoreRankingFragment.newInstance(position,this.data.getId(), this.data.getId(), firstItem, extendInfo, (ArrayList<GameCenterData_Game>) this.data.getRankList().get(0).getGameList()));
            fragments.add(NewMoreRankingFragment.newInstance(position,this.data.getId(), this.data.getId(), firstItem, extendInfo, (ArrayList<GameCenterData_Game>) this.data.getRankList().get(1).getGameList()));
        }else{
            // The right tab text is left as any earlier bind set it, and tabTitles holds a single
            // title here.
            leftTab.setText(data.getRankList().get(0).getName());
            tabTitles.add(data.getRankList().get(0).getName());
            fragments.add(NewMoreRankingFragment.newInstance(position,this.data.getId(), this.data.getId(), firstItem, extendInfo, (ArrayList<GameCenterData_Game>) this.data.getRankList().get(0).getGameList()));
            fragments.add(NewMoreRankingFragment.newInstance(position,this.data.getId(), this.data.getId(), firstItem, extendInfo, new ArrayList<GameCenterData_Game>()));
        }



        // A fragment resizes the pager when its data changes, but only while it is the selected
        // page, so the page in the background cannot change the visible height.
        fragments.get(0).setRankingFragmentListener(new RankingFragmentListener() {
            @Override
            public void onDataChanged() {
                if(selectedPage == 0){
                    setPagerHeight(0);
                }
            }
        });
        fragments.get(1).setRankingFragmentListener(new RankingFragmentListener() {
            @Override
            public void onDataChanged() {
                if(selectedPage == 1){
                    setPagerHeight(1);
                }
            }
        });

        Fragment parentFragment = fragment;
        // Uses the child manager of the base holder's fragment when one is set; otherwise it
        // searches the activity for a matching home fragment.
        FragmentManager fragmentManager = parentFragment == null ? findFragmentManager(context, parentFragment) : parentFragment.getChildFragmentManager();
        // A new adapter is installed on every rebuild because it reads fragments and tabTitles
        // straight from this holder, and both were just refilled.
        viewPager.setAdapter(new RankingPagerAdapter(fragmentManager));
        // A new page-change listener is added on every bind that rebuilds the pager, and the
        // listener from the previous bind is removed first.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before resizing, so a fragment data callback that arrives later checks
                // against the page now shown.
                selectedPage = position;
                if(position == 0){
                    rightTab.setBackgroundResource(0);
                    leftTab.setSelected(true);
                    rightTab.setSelected(false);
                    leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    leftTab.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_left"));
                }else{
                    leftTab.setBackgroundResource(0);
                    leftTab.setSelected(false);
                    rightTab.setSelected(true);
                    leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    rightTab.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_right"));
                }
                // Resizes for the page now shown; with a single ranking, page 1 gets the base
                // height.
                setPagerHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // With only two pages, a limit of 1 keeps both fragments created, so switching tabs does
        // not recreate a page.
        viewPager.setOffscreenPageLimit(1);
        // Page 0 is set without animation, and selectedPage and the tab styling are set directly,
        // so the holder does not rely on the pager reporting a selection for a page it may already
        // show.
        viewPager.setCurrentItem(0,false);
        selectedPage = 0;
        updateTabStyle(0);
    }

    /**
     * Depth-first search for the child FragmentManager of a GameCenterHomeFragment whose
     * game-center id equals extendInfo's gc id; it returns null when nothing matches. extendInfo
     * must be set first, which bind does. Example: under a home fragment whose id does not match,
     * only its direct home-fragment children are compared and nothing deeper is searched.
     */
    public FragmentManager findFragmentManager(Context context, Fragment fragment) {
        if (fragment != null) {
            boolean isHomeFrg = fragment  instanceof GameCenterHomeFragment;
            if (isHomeFrg && ((GameCenterHomeFragment)fragment).getGameCenterId() == extendInfo.getGc_id()) {
                return fragment.getChildFragmentManager();
            }
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment frg : fragments) {
                    // When the parent is a home fragment, only children that are
                    // GameCenterHomeFragment instances are compared.
                    if(isHomeFrg){
                        GameCenterHomeFragment homeFragment = frg instanceof GameCenterHomeFragment ? (GameCenterHomeFragment)frg : null;
                        if(homeFragment != null && homeFragment.getGameCenterId() == extendInfo.getGc_id()) {
                            return homeFragment.getChildFragmentManager();
                        }
                    }else {
                        // Any other parent is searched recursively, and the first non-null result
                        // is returned.
                        FragmentManager childFragmentManager = findFragmentManager(context, frg);
                        if (childFragmentManager != null) {
                            return childFragmentManager;
                        }
                    }
                }
            }
        } else {
            // With no starting fragment, the activity's top-level fragments are searched; context
            // must be a FragmentActivity or the cast throws.
            List<Fragment> fragments = ((FragmentActivity) context).getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment frg : fragments) {
                    if (fragment instanceof GameCenterHomeFragment) {
                        GameCenterHomeFragment homeFragment = (GameCenterHomeFragment) frg;
                        if (homeFragment.getGameCenterId() == extendInfo.getGc_id()) {
                            return homeFragment.getChildFragmentManager();
                        }
                    } else {
                        FragmentManager childFragmentManager = findFragmentManager(context, frg);
                        if (childFragmentManager != null) {
                            return childFragmentManager;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies the bold and background styling for a page without changing the tabs' selected state
     * or the pager height; any position other than 0 styles the right tab.
     */
    public final void updateTabStyle(int position) {
        if(position == 0){
            rightTab.setBackgroundResource(0);
            leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            leftTab.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_left"));
        }else{
            leftTab.setBackgroundResource(0);
            leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightTab.setBackgroundResource(MResource.getIdByName(context, "R.drawable.leto_mgc_game_new_more_ranking_tab_right"));
        }
    }

    /**
     * The base height is 250dp for up to three games, plus 74dp for each extra game; for example,
     * 5 games give 250 + 2*74 = 398dp, with each part converted to pixels separately. data must be
     * bound first, because the ranking list is read from it.
     */
    public final void setPagerHeight(int position){
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // 超过3个游戏时每多一个增加74dp；没有对应榜单的空页使用基础高度
        if(position < data.getRankList().size() && data.getRankList().get(position).getGameList().size() > 3){
            int height = (data.getRankList().get(position).getGameList().size() - 3)*DensityUtil.dip2px(context, 74F);
            layoutParams.height = DensityUtil.dip2px(context,250) +height;
        }else {
            layoutParams.height = DensityUtil.dip2px(context,250);
        }
        // Setting the params again requests a new layout, so the new height takes effect.
        viewPager.setLayoutParams(layoutParams);
    }



    /**
     * Serves the holder's current fragments list directly, so it is valid only until the next bind
     * refills that list, and that bind also replaces the adapter.
     */
    public class RankingPagerAdapter extends FragmentPagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // Item ids are unique across all adapters, so the fragment manager never finds a page of
        // an earlier bind (or another holder) by its tag and shows it again.
        private final long baseId = ++pagerGeneration * 2;

        /**
         * Example: the first adapter created gets baseId 2 and item ids 2 and 3, and the next gets
         * 4 and 5; doubling leaves room for both positions.
         */
        @Override
        public long getItemId(int position) {
            return baseId + position;
        }

        /**
         * Fixed at 2, matching the two fragments that bind adds once it gets past its early
         * returns.
         */
        @Override
        public int getCount() {
            return 2;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
