/*
 * Binds recommended app entries into fixed-size cards, each showing an icon or video cover, the
 * app name, a feature or summary line and an action button. convert chooses the button mode:
 * entries with QQ game data get a mini-game button from initQQMiniGame, and all others get a
 * download button from initDownloadGame. Clicking the card, or the overlay view when the layout
 * has one, goes through gotoDetailActivity. onBindViewHolder handles partial rebinds that carry an
 * AppInfo payload by refreshing only the button. The statisticsType field is read when a click
 * fires, and it prefixes every analytics event name the adapter sends.
 */
package com.torvenix.pellanix.sandbox.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity;
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView;

import app.core.base.common.packages.PackageRecordStore;
import app.core.base.common.view.listener.NoDoubleClickListener;
import app.core.base.common.utils.QqGameHelper;
import app.core.base.common.utils.DimenHelper;
import app.core.base.common.utils.RouterUtils;
import app.core.base.common.utils.StatisticsHelper;
import app.core.base.common.utils.ImageLoaderHelper;
import app.core.base.common.utils.ViewClickHelper;
import app.core.base.common.utils.AppRouterHelper;
import app.core.base.constant.BmConstants;
import app.core.base.constant.utils.NumberUtils;
import app.core.download.utils.AppStatusChecker;
import app.core.download.utils.DownloadHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public final class SandBoxRecommendAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {
    /**
     * Prefix for analytics event names, read when a click fires rather than at bind time, so a
     * later setStatisticsType call also affects cards already bound. It is joined by string
     * concatenation, so a prefix that was never set is sent as the text null.
     */
    @Nullable
    public String statisticsType;

    /**
     * Every item is inflated from item_sand_box_recommend, so all view ids used in convert refer
     * to that layout.
     */
    public SandBoxRecommendAdapter(@Nullable List<AppInfoEntity> list) {
        super(R.layout.item_sand_box_recommend, list);
    }

    public final void setStatisticsType(@Nullable String statisticsType) {
        this.statisticsType = statisticsType;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder baseViewHolder, @NotNull final AppInfoEntity appInfoEntity) {
        ConstraintLayout constraintLayout;
        // Tags the item view with its own holder, so the holder can be reached from the view
        // alone.
        baseViewHolder.itemView.setTag(baseViewHolder);
        // Without video data the card shows the app icon and hides the player container. With
        // video data and a non-empty URL it shows the player and hides the icon. With video data
        // but an empty URL, neither view's visibility is changed in this bind.
        if (appInfoEntity.getAppVideo() == null) {
            AppEntity thumbApp = appInfoEntity.getApp();
            ImageLoaderHelper.INSTANCE.loadImage(getContext(), thumbApp != null ? thumbApp.getIcon() : null, (ImageView) baseViewHolder.getViewOrNull(R.id.iv_app_thumbnail), -1);
            baseViewHolder.setVisible(R.id.iv_app_thumbnail, true);
            baseViewHolder.setGone(R.id.player_container, true);
        } else {
            AppVideoEntity appVideo = appInfoEntity.getAppVideo();
            if (!TextUtils.isEmpty(appVideo != null ? appVideo.getUrl() : null)) {
                // The cover goes into the thumb view inside the player's PrepareView, not into a
                // separate ImageView of the card.
                ImageView imageView = (ImageView) ((PrepareView) baseViewHolder.getView(R.id.prepare_view)).findViewById(R.id.thumb);
                AppVideoEntity appVideo2 = appInfoEntity.getAppVideo();
                // Prefer the banner, then the thumbnail, then the video url itself as cover
                if (!TextUtils.isEmpty(appVideo2 != null ? appVideo2.getBannerImageUrl() : null)) {
                    Context context = getContext();
                    AppVideoEntity appVideo3 = appInfoEntity.getAppVideo();
                    ImageLoaderHelper.displayImage(context, appVideo3 != null ? appVideo3.getBannerImageUrl() : null, imageView, R.color.color_f4f4f4);
                } else {
                    AppVideoEntity appVideo4 = appInfoEntity.getAppVideo();
                    if (!TextUtils.isEmpty(appVideo4 != null ? appVideo4.getThumbnail() : null)) {
                        Context context2 = getContext();
                        AppVideoEntity appVideo5 = appInfoEntity.getAppVideo();
                        ImageLoaderHelper.displayImage(context2, appVideo5 != null ? appVideo5.getThumbnail() : null, imageView, R.color.color_f4f4f4);
                    } else {
                        Context context3 = getContext();
                        AppVideoEntity appVideo6 = appInfoEntity.getAppVideo();
                        ImageLoaderHelper.displayImage(context3, appVideo6 != null ? appVideo6.getUrl() : null, imageView, R.color.color_f4f4f4);
                    }
                }
                baseViewHolder.setGone(R.id.iv_app_thumbnail, true);
                baseViewHolder.setVisible(R.id.player_container, true);
            }
        }
        int nameId = R.id.tv_app_name;
        AppEntity app = appInfoEntity.getApp();
        baseViewHolder.setText(nameId, app != null ? app.getName() : null);
        AppDetailEntity appDetail = appInfoEntity.getAppDetail();
        // Features text from the detail wins when it is non-empty. Otherwise the app summary is
        // used. Either text is passed through NumberUtils.formatText before it is shown.
        if (TextUtils.isEmpty(appDetail != null ? appDetail.getFeatures() : null)) {
            int introductionId = R.id.tv_app_introduction;
            NumberUtils numberUtils = NumberUtils.INSTANCE;
            AppEntity app2 = appInfoEntity.getApp();
            baseViewHolder.setText(introductionId, numberUtils.formatText(app2 != null ? app2.getSummary() : null));
        } else {
            int introductionId = R.id.tv_app_introduction;
            NumberUtils numberUtils2 = NumberUtils.INSTANCE;
            AppDetailEntity appDetail2 = appInfoEntity.getAppDetail();
            baseViewHolder.setText(introductionId, numberUtils2.formatText(appDetail2 != null ? appDetail2.getFeatures() : null));
        }
        // The button is fetched with getView, unlike the optional views here, which use
        // getViewOrNull and are null-checked.
        BmDetailProgressNewButton viewOrNull = baseViewHolder.getView(R.id.tv_app_type);
        // This choice is made on every bind, so a recycled view that last showed a download entry
        // is set up again as a mini-game button, and the reverse.
        if (ObjectUtils.Companion.isNotEmpty(appInfoEntity.getAppQqGame())) {
            initQQMiniGame(viewOrNull, appInfoEntity.getApp(), appInfoEntity.getAppQqGame());
        } else {
            initDownloadGame(appInfoEntity, viewOrNull);
        }
        // Every card gets the same size from the dp_227 by dp_176 dimensions and a dp16 gap on its
        // right. For example, with three entries, positions 0 and 1 keep the dp16 margin and
        // position 2 gets dp0.
        LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(DimenHelper.Companion.getDimen(R.dimen.dp_227), DimenHelper.Companion.getDimen(R.dimen.dp_176));
        layoutParams.rightMargin = DimenHelper.Companion.getDimen(R.dimen.dp16);
        // The last item has no trailing margin
        if (getItemPosition(appInfoEntity) == getData().size() - 1) {
            layoutParams.rightMargin = DimenHelper.Companion.getDimen(R.dimen.dp0);
        }
        // The sizing applies only when the layout contains constraint_layout. If it does not, the
        // card keeps its inflated size.
        constraintLayout = baseViewHolder.getViewOrNull(R.id.constraint_layout);
        if (constraintLayout != null) {
            constraintLayout.setLayoutParams(layoutParams);
        }
        // A new listener is set on each bind and replaces the old one. This keeps a recycled view
        // opening the entry it currently shows.
        baseViewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(@NotNull View view) {
                gotoDetailActivity(appInfoEntity);
            }
        });
        // The optional occupy view also opens the detail page, through a throttled click helper
        // instead of NoDoubleClickListener.
        View occupyView = baseViewHolder.getViewOrNull(R.id.view_occupy);
        if (occupyView != null) {
            Function1<View, Unit> detailClick = it -> {
                gotoDetailActivity(appInfoEntity);
                return Unit.INSTANCE;
            };
            ViewClickHelper.setOnThrottledClick(occupyView, 0L, detailClick, 1, null);
        }
    }

    /**
     * With no payloads the bind is a full one through the base class, which ends in convert. Only
     * the first payload is examined. An AppInfo payload updates the button's progress and then its
     * status without rebinding anything else. Any other payload type goes to the base class.
     */
    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder baseViewHolder, int position, @NotNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(baseViewHolder, position, payloads);
            return;
        }
        Object payload = payloads.get(0);
        if (payload instanceof AppInfo) {
            BmDetailProgressNewButton viewOrNull = baseViewHolder.getViewOrNull(R.id.tv_app_type);
            if (viewOrNull != null) {
                viewOrNull.updateProgress(((AppInfo) payload).getProgress());
            }
            if (viewOrNull != null) {
                viewOrNull.updateStatus((AppInfo) payload);
                return;
            }
            return;
        }
        super.onBindViewHolder(baseViewHolder, position, payloads);
    }

    /**
     * Builds a DownloadInfo from the entry, turns it into an AppInfo, checks that AppInfo against
     * the stored package record, then paints the button and sets its click. When the entry lacks
     * either the app or the Android package, the method returns without touching the button.
     */
    private final void initDownloadGame(final AppInfoEntity appInfoEntity, final BmDetailProgressNewButton bmDetailProgressNewButton) {
        if (!(appInfoEntity.getApp() == null || appInfoEntity.getAndroidPackage() == null)) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setListInfo(appInfoEntity.getAndroidPackage());
            AppEntity app = appInfoEntity.getApp();
            downloadInfo.setAppName(app != null ? app.getName() : null);
            AppEntity app2 = appInfoEntity.getApp();
            downloadInfo.setMasterName(app2 != null ? app2.getMasterName() : null);
            AppEntity app3 = appInfoEntity.getApp();
            downloadInfo.setNameSuffix(app3 != null ? app3.getNameSuffix() : null);
            AppEntity app4 = appInfoEntity.getApp();
            downloadInfo.setIcon(app4 != null ? app4.getIcon() : null);
            AppEntity app5 = appInfoEntity.getApp();
            // The sign stays "0" unless the app's speed mode or its start mode equals
            // BmConstants.SPEED_MODE, in which case it becomes "4". For example, if speed mode
            // differs but start mode matches, the sign is "4".
            String sign = "0";
            downloadInfo.setStartMode(app5 != null ? app5.getStartMode() : 0);
            AppEntity app6 = appInfoEntity.getApp();
            downloadInfo.setCategoryId(app6 != null ? app6.getCategoryId() : 0);
            AppEntity app7 = appInfoEntity.getApp();
            downloadInfo.setAntiAddictionGameFlag(app7 != null ? app7.getAntiAddictionGameFlag() : 0);
            AppEntity app8 = appInfoEntity.getApp();
            boolean speedSign = true;
            if (app8 == null || app8.getSpeedMode() != BmConstants.SPEED_MODE) {
                speedSign = false;
            }
            if (!speedSign) {
                AppEntity app9 = appInfoEntity.getApp();
                speedSign = app9 != null && app9.getStartMode() == BmConstants.SPEED_MODE;
            }
            if (speedSign) {
                sign = "4";
            }
            downloadInfo.setSign(sign);
            AppEntity app10 = appInfoEntity.getApp();
            downloadInfo.setSecondPlay(app10 != null ? app10.getSupportSecondPlay() : 0);
            AppDetailEntity appDetail = appInfoEntity.getAppDetail();
            downloadInfo.setNeedNetwork(appDetail != null ? appDetail.getNeedNetwork() : 0);
            AppDetailEntity appDetail2 = appInfoEntity.getAppDetail();
            downloadInfo.setOverseasGame(appDetail2 != null ? appDetail2.getNeedGoogleFramework() : 0);
            AppDetailEntity appDetail3 = appInfoEntity.getAppDetail();
            downloadInfo.setFrameworkSign(appDetail3 != null ? appDetail3.getFrameworkSign() : 0);
            // The status check runs before the button reads progress and status, so whatever the
            // check sets on appInfo shows up in the first paint. The package record is looked up
            // by the AppInfo's package name.
            final AppInfo appInfo = DownloadHelper.toAppInfo(downloadInfo);
            AppStatusChecker.check(getContext(), appInfo, PackageRecordStore.INSTANCE.find(appInfo.getApppackagename()));
            // Progress is applied before status here, the same order used by the payload path in
            // onBindViewHolder.
            bmDetailProgressNewButton.setType("blue");
            bmDetailProgressNewButton.updateProgress(appInfo.getProgress());
            bmDetailProgressNewButton.updateStatus(appInfo);
            // The click handler captures this bind's appInfo and button. Progress and status
            // changes for that AppInfo after this point come in as payload rebinds.
            Function1<View, Unit> downloadClick = it -> {
                // Clicks proceed only when WRITE_EXTERNAL_STORAGE is granted. When it is, an event
                // is logged and the click is passed to DownloadHelper.handleDownloadClick. If the
                // app or its name is null, no event is sent, but the download handling still runs.
                if (EasyPermissions.hasPermissions(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    AppEntity clickedApp = appInfoEntity.getApp();
                    if (clickedApp != null) {
                        String name = clickedApp.getName();
                        if (name != null) {
                            AppEntity playApp = appInfoEntity.getApp();
                            // A supportSecondPlay value of exactly 1 picks the second-play event
                            // name. Any other value picks the download event name. Both use
                            // statisticsType as prefix and the app name as value.
                            if (playApp != null && playApp.getSupportSecondPlay() == 1) {
                                StatisticsHelper.Companion.onEvent(getContext(), statisticsType + "_点击秒玩", name);
                            } else {
                                StatisticsHelper.Companion.onEvent(getContext(), statisticsType + "_点击下载", name);
                            }
                        }
                    }
                    DownloadHelper.handleDownloadClick(getContext(), appInfo, bmDetailProgressNewButton);
                } else {
                    // Without the permission, the click shows an AppSettingsDialog with request
                    // code 125 instead of downloading. The context is cast to Activity, so a
                    // context that is not an Activity makes this throw ClassCastException.
                    new AppSettingsDialog.Builder((Activity) getContext())
                            .setTitle(getContext().getString(R.string.permission_requirements))
                            .setRationale(getContext().getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getContext().getString(R.string.setting))
                            .setNegativeButton(getContext().getString(R.string.no))
                            .setRequestCode(125).build().show();
                }
                return Unit.INSTANCE;
            };
            ViewClickHelper.setOnThrottledClick(bmDetailProgressNewButton, 0L, downloadClick, 1, null);
        }
    }

    /**
     * Logs an entry event when the app has a name, then navigates. Both routes send the jump type
     * app_detail and the appId. The id is turned into text through String.valueOf, so id 42 gives
     * "42" and a missing app gives "null".
     */
    private final void gotoDetailActivity(AppInfoEntity appInfoEntity) {
        String name;
        AppEntity app = appInfoEntity.getApp();
        if (!(app == null || (name = app.getName()) == null)) {
            StatisticsHelper.Companion.onEvent(getContext(), this.statisticsType + "进应用详情", name);
        }
        AppEntity app2 = appInfoEntity.getApp();
        // An empty or missing jump URL routes to the built-in app detail screen by path. A
        // non-empty one is opened through AppRouterHelper.openJumpUrl, which gets the same bundle
        // contents.
        if (TextUtils.isEmpty(app2 != null ? app2.getJumpUrl() : null)) {
            Bundle bundle = new Bundle();
            bundle.putString(BmConstants.KEY_JUMP_TYPE, "app_detail");
            AppEntity app3 = appInfoEntity.getApp();
            bundle.putString("appId", String.valueOf(app3 != null ? Integer.valueOf(app3.getId()) : null));
            RouterUtils.Companion.navigate(bundle, "/appCenter/BmAppDetailActivity");
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString(BmConstants.KEY_JUMP_TYPE, "app_detail");
        AppEntity app4 = appInfoEntity.getApp();
        bundle2.putString("appId", String.valueOf(app4 != null ? Integer.valueOf(app4.getId()) : null));
        Context context = getContext();
        AppEntity app5 = appInfoEntity.getApp();
        AppRouterHelper.openJumpUrl(context, app5 != null ? app5.getJumpUrl() : null, bundle2);
    }

    /**
     * Sets the button up for a QQ mini-game with no download flow. It builds a bare AppInfo
     * holding the game's app id, or 0 when the game data is null, and status 4, then applies it.
     * It also sets a listener that opens the game and logs an event. A null button leaves nothing
     * to do.
     */
    private final void initQQMiniGame(BmDetailProgressNewButton bmDetailProgressNewButton, AppEntity appEntity, final AppQqGameEntity appQqGameEntity) {
        final AppInfo appInfo = new AppInfo();
        appInfo.setAppid(appQqGameEntity != null ? appQqGameEntity.getAppId() : 0L);
        appInfo.setAppstatus(4);
        if (bmDetailProgressNewButton != null) {
            bmDetailProgressNewButton.updateStatus(appInfo);
        }
        if (bmDetailProgressNewButton != null) {
            final AppEntity appEntity2 = appEntity;
            final AppQqGameEntity appQqGameEntity2 = appQqGameEntity;
            // This goes through setOnButtonListener, not the view's own click listener, unlike the
            // download button. The event name is statisticsType followed by a fixed mini-game
            // suffix.
            NoDoubleClickListener buttonListener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(@Nullable View view) {
                    QqGameHelper.Companion.openMiniGame(SandBoxRecommendAdapter.this.getContext(), appEntity2, appQqGameEntity2);
                    StatisticsHelper.Companion statistics = StatisticsHelper.Companion;
                    Context context = SandBoxRecommendAdapter.this.getContext();
                    StringBuilder sb = new StringBuilder();
                    String type = SandBoxRecommendAdapter.this.statisticsType;
                    sb.append(type);
                    sb.append("_进小游戏");
                    AppEntity appEntity = appEntity2;
                    statistics.onEvent(context, sb.toString(), appEntity != null ? appEntity.getName() : null);
                }
            };
            bmDetailProgressNewButton.setOnButtonListener(buttonListener);
        }
    }
}
