/*
 * Binds a home-page row of menu cells inside a horizontal scroll view, with a small indicator that
 * follows the scroll position. convert works out the usable width and sizes the indicator through
 * initMenuView. It then fills or hides each child cell from the model's entry list through
 * initSubItem, whose click handler logs an event and opens the entry's target. While the home-page
 * guide preference is unset, it schedules initGuideView, which gathers cells labelled with MOD or
 * BT onto two guide pages that showGuideView shows in MainActivity.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.CyraLixUtils;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.NewbieGuide;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.core.Controller;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.GuidePage;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighLight;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.HighlightOptions;
import com.pellanix.basecommonlib.widget.newbieGuide.guide.model.RelativeGuide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHeader1SubItem;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.CustomHorizontalScrollView;
import com.torvenix.pellanix.appcenter.ui.view.HorizontalMenuView;
import com.torvenix.braroria.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;

public class MenuHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    //一行显示的最多item个数
    private final int defaultViewCount = 5;

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel item) {

        LinearLayout llContainer = (LinearLayout) helper.getViewOrNull(R.id.ll_container);
        HorizontalMenuView horizontalMenuView = (HorizontalMenuView) helper.getViewOrNull(R.id.horizontalmenuview);
        CustomHorizontalScrollView horizonScrollView = (CustomHorizontalScrollView) helper.getViewOrNull(R.id.horizon_scrollView);
        //屏幕宽度
        final int screenWidth = getScreenWidth() - DisplayUtils.dp2px(getContext(), 16.0F) * 2;
        // A null model or list skips all binding, so neither the indicator nor the guide is
        // touched.
        if (item == null || item.getHomeAppInfoDatas() == null){
            return;
        }

        // The count given to initMenuView is capped at the number of child cells, so 9 entries
        // with 8 cells count as 8.
        int itemSize = item.getHomeAppInfoDatas().size();
        //初始化菜单
        initMenuView(horizontalMenuView, horizonScrollView, defaultViewCount, Math.min(itemSize, llContainer.getChildCount()), screenWidth);

        // Visibility is set in both branches on every pass, because a recycled row may earlier
        // have shown a different number of entries.
        for (int index = 0; index < llContainer.getChildCount(); index ++) {
            BmHeader1SubItem header1SubItem = (BmHeader1SubItem) llContainer.getChildAt(index);
            if (index < itemSize) {
                if (header1SubItem != null) {
                    header1SubItem.setVisibility(View.VISIBLE);
                    initSubItem(header1SubItem,item.getHomeAppInfoDatas().get(index), item.getStatisticsType(), screenWidth);
                }
            }else {
                if (header1SubItem != null) {
                    header1SubItem.setVisibility(View.GONE);
                }
            }
        }
        //未显示过首页引导时, 延迟500ms显示引导
        if (!BmGlideUtils.checkContext(getContext())
                && !CyraLixUtils.isShowGuide(getContext(), CyraLixUtils.PREFERENCE_NOVICE_GUIDE_HOME_PAGE)){
            // The no-argument Handler posts to the calling thread's looper, so the guide runs on
            // the UI thread 500 ms after this bind returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initGuideView(llContainer);
                }
            }, 500);
        }
    }

    /**
     * A null entry leaves the cell untouched; two named cases hide the cell instead of binding it.
     */
    private void initSubItem(BmHeader1SubItem subItem, BmHomeAppInfoEntity homeAppInfo, String statisticsType, int showWidth){
        if (homeAppInfo == null) {
            return;
        }

        // On API levels below 23 the entry named 小游戏 is hidden and not bound.
        if (Build.VERSION.SDK_INT < 23 && TextUtils.equals("小游戏", homeAppInfo.getName())){
            subItem.setVisibility(View.GONE);
            return;
        }

        // On the myapp and bmmyapp channels, the two sharing entries named here are hidden.
        if ((TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) || TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext())))
        && (TextUtils.equals("玩家分享", homeAppInfo.getName()) || TextUtils.equals("biu分享", homeAppInfo.getName()))){
            subItem.setVisibility(View.GONE);
            return;
        }

        subItem.setClassifyIcon(homeAppInfo.getIcon());
        subItem.setClassifyName(homeAppInfo.getName());

        final ViewGroup.LayoutParams layoutParams = subItem.getLayoutParams();
        // Every cell gets the usable width divided by defaultViewCount, for example 1000 px / 5 =
        // 200 px, so more than five entries overflow and scroll.
        layoutParams.width = showWidth / defaultViewCount;

        // Each click logs menu1- plus the entry name and navigates only when a jump URL is set,
        // passing the type, name (also as title), data id and filter.
        subItem.setClassifyContainerOnClickLisenter(v -> {
            TCAgent.onEvent(getContext(), "menu1-" + homeAppInfo.getName());
            if (homeAppInfo.getJumpUrl() != null) { // 根据跳转链接进行跳转
                Bundle bundle = new Bundle();
                bundle.putInt("jumpType", homeAppInfo.getJumpType());
                bundle.putString("name", homeAppInfo.getName());
                bundle.putString("title", homeAppInfo.getName());
                bundle.putInt("manage_dataid", homeAppInfo.getDataId());
                bundle.putString("jump_common_list_filter", homeAppInfo.getFilter());
                PageJumpUtil.jumpToPage(getContext(), homeAppInfo.getJumpUrl(), bundle);
            }
        });
    }

    /**
     * Labels containing MOD or mod go on the first page, and labels containing BT or bt go on the
     * second. Each match is a rounded-rectangle highlight with a hint placed 10 dp above it.
     * Matching covers only those two spellings, and one label can land on both pages.
     */
    private void initGuideView(LinearLayout llContainer){
        //MOD引导
        GuidePage guidePageMod = GuidePage.newInstance();
        //福利引导
        GuidePage guidePageBt = GuidePage.newInstance();

        for (int index = 0; index < llContainer.getChildCount(); index++){
            BmHeader1SubItem subItem = (BmHeader1SubItem) llContainer.getChildAt(index);
            if (subItem.getName() == null
                    || TextUtils.isEmpty(subItem.getName().getText().toString())){
                continue;
            }

            String name = subItem.getName().getText().toString();
            final  HighlightOptions options = new HighlightOptions.Builder()
                    .setRelativeGuide(new RelativeGuide(R.layout.view_newbie_guide_img_down , Gravity.TOP, DisplayUtils.dp2px(getContext(),10.0F)) {
                        @Override
                        protected void onLayoutInflated(View view, Controller controller) {
                        }
                    })
                    .build();
            //MOD引导
            if (name.contains("MOD") || name.contains("mod")){
                guidePageMod.addHighLightWithOptions(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, options);
            }
            //BT福利引导
            if (name.contains("BT") || name.contains("bt")){
                guidePageBt.addHighLightWithOptions(subItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, options);
                // The BT page gets its own hint layout only once a BT cell is found.
                guidePageBt.setLayoutRes(R.layout.view_guide_home_bt_benefit);
            }
        }

        showGuideView(guidePageMod, guidePageBt);
    }

    /**
     * The guide starts only if the MOD page ends with at least one highlight, and in that case the
     * BT page is queued after it, even if it is empty.
     */
    private void showGuideView(GuidePage guidePageMod, GuidePage guidePageBt){
        if (!(getContext() instanceof MainActivity)){
            return;
        }

        final MainActivity context = (MainActivity) getContext();
        // Activity targets are added before the size check, so a visible tab indicator or mod tab
        // image alone can start the guide.
        initGuideModPage(context, guidePageMod);
        if (guidePageMod.getHighLights() != null && guidePageMod.getHighLights().size() > 0){
            NewbieGuide.with(context)
                    .setLabel("homepage")
                    .addGuidePage(guidePageMod)
                    .addGuidePage(guidePageBt)
                    .show();
        }
    }

    /**
     * 初始化mod引导页
     */
    private void initGuideModPage(MainActivity mainActivity, GuidePage guidePageMod) {
        if (mainActivity.getBmHomeFragment() != null
                && mainActivity.getBmHomeFragment().getMagicIndicator() != null
                && mainActivity.getBmHomeFragment().getMagicIndicator().getVisibility() == View.VISIBLE) {

            final  HighlightOptions options = new HighlightOptions.Builder()
                    .setRelativeGuide(new RelativeGuide(R.layout.view_guide_home_tab , Gravity.BOTTOM, DisplayUtils.dp2px(mainActivity,10.0F)) {
                        @Override
                        protected void onLayoutInflated(View view, Controller controller) {
                        }
                    })
                    .build();
            guidePageMod.addHighLightWithOptions(mainActivity.getBmHomeFragment().getMagicIndicator(),
                    HighLight.Shape.ROUND_RECTANGLE, 12, 0, options);
        }

        // A visible mod tab image adds a highlight with 16 dp padding and replaces the page layout
        // with the mod-tab hint.
        if (mainActivity.getModTabImage() != null && mainActivity.getModTabImage().getVisibility() == View.VISIBLE){
            guidePageMod.addHighLight(mainActivity.getModTabImage(),
                    HighLight.Shape.ROUND_RECTANGLE, 12, DisplayUtils.dp2px(mainActivity, 16.0F), null);
            guidePageMod.setLayoutRes(R.layout.view_guide_home_mod_tab);
        }
    }

    /**
     * Example: usable width 1000 px, 5 cells per screen and 8 items give wholeViewWidth 1600 px,
     * which overflows. A 28 dp track is 84 px at density 3. The thumb is then 1000*84/1600 = 52.5
     * px, itemRatio is 31.5 px and realRatio is 600 px.
     */
    private void initMenuView(HorizontalMenuView horizontalMenuView,
                              CustomHorizontalScrollView horizonScrollView,
                              int viewCount,
                              int itemCount,
                              int screenWidth){
        float wholeViewWidth = (float) screenWidth / viewCount * itemCount;
        // A row with at most viewCount items fits, so the indicator is hidden and no scroll
        // listener is set.
        if (wholeViewWidth > screenWidth) {
            horizontalMenuView.setVisibility(View.VISIBLE);
            final int indicatorWidth = UIUtil.dip2px(getContext(), 28);
            float slideWidth = screenWidth * indicatorWidth / wholeViewWidth;
            horizontalMenuView.setSlideWidth(slideWidth);
            final float itemRatio = indicatorWidth - slideWidth;
            final float realRatio = wholeViewWidth - screenWidth;


            //横向滑动滚动条 
            horizonScrollView.setScrollViewListener( (scrollView, x, y, oldx, oldy) -> {
                // x runs from 0 to realRatio and progress from 0 to itemRatio, so x = 600 in the
                // example gives 31.5, the end of the track.
                final float progress = (x * itemRatio) / realRatio;
                horizontalMenuView.setmProgress(progress);
            });
        }else {
            horizontalMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * If no default display is returned, the new metrics keep a width of 0.
     */
    private int getScreenWidth(){
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        if (defaultDisplay != null){
            defaultDisplay.getMetrics(metrics);
        }
        return metrics.widthPixels;
    }

    /**
     * The adapter sends items of this type to this provider.
     */
    @Override
    public int getItemViewType() {
        return 201;
    }

    /**
     * Because of the casts in convert, ll_container must hold only BmHeader1SubItem children.
     */
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_menu_hori;
    }
}
