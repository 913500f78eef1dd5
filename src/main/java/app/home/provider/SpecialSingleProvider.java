/*
 * Binds a home-list topic item: a large rounded background image, the topic title and description,
 * and up to four app slots below them, all taken from the first app entry of the model. convert
 * makes the container visible and hands the first entry to bindContent. bindContent loads the
 * image, sets the texts, wires the click listeners and then fills or hides each slot in index
 * order. Taps on the title and the description are forwarded to the image, so these three views
 * share the topic click, which reports an event and opens the topic's jump URL. Each app slot
 * opens its own app instead.
 */
package app.home.provider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmAppSubInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ImageLoader2;
import app.util.JumpRouter;
import app.util.StatisticsUtils;

/**
 * @desc 专题，单大图模式基础模板
 */
public final class SpecialSingleProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Number of app slots. It matches the four switch cases in bindAppItem and hideItem, each
     * naming a fixed pair of icon and name views, so raising this value alone adds no slots.
     */
    public final int maxItems = 4;
    @Override
    public int getItemViewType() {
        // The adapter uses this value to send items to this provider.
        return 625;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_special_single_game_img_container;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel data) {
        // setGone with false makes the container visible; this runs before the null check on the
        // model.
        helper.setGone(R.id.ll_special_topic_single_container,false);
        if (data == null){
            return;
        }
        LinearLayout ll_special_topic_single_container = helper.getViewOrNull(R.id.ll_special_topic_single_container);
        bindSpecialTopic(helper,data,ll_special_topic_single_container);
    }


    /**
     *  绑定专题数据
     */
    private void bindSpecialTopic(BaseViewHolder helper, HomeMultipleTypeModel data, LinearLayout ll_special_topic_single_container) {
        // Only the first app entry feeds the title and the content.
        if (data.getHomeAppInfoDatas() != null
                && data.getHomeAppInfoDatas().size()>0){
            // A null first entry gives a null title text, and bindContent then does nothing for
            // it.
            helper.setText(R.id.tv_special_topic_single_title,data.getHomeAppInfoDatas().get(0)!=null?data.getHomeAppInfoDatas().get(0).getName():null);
            bindContent(getContext(),ll_special_topic_single_container,data.getHomeAppInfoDatas().get(0),data.getStatisticsType());
        }
    }

    /**
     *  绑定大图 和 展示模块文字内容区域 以及应用显示区域
     */
    private void bindContent(Context context, LinearLayout ll_special_topic_single_container,
                             BmHomeAppInfoEntity homeBmAppInfos,String statType){
        if (homeBmAppInfos !=null){
            // The image view is looked up first because the loader, the topic click and the
            // forwarded title and description taps all use it. The loader call gets this reference
            // whether or not the view was found, with a corner value of 10.
            final ImageView iv_special_topic_single_img = ll_special_topic_single_container == null ? null : ((ImageView) ll_special_topic_single_container.findViewById(R.id.iv_special_topic_single_img));
            //bindBigPicData
            ImageLoader2.INSTANCE.loadRoundedImage(context,homeBmAppInfos.getBackgroundUrl(),iv_special_topic_single_img,10);
            //绑定跳转专题数据
            if (iv_special_topic_single_img != null){
                // The topic listener captures this bind's entry, context and statistics type.
                iv_special_topic_single_img.setOnClickListener(v -> onTopicClick(homeBmAppInfos,context, statType, v));
            }
            final TextView tv_special_topic_single_title = ll_special_topic_single_container == null ? null : ((TextView) ll_special_topic_single_container.findViewById(R.id.tv_special_topic_single_title));
            if (tv_special_topic_single_title != null){
                // Title taps go through forwardClick to the image, so they run whatever listener
                // the image holds and report the same topic event.
                tv_special_topic_single_title.setOnClickListener(v -> forwardClick(iv_special_topic_single_img, v));
            }

            //绑定标题区域数据
            final TextView tv_special_single_desc = ll_special_topic_single_container == null ? null : ((TextView) ll_special_topic_single_container.findViewById(R.id.tv_special_single_desc));
            if (tv_special_single_desc != null){
                // Description taps go to the image directly, without forwardClick.
                tv_special_single_desc.setOnClickListener(v -> triggerClickOnImage(iv_special_topic_single_img, v));
            }
            if (ll_special_topic_single_container != null){
                // The description view is found again by the same id to set its text.
                TextView descView = (TextView) ll_special_topic_single_container.findViewById(R.id.tv_special_single_desc);
                if (descView != null){
                    descView.setText(homeBmAppInfos.getDescribe());
                }
            }
            List<BmAppSubInfoEntity> appSubInfos = homeBmAppInfos.getSubList();
            // With no sub apps, every slot is hidden and the method returns before the slot loop.
            if (appSubInfos == null || appSubInfos.isEmpty()){
                for (int i=0;i<maxItems;i++){
                    hideItem(i, ll_special_topic_single_container);
                }
                return;
            }
            // Slots are walked by index up to maxItems. With 2 sub apps, slots 0 and 1 are bound
            // and slots 2 and 3 are hidden; with 6, only the first four are shown.
            int size = appSubInfos.size();
            //绑定应用数据
            for (int i=0;i<maxItems;i++){
                if (i<size){
                    // Each sub entry supplies its app and its corner marks; a null app is turned
                    // into a hidden slot by bindAppView.
                    bindAppItem(i,
                            appSubInfos.get(i).getApp(),
                            appSubInfos.get(i).getAppCornerMarks(),
                            ll_special_topic_single_container,
                            statType);
                }else {
                    hideItem(i, ll_special_topic_single_container);
                }
            }

        }

    }

    /**
     *  点击专题图片（大图）
     */
    private void onTopicClick(BmHomeAppInfoEntity homeBmAppInfos, Context context, String statType, View v) {
        // The topic event is sent only when the topic has a name; the jump runs either way.
        if (homeBmAppInfos.getName() != null) {
            StatisticsUtils.report(context, statType + "-\u8fdb\u5165\u4e13\u9898\u8be6\u60c5", homeBmAppInfos.getName());
        }
        Bundle bundle = new Bundle();
        // The extras carry the topic name, data id, filter, description and background URL, and
        // the topic id as a string made by String.valueOf.
        bundle.putString("title", homeBmAppInfos.getName());
        bundle.putInt("manage_dataid", homeBmAppInfos.getDataId());
        bundle.putString("jump_common_list_filter", homeBmAppInfos.getFilter());
        bundle.putString("tdCodeName",homeBmAppInfos.getDescribe());
        bundle.putString("imageurl",homeBmAppInfos.getBackgroundUrl());
        bundle.putString("specialId",String.valueOf(homeBmAppInfos.getId()));
        JumpRouter.openJumpUrl(context, homeBmAppInfos.getJumpUrl(), bundle);
    }


    private void forwardClick(ImageView iv_special_topic_single_img, View v) {
        // Passes the tap on unchanged to triggerClickOnImage.
        triggerClickOnImage(iv_special_topic_single_img,v);
    }

    private static void triggerClickOnImage(ImageView iv_special_topic_single_img, View v) {
        // callOnClick runs the image's OnClickListener directly, without the press feedback or the
        // accessibility event of a real tap; when the image is null, the tap does nothing.
        if (iv_special_topic_single_img != null) iv_special_topic_single_img.callOnClick();
    }


    /**
     *  绑定显示应用
     */
    private void bindAppItem(int index, AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks,
                             LinearLayout ll_special_topic_single_app_container,
                             String statType) {
        BmRoundCardImageView iv_special_single_appItem = null;
        TextView tv_special_single_appItemName = null;
        // Maps slot index 0 to 3 to the item1 to item4 view pair; any other index leaves both
        // views null.
        switch (index) {
            case 0:
                iv_special_single_appItem = ll_special_topic_single_app_container == null ? null : ((BmRoundCardImageView) ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item1));
                tv_special_single_appItemName = ll_special_topic_single_app_container == null ? null : ((TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item1));
                break;
            case 1:
                iv_special_single_appItem = ll_special_topic_single_app_container == null ? null : ((BmRoundCardImageView) ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item2));
                tv_special_single_appItemName = ll_special_topic_single_app_container == null ? null : ((TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item2));
                break;
            case 2:
                iv_special_single_appItem = ll_special_topic_single_app_container == null ? null : ((BmRoundCardImageView) ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item3));
                tv_special_single_appItemName = ll_special_topic_single_app_container == null ? null : ((TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item3));
                break;
            case 3:
                iv_special_single_appItem = ll_special_topic_single_app_container == null ? null : ((BmRoundCardImageView) ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item4));
                tv_special_single_appItemName = ll_special_topic_single_app_container == null ? null : ((TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item4));
                break;
        }
        // If either view of the pair is missing, the slot is skipped, so only complete pairs are
        // shown.
        if (iv_special_single_appItem == null || tv_special_single_appItemName == null) {
            return;
        }
        // Both views are made visible first because hideItem or bindAppView may have set them to
        // GONE in an earlier bind; bindAppView can hide them again for a null app.
        iv_special_single_appItem.setVisibility(View.VISIBLE);
        tv_special_single_appItemName.setVisibility(View.VISIBLE);
        bindAppView(appEntity, appCornerMarks, iv_special_single_appItem, tv_special_single_appItemName,statType);
    }

    private void bindAppView(AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks,
                                BmRoundCardImageView iv_special_single_appItem, TextView tv_special_single_appItemName,
                                String statType) {
        // A null app hides the slot, so the previous name, icon and listeners are not shown.
        if (appEntity == null) {
            iv_special_single_appItem.setVisibility(View.GONE);
            tv_special_single_appItemName.setVisibility(View.GONE);
        } else {
            tv_special_single_appItemName.setText(appEntity.getName());
            iv_special_single_appItem.setIconImage(appEntity.getIcon());
            // Corner marks are applied only when the list has entries.
            if (appCornerMarks != null && !appCornerMarks.isEmpty()) {
                iv_special_single_appItem.setTagImage(appCornerMarks);
            }
            // One listener serves both the icon and the name, so either tap opens the same app.
            View.OnClickListener appClickListener = v -> onAppClick(appEntity, SpecialSingleProvider.this, statType, v);
            iv_special_single_appItem.setOnClickListener(appClickListener);
            tv_special_single_appItemName.setOnClickListener(appClickListener);
        }
    }

    /**
     *  点击专题应用 list
     */
    private static void onAppClick(AppEntity appEntity, SpecialSingleProvider singleProvider, String statType, View v) {
        // The event name is the statistics type plus a fixed suffix, and it is only sent for an
        // app with a name.
        if (appEntity.getName() != null) {
            StatisticsUtils.report(singleProvider.getContext(), statType + "-\u8fdb\u5165\u5e94\u7528\u8be6\u60c5", appEntity.getName());
        }
        Bundle bundle = new Bundle();
        // The app id is passed as a string made by String.valueOf.
        bundle.putString("appId", String.valueOf(appEntity.getId()));
        JumpRouter.openJumpUrl(singleProvider.getContext(), appEntity.getJumpUrl(), bundle);
    }

    /**
     * Resolves the same view pair as bindAppItem for the index and sets both to GONE, which also
     * removes their space in the layout. It acts only when both views are found, and indexes
     * outside 0 to 3 do nothing.
     */
    private void hideItem(int index, LinearLayout ll_special_topic_single_app_container) {
        TextView tv_special_single_itemName = null;
        BmRoundCardImageView bm_special_single_item = null;
        switch (index) {
            case 0:
                tv_special_single_itemName = (ll_special_topic_single_app_container == null ? null : (TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item1));
                bm_special_single_item = (ll_special_topic_single_app_container == null ? null : ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item1));
                break;
            case 1:
                tv_special_single_itemName = (ll_special_topic_single_app_container == null ? null : (TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item2));
                bm_special_single_item = (ll_special_topic_single_app_container == null ? null : ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item2));
                break;
            case 2:
                tv_special_single_itemName = (ll_special_topic_single_app_container == null ? null : (TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item3));
                bm_special_single_item = (ll_special_topic_single_app_container == null ? null : ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item3));
                break;
            case 3:
                tv_special_single_itemName = (ll_special_topic_single_app_container == null ? null : (TextView) ll_special_topic_single_app_container.findViewById(R.id.tv_special_single_item4));
                bm_special_single_item = (ll_special_topic_single_app_container == null ? null : ll_special_topic_single_app_container.findViewById(R.id.iv_special_single_item4));
                break;
        }
        if (tv_special_single_itemName!=null && bm_special_single_item!=null){
            tv_special_single_itemName.setVisibility(View.GONE);
            bm_special_single_item.setVisibility(View.GONE);
        }
    }
}
