/*
 * Renders a home-feed row holding up to three apps, each shown as a name and a rounded icon, plus
 * a "change batch" control. A full bind fills the three slots from the model's home app list and
 * hides the slots it has no app for. Tapping the control bumps a per-row page counter in the
 * shared SparseIntArray and posts a page-specific EventBus event carrying the row's adapter
 * position and the new page. A payload bind redraws the slots from a fresh list and writes that
 * list back into the model, so a later full bind of the same row shows the same apps.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.RecommendCategoryRockerEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CategoryHoriRockerProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Page counter per adapter position, supplied by the caller and kept by reference, so a row's
     * count survives rebinding; when null, every tap requests page 1.
     */
    private SparseIntArray mAnotherDataPageMap;
    /**
     * 100-推荐, 200-精选, 300-收藏; 其他值不发送换一批事件。
     */
    private int mPageTag = -1;

    public CategoryHoriRockerProvider(int pageTag, SparseIntArray anotherDataPageMap) {
        super();
        mPageTag = pageTag;
        mAnotherDataPageMap = anotherDataPageMap;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeMultipleTypeModel data) {

        //换一批
        View.OnClickListener ol = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int apn = 1;
                if (mAnotherDataPageMap != null) {
                    // SparseIntArray.get returns 0 for a position never stored, so the first tap
                    // reads 0 and computes 1.
                    apn = mAnotherDataPageMap.get(helper.getAdapterPosition());
                    apn = apn + 1;
                    // Example: on the first tap, 0+1=1 is raised to 2 and stored; the next tap
                    // reads 2 and requests 3, then 4, and so on.
                    if (apn == 1)
                        apn = 2;  //后面换页,必然是从第二页开始换.
                    mAnotherDataPageMap.put(helper.getAdapterPosition(), apn);
                }
                // Only tags 100, 200 and 300 post an event; for any other tag the counter above
                // still advances.
                switch (mPageTag) {
                    case 100:
                        EventBus.getDefault().post(new RecommendCategoryRockerEvent(helper.getAdapterPosition()
                                , apn, 3, data.getDataId()));
                        break;
                    case 200:
                        EventBus.getDefault().post(new BoutiqueCategoryRockerEvent(helper.getAdapterPosition()
                                , apn, 3, data.getDataId()));
                        break;
                    case 300:
                        EventBus.getDefault().post(new CollectionCategoryRockerEvent(helper.getAdapterPosition()
                                , apn, 3, data.getDataId()));
                        break;
                    default:
                        break;
                }
            }
        };
        // The icon and the label share one listener, so a tap on either advances the counter once.
        helper.getViewOrNull(R.id.iv_rock_bar).setOnClickListener(ol);
        helper.getViewOrNull(R.id.tv_rock_bar).setOnClickListener(ol);

        if (data.getHomeAppInfoDatas() != null && data.getHomeAppInfoDatas().size() > 0) {
            for (int index = 0; index < data.getHomeAppInfoDatas().size(); index++) {
                // Each element is cast to BmHomeAppInfoEntity; an element of another type throws
                // ClassCastException, which this method does not catch.
                BmHomeAppInfoEntity appInfoEntity = (BmHomeAppInfoEntity) data.getHomeAppInfoDatas().get(index);
                // A null entry is skipped, so its slot keeps whatever it showed from the last
                // bind.
                if (appInfoEntity != null && index < 3) {  //只取3个,多余的丢掉.
                    initAppItem(index, helper, appInfoEntity.getApp(), appInfoEntity.getAppCornerMarks(),data.getStatisticsType());
                }
            }
        }
        // Hides the slots past the list size: with 1 app, slots 1 and 2 are hidden; with 5 apps
        // the loop does not run.
        int appCount = data.getHomeAppInfoDatas() != null ? data.getHomeAppInfoDatas().size() : 0;
        for (int index = appCount; index < 3; index++) {
            initAppItem(index, helper, null, null, data.getStatisticsType());
        }
    }

    /**
     * Partial refresh: only the first payload is read, and it must be a DataObject whose content
     * is a list of AppInfoEntity; the change control keeps the listener from the last full bind.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        try {  //局部刷新，如果转换异常，抓捕异常，不让程序崩溃
            DataObject obj = (DataObject) payloads.get(0);
            if (obj != null && obj.getContent() != null) {
                List<AppInfoEntity> maybeLikeEntities = (List<AppInfoEntity>) obj.getContent();
                if (maybeLikeEntities != null) {
                    for (int index = 0; index < maybeLikeEntities.size(); index++) {
                        AppInfoEntity appInfoEntity = maybeLikeEntities.get(index);
                        if (appInfoEntity != null && index < 3) {  //只取3个
                            initAppItem(index, helper, appInfoEntity.getApp(), appInfoEntity.getAppCornerMarks(),data.getStatisticsType());
                        }
                    }
                    // Same padding as the full bind, so a shorter new batch hides the slots left
                    // over from the old one.
                    for (int index = maybeLikeEntities.size(); index < 3; index++) {
                        initAppItem(index, helper, null, null, data.getStatisticsType());
                    }
                    //数据填充
                    List<BmHomeAppInfoEntity> bmHomeAppInfoEntityList = new ArrayList<>();
                    for (int index = 0; index < maybeLikeEntities.size(); index++) {
                        BmHomeAppInfoEntity homeAppInfoEntity = new BmHomeAppInfoEntity();
                        if (maybeLikeEntities.get(index) != null) {
                            homeAppInfoEntity.setApp(maybeLikeEntities.get(index).getApp());
                            homeAppInfoEntity.setAppCornerMarks(maybeLikeEntities.get(index).getAppCornerMarks());
                        }
                        bmHomeAppInfoEntityList.add(homeAppInfoEntity);
                    }
                    data.setHomeAppInfoDatas(bmHomeAppInfoEntityList);

                }
            }
        } catch (ClassCastException classCastException) {
            // Exceptions of these two kinds are logged and swallowed, so the row keeps whatever
            // was drawn before the failure, and the write-back is skipped if the failure comes
            // first.
            BmLogUtils.eTag("CategoryHoriRockerProvider", classCastException);
        } catch (NullPointerException nullPointerException) {
            BmLogUtils.eTag("CategoryHoriRockerProvider", nullPointerException);
        }
    }

    /**
     * Maps slot index 0, 1 or 2 to its text and icon views; any other index does nothing.
     */
    private void initAppItem(int index, BaseViewHolder helper, AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks,String statisticsType) {
        switch (index) {
            // 第1个应用
            case 0:
                setAppNameIcon((TextView) helper.getViewOrNull(R.id.tv_item_rock_bar_1), (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_rock_bar_1), appEntity, appCornerMarks,statisticsType);
                break;
            // 第2个应用
            case 1:
                setAppNameIcon((TextView) helper.getViewOrNull(R.id.tv_item_rock_bar_2), (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_rock_bar_2), appEntity, appCornerMarks,statisticsType);
                break;
            // 第3个应用
            case 2:
                setAppNameIcon((TextView) helper.getViewOrNull(R.id.tv_item_rock_bar_3), (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_rock_bar_3), appEntity, appCornerMarks,statisticsType);
                break;
        }
    }

    /**
     * 设置应用名和图标
     */
    private void setAppNameIcon(TextView textView, BmRoundCardImageView imageView, AppEntity appEntity, List<AppCornerMarkEntity> appCornerMarks,String statisticsType) {
        // A null app hides both views with GONE; a non-null app sets them visible again, which a
        // recycled holder hidden by an earlier bind needs.
        if (appEntity != null) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            textView.setText(appEntity.getName());
            imageView.setIconImage(appEntity.getIcon());
            // The corner tag is applied only when at least one mark is present.
            if (appCornerMarks != null && appCornerMarks.size() > 0) {
                imageView.setTagImage(appCornerMarks);
            }

            // Each tap logs, sends an analytics event keyed by statisticsType, opens the app's
            // jump URL with the app id in the bundle, then records the visit through
            // UserBaseDatas.
            View.OnClickListener ol = v -> {
                BmLogUtils.aTag("SY",statisticsType +"-进入应用详情"+appEntity.getName());
                TCAgent.onEvent(getContext(), statisticsType +"-进入应用详情", appEntity.getName());
                Bundle b = new Bundle();
                b.putString("appId", String.valueOf(appEntity.getId()));  //应用详情需要的参数
                PageJumpUtil.jumpToPage(getContext(), appEntity.getJumpUrl(), b);
                UserBaseDatas.getInstance().gameInfo(getContext(), "", statisticsType, String.valueOf(appEntity.getId()), appEntity.getName());
            };
            textView.setOnClickListener(ol);
            imageView.setOnClickListener(ol);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter hands items of this type to this provider, so the value must differ from the
        // types of the other providers registered with it.
        return 312;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_category_hori_rock_bar;
    }
}
