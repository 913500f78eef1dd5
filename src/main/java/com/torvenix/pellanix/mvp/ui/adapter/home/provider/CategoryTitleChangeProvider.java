/*
 * Renders a home-feed row with a title, a horizontal strip of image cards and a "change batch"
 * control. A full bind takes the title and the card data from the first entry of the model's home
 * app list. It shows one card per sub-item, up to the number of card views in the layout, and
 * hides the rest; with no entries the whole row is hidden. Tapping the control advances a per-row
 * page counter in the caller's SparseIntArray and posts an EventBus event chosen by the page tag.
 * A payload bind redraws the cards from a new list and stores it as the first entry's sub list, so
 * a later full bind shows the same batch.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.AppPromoteImagesEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmAppSubInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.eventbus.RecommendCategoryTitleChangeEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Holds only the page tag and the shared page map; all row content comes from the model passed to
 * each bind.
 */
public class CategoryTitleChangeProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Page counter per adapter position, shared by reference with the caller so it outlives
     * rebinding; when null, every tap requests page 1.
     */
    private SparseIntArray mAnotherDataPageMap;
    /**
     * 100-推荐, 200-精选, 300-收藏; 其他值不发送换一批事件。
     */
    private int mPageTag = -1;

    public CategoryTitleChangeProvider(int pageTag, SparseIntArray anotherDataPageMap) {
        super();
        mPageTag = pageTag;
        mAnotherDataPageMap = anotherDataPageMap;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {

        // Only the first home entry is used; any further entries are ignored for the title, the
        // cards and the data id.
        if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            //title
            helper.itemView.setVisibility(View.VISIBLE);
            // The cast assumes the first entry is a BmHomeAppInfoEntity; another type throws
            // ClassCastException, which this method does not catch.
            helper.setText(R.id.tv_category_hori_with_img_container_title, ((BmHomeAppInfoEntity) data.getHomeAppInfoDatas().get(0)).getLeftTitle());
            LinearLayout ll = helper.getViewOrNull(R.id.ll_category_hori_with_img_container);

            List<BmAppSubInfoEntity> subListBeans = ((BmHomeAppInfoEntity) data.getHomeAppInfoDatas().get(0)).getSubList();
            int maxPosition = 0;
            // A null sub list is treated as empty, so all cards are hidden.
            if (subListBeans == null) {
                subListBeans = new ArrayList<>();
            }
            if (subListBeans != null) {
                maxPosition = subListBeans.size();
                // The number of cards is fixed by the layout's children, each of which must be a
                // CardView for the cast. Example: 4 children and 2 sub-items show cards 0 and 1
                // and hide 2 and 3; 4 children and 6 sub-items show all 4 and leave the last 2
                // items undrawn.
                for (int i = 0; i < ll.getChildCount(); i++) {
                    CardView cardView = (CardView) ll.getChildAt(i);
                    if (i < maxPosition) {
                        // Visibility is set explicitly because a recycled card may have been
                        // hidden by an earlier bind with fewer items.
                        cardView.setVisibility(View.VISIBLE);
                        ImageView iv = cardView.findViewById(R.id.iv_category_hori_with_img_container_bg);
                        ImageView gameIcon = cardView.findViewById(R.id.iv_category_hori_with_img_game_icon);
                        TextView gameName = cardView.findViewById(R.id.tv_category_hori_with_img_game_name);

                        AppEntity appEntity = subListBeans.get(i).getApp();
                        // A null app shows only the default promote image and clears the name,
                        // icon and click listener on that recycled card.
                        if (appEntity != null) {
                            gameName.setText(appEntity.getName());
                            BmImageLoader.displayRoundImage(getContext(), appEntity.getIcon(), gameIcon, 4);

                            List<AppPromoteImagesEntity> appPromoteImage = subListBeans.get(i).getAppPromoteImages();
                            // Only the first promote image is shown, with the default promote
                            // drawable as placeholder; with none, the default drawable is loaded
                            // directly so a recycled card drops its old image.
                            if (appPromoteImage != null && appPromoteImage.size() > 0) {
                                String imageUrl = appPromoteImage.get(0).getPromoteImage();
                                BmImageLoader.displayImage(getContext(), imageUrl, iv, R.drawable.default_icon_promote);
                            } else {
                                BmImageLoader.displayImage(getContext(), R.drawable.default_icon_promote, iv);
                            }
                            // The listener captures this bind's appEntity and data and is replaced
                            // on every bind; a tap logs, sends an analytics event keyed by the
                            // statistics type, opens the jump URL with the app id and records the
                            // visit.
                            cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BmLogUtils.aTag("SY",data.getStatisticsType() +"-进入应用详情"+appEntity.getName());
                                    TCAgent.onEvent(getContext(), data.getStatisticsType() +"-进入应用详情", appEntity.getName());
                                    Bundle b = new Bundle();
                                    b.putString("appId", String.valueOf(appEntity.getId()));  //应用详情需要的参数
                                    PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), b);
                                    UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(), String.valueOf(appEntity.getId()), appEntity.getName());
                                }
                            });
                        } else {
                            gameName.setText("");
                            gameIcon.setImageDrawable(null);
                            cardView.setOnClickListener(null);
                            BmImageLoader.displayImage(getContext(), R.drawable.default_icon_promote, iv);
                        }
                    } else {
                        // Hidden cards keep their old content and listener until a later bind
                        // shows them again and overwrites both.
                        cardView.setVisibility(View.GONE);
                    }
                }
            }

            //换一批
            helper.getViewOrNull(R.id.tv_category_hori_with_img_container_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data id is read at tap time from the model captured by this bind, not at
                    // bind time.
                    int dataId = ((BmHomeAppInfoEntity) data.getHomeAppInfoDatas().get(0)).getDataId();
                    int apn = 1;
                    if (mAnotherDataPageMap != null) {
                        // SparseIntArray.get yields 0 for an unseen position, so the first tap
                        // computes 1, which is raised to 2; later taps give 3, 4 and so on.
                        apn = mAnotherDataPageMap.get(helper.getAdapterPosition());
                        apn = apn + 1;
                        if (apn == 1)
                            apn = 2;  //后面换页,必然是从第二页开始换.
                        mAnotherDataPageMap.put(helper.getAdapterPosition(), apn);
                    }
                    // Only tags 100, 200 and 300 post an event; for other tags the counter still
                    // advances but nothing is sent.
                    switch (mPageTag) {
                        case 100:
                            EventBus.getDefault().post(new RecommendCategoryTitleChangeEvent(helper.getAdapterPosition(), apn, 10, dataId));
                            break;
                        case 200:
                            EventBus.getDefault().post(new BoutiqueCategoryTitleChangeEvent(helper.getAdapterPosition(), apn, 10, dataId));
                            break;
                        case 300:
                            EventBus.getDefault().post(new CollectionCategoryTitleChangeEvent(helper.getAdapterPosition(), apn, 10, dataId));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // The item is hidden with GONE but still occupies its adapter position. The data
            // branch makes it visible again when a recycled holder is rebound with data.
            helper.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        // Partial refresh: reads only the first payload, expected to be a DataObject holding a
        // list of AppInfoEntity; the title and the change control are left as the full bind set
        // them.
        try {  //局部刷新，如果转换异常，抓捕异常，不让程序崩溃
            DataObject obj = (DataObject) payloads.get(0);
            if (obj != null && obj.getContent() != null) {

                LinearLayout ll = helper.getViewOrNull(R.id.ll_category_hori_with_img_container);
                // The cast is unchecked; a wrong element type fails only when an element is read
                // in the loop below.
                List<AppInfoEntity> appInfoEntityList = (List<AppInfoEntity>) obj.getContent();
                if (appInfoEntityList != null) {
                    int maxPosition = appInfoEntityList.size();
                    // Mirrors the full bind's card loop but reads each card from the payload list,
                    // so a shorter batch hides the extra cards.
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        CardView cardView = (CardView) ll.getChildAt(i);
                        if (i < maxPosition) {
                            cardView.setVisibility(View.VISIBLE);
                            ImageView iv = cardView.findViewById(R.id.iv_category_hori_with_img_container_bg);
                            ImageView gameIcon = cardView.findViewById(R.id.iv_category_hori_with_img_game_icon);
                            TextView gameName = cardView.findViewById(R.id.tv_category_hori_with_img_game_name);

                            AppEntity appEntity = appInfoEntityList.get(i).getApp();
                            // Promote images are read before the null check but are only used when
                            // the app is present.
                            List<AppPromoteImagesEntity> appPromoteImage = appInfoEntityList.get(i).getAppPromoteImages();
                            if (appEntity != null) {
                                gameName.setText(appEntity.getName());
                                BmImageLoader.displayRoundImage(getContext(), appEntity.getIcon(), gameIcon, 4);

                                if (appPromoteImage != null && appPromoteImage.size() > 0) {

                                    String imageUrl = appPromoteImage.get(0).getPromoteImage();
                                    BmImageLoader.displayImage(getContext(), imageUrl, iv, R.drawable.default_icon_promote);
                                } else {
                                    BmImageLoader.displayImage(getContext(), R.drawable.default_icon_promote, iv);
                                }
                                cardView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        BmLogUtils.aTag("SY",data.getStatisticsType() +"-进入应用详情"+appEntity.getName());
                                        TCAgent.onEvent(getContext(), data.getStatisticsType() +"-进入应用详情", appEntity.getName());
                                        Bundle b = new Bundle();
                                        b.putString("appId", String.valueOf(appEntity.getId()));  //应用详情需要的参数
                                        PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), b);
                                        UserBaseDatas.getInstance().gameInfo(getContext(), "", data.getStatisticsType(), String.valueOf(appEntity.getId()), appEntity.getName());
                                    }
                                });
                            } else {
                                gameName.setText("");
                                gameIcon.setImageDrawable(null);
                                cardView.setOnClickListener(null);
                                BmImageLoader.displayImage(getContext(), R.drawable.default_icon_promote, iv);
                            }
                        } else {
                            cardView.setVisibility(View.GONE);
                        }
                    }
                    //数据填充
                    if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
                        BmHomeAppInfoEntity appInfoEntities = (BmHomeAppInfoEntity) data.getHomeAppInfoDatas().get(0);
                        List<BmAppSubInfoEntity> appEntityList = new ArrayList<>();
                        for (int index = 0; index < appInfoEntityList.size(); index++) {
                            BmAppSubInfoEntity subListBeans = new BmAppSubInfoEntity();
                            subListBeans.setApp(appInfoEntityList.get(index).getApp());
                            subListBeans.setAppPromoteImages(appInfoEntityList.get(index).getAppPromoteImages());
                            appEntityList.add(subListBeans);
                        }
                        if (appInfoEntities != null) {
                            appInfoEntities.setSubList(appEntityList);
                        }
                    }
                }
            }
        } catch (ClassCastException classCastException) {
            // Either exception stops the refresh midway: cards already redrawn keep their new
            // content, and the write-back is skipped if the failure comes first.
            BmLogUtils.eTag("CategoryTitleChangeProvider", classCastException);
        } catch (NullPointerException nullPointerException) {
            BmLogUtils.eTag("CategoryTitleChangeProvider", nullPointerException);
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items of this type to this provider, so the value must not collide
        // with another registered provider's type.
        return 1400;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the container, title and change ids used above, with card views
        // as the container's only children.
        return R.layout.bm_item_category_hori_with_img_container;
    }
}
