/*
 * Binds a two-row grid of category menu items, the BmHeader1SubItem children of a GridLayout, and
 * may schedule a newbie guide over it. convert first removes the two share entries from the
 * model's list for two channel values. It then fills the children by index through initSubItem and
 * hides the extras. When two checks pass, it posts initGuideView 500 ms later. initGuideView
 * gathers children whose text contains MOD or BT into two guide pages. showGuideView adds
 * MainActivity's tab highlights through initGuideModPage and shows both pages only when the MOD
 * page has any highlight.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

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
import com.tendcloud.tenddata.TCAgent;

import java.util.Iterator;
import java.util.List;

/**
 * Des:     两行横滑分类
 */
public class MenuDoubleHoriProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {
        // The result is used below without a null check, so the layout must contain gl_container.
        final GridLayout glContainer = (GridLayout) helper.getViewOrNull(R.id.gl_container);

        int dataSize = 0;

        if (data != null && data.getHomeAppInfoDatas() != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = data.getHomeAppInfoDatas();

            if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) ||
                    TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))) {
                // Entries are removed through the list returned by getHomeAppInfoDatas, which
                // shifts later entries down. For example, [A, 玩家分享, B] becomes [A, B], so B is
                // bound to child 1.
                Iterator<BmHomeAppInfoEntity> iterator = homeAppInfoDatas.iterator();
                while (iterator.hasNext()) {
                    BmHomeAppInfoEntity next = iterator.next();
                    if (TextUtils.equals("玩家分享", next.getName()) ||
                            TextUtils.equals("biu分享", next.getName())) {
                        iterator.remove();
                    }
                }
            }

            // dataSize is read after filtering, so removed entries free up children that are then
            // hidden.
            dataSize = homeAppInfoDatas.size();

            for (int i = 0; i < glContainer.getChildCount(); i++) {
                // Every grid child is cast to BmHeader1SubItem, and a different view type there
                // would throw.
                BmHeader1SubItem bmHeaderItem = (BmHeader1SubItem) glContainer.getChildAt(i);

                if (i < dataSize) {
                    if (bmHeaderItem != null) {
                        bmHeaderItem.setVisibility(View.VISIBLE);
                        initSubItem(bmHeaderItem,homeAppInfoDatas.get(i));
                    }
                } else {
                    if (bmHeaderItem != null) {
                        bmHeaderItem.setVisibility(View.GONE);
                    }
                }
            }

            // The guide is scheduled only when both calls return false; the second reads the
            // home-page novice-guide preference.
            if (!BmGlideUtils.checkContext(getContext()) && !CyraLixUtils.isShowGuide(getContext(), CyraLixUtils.PREFERENCE_NOVICE_GUIDE_HOME_PAGE)) {
                // The Handler is bound to the current thread's looper, and initGuideView reads the
                // grid's children as they are 500 ms later, not as bound here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initGuideView(glContainer);
                    }
                }, 500);
            }
        }

    }

    @Override
    public int getItemViewType() {
        return 202;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_menu_double_hori;
    }


    private void initSubItem(BmHeader1SubItem view, BmHomeAppInfoEntity model) {
        if (model == null) return;
        // Below API 23 (M), the 小游戏 entry is hidden and nothing is bound to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && TextUtils.equals("小游戏", model.getName())) {
            view.setVisibility(View.GONE);
        } else {
            // For these channels, any share entry still present is hidden. Other entries get the
            // same icon, name and click as in the else branch.
            if (TextUtils.equals("myapp", CheckVersionUtil.getChannel(getContext())) ||
                    TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(getContext()))) {
                if (TextUtils.equals("玩家分享", model.getName()) ||
                        TextUtils.equals("biu分享", model.getName())) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setClassifyIcon(model.getIcon());
                    view.setClassifyName(model.getName());

                    view.setClassifyContainerOnClickLisenter(v -> {
                        TCAgent.onEvent(getContext(), "menu1-" + model.getName());

                        // With a null jump URL, a click only records the event.
                        if (model.getJumpUrl() != null) {
                            Bundle bundle = new Bundle();
                            // The target page receives the jump type, the name as both name and
                            // title, the data id and the list filter.
                            bundle.putInt("jumpType", model.getJumpType());
                            bundle.putString("name", model.getName());
                            bundle.putString("title", model.getName());
                            bundle.putInt("manage_dataid", model.getDataId());
                            bundle.putString("jump_common_list_filter", model.getFilter());
                            PageJumpUtil.jumpToPage(getContext(), model.getJumpUrl(), bundle);
                        }
                    });

                }
            } else {
                view.setClassifyIcon(model.getIcon());
                view.setClassifyName(model.getName());

                view.setClassifyContainerOnClickLisenter(v -> {
                    TCAgent.onEvent(getContext(), "menu1-" + model.getName());

                    if (model.getJumpUrl() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("jumpType", model.getJumpType());
                        bundle.putString("name", model.getName());
                        bundle.putString("title", model.getName());
                        bundle.putInt("manage_dataid", model.getDataId());
                        bundle.putString("jump_common_list_filter", model.getFilter());
                        PageJumpUtil.jumpToPage(getContext(), model.getJumpUrl(), bundle);
                    }
                });
            }

        }
    }

    private void initGuideView(GridLayout gridLayout) {
        GuidePage modGuidePage = GuidePage.newInstance();
        GuidePage btGuidePage = GuidePage.newInstance();

        // All children are scanned, hidden ones included, as long as their name view has non-empty
        // text.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            BmHeader1SubItem bmHeader1SubItem = (BmHeader1SubItem) gridLayout.getChildAt(i);
            if (bmHeader1SubItem.getName() != null && !TextUtils.isEmpty(bmHeader1SubItem.getName().getText().toString())) {
                String name = bmHeader1SubItem.getName().getText().toString();

                // A new options object is built for each child, placing the down-arrow layout
                // above the highlight (Gravity.TOP) with a 10 dp offset.
                HighlightOptions highlightOptions = new HighlightOptions.Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.view_newbie_guide_img_down, Gravity.TOP, DisplayUtils.dp2px(getContext(), 10)) {
                            @Override
                            protected void onLayoutInflated(View view, Controller controller) {
                            }
                        }).build();

                // Only exact-case substrings match: "MOD游戏" and "mod" match, while "Mod" matches
                // neither.
                if (name.contains("MOD") || name.contains("mod")) {
                    modGuidePage.addHighLightWithOptions(bmHeader1SubItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, highlightOptions);
                }

                // A name containing both markers puts the child on both pages. The BT page's
                // layout is set again for each BT child found.
                if (name.contains("BT") || name.contains("bt")) {
                    btGuidePage.addHighLightWithOptions(bmHeader1SubItem, HighLight.Shape.ROUND_RECTANGLE, 12, 15, highlightOptions);
                    btGuidePage.setLayoutRes(R.layout.view_guide_home_bt_benefit);
                }
            }
        }

        showGuideView(modGuidePage, btGuidePage);

    }

    private void showGuideView(GuidePage modGuidePage, GuidePage btGuidePage) {
        // Outside MainActivity no guide is shown and the tab highlights are not added.
        if (getContext() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getContext();

            // Tab highlights are added to the MOD page before the size check, so they alone can
            // make the guide show.
            initGuideModPage(mainActivity, modGuidePage);

            // The BT page is shown only together with the MOD page. If the MOD page is empty,
            // neither page appears, even when BT highlights exist.
            if (modGuidePage.getHighLights() != null && modGuidePage.getHighLights().size() > 0) {
                NewbieGuide.with(mainActivity).setLabel("homepage")
                        .addGuidePage(modGuidePage)
                        .addGuidePage(btGuidePage)
                        .show();
            }
        }
    }

    private void initGuideModPage(MainActivity mainActivity, GuidePage modGuidePage) {
        if (mainActivity.getBmHomeFragment() != null) {
            // The indicator is highlighted only when it exists and is visible, with the tab guide
            // layout placed below it.
            if (mainActivity.getBmHomeFragment().getMagicIndicator() != null && mainActivity.getBmHomeFragment().getMagicIndicator().getVisibility() == View.VISIBLE) {
                HighlightOptions highlightHomeOptions = new HighlightOptions.Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.view_guide_home_tab, Gravity.BOTTOM, DisplayUtils.dp2px(mainActivity, 10)) {
                            @Override
                            protected void onLayoutInflated(View view, Controller controller) {
                            }
                        }).build();
                modGuidePage.addHighLightWithOptions(mainActivity.getBmHomeFragment().getMagicIndicator(), HighLight.Shape.ROUND_RECTANGLE, 12, 0, highlightHomeOptions);
            }
        }

        // The MOD page's own layout resource is set only here, so without a visible mod tab image
        // that page has none set.
        if (mainActivity.getModTabImage() != null && mainActivity.getModTabImage().getVisibility() == View.VISIBLE) {
            // The last argument is null here, so this highlight gets no relative guide, unlike the
            // others.
            modGuidePage.addHighLight(mainActivity.getModTabImage(), HighLight.Shape.ROUND_RECTANGLE, 12, DisplayUtils.dp2px(mainActivity, 16), null);
            modGuidePage.setLayoutRes(R.layout.view_guide_home_mod_tab);
        }
    }
}
