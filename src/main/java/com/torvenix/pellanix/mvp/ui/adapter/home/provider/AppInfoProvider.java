/*
 * Binds single-app rows on the home page: icon, name, download count, package size, first tag,
 * content text and a download progress button. Each full bind records the app id against the row's
 * adapter position in a map supplied by the constructor's caller. The payload overload of convert
 * expects an AppInfo as the first payload and refreshes only the progress button. Tapping the row
 * opens the app's jump URL. The button first checks whether an "installed" app is still present,
 * then checks storage permission, and only then starts the download. addKeyWord fills a FlowLayout
 * with one styled TextView per keyword.
 */
package com.torvenix.pellanix.mvp.ui.adapter.home.provider;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.LinearLayoutMultiplex;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.pellanix.basecommons.weight.FlowLayout;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.forum.R;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页-单个应用 Model
 */

public class AppInfoProvider extends BaseItemProvider<HomeMultipleTypeModel> {

    /**
     * Maps app id, widened to long, to the adapter position where that app was last bound. The
     * concurrent map type allows it to be read and written from different threads.
     */
    private ConcurrentHashMap<Long, Integer> mDownloadPositionMap;

    /**
     * Only the reference is stored, so entries written in convert are visible to the caller who
     * passed the map in.
     */
    public AppInfoProvider(ConcurrentHashMap<Long, Integer> mDownloadPositionMap) {
        this.mDownloadPositionMap = mDownloadPositionMap;
    }

    @Override
    public int getItemViewType() {
        // View type 1100 is the value the multi-type adapter uses to route models to this
        // provider.
        return 1100;
    }

    @Override
    public int getLayoutId() {
        return com.torvenix.pellanix.help.R.layout.bm_item_homepage_appinfo;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultipleTypeModel bmHomeItemEntity) {
        AppInfoEntity appInfoEntity = bmHomeItemEntity.getAppInfoData();
        // Rows without app info or app are skipped entirely, so no position is recorded for them
        // and their views keep earlier content.
        if (null == appInfoEntity || null == appInfoEntity.getApp())
            return;
        AppEntity app = appInfoEntity.getApp();
        // Binding the same app again overwrites its entry, so the map holds only the latest
        // position per id.
        mDownloadPositionMap.put((long) app.getId(), holder.getAdapterPosition());

        bindToView(holder, appInfoEntity);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeMultipleTypeModel data, @NotNull List<?> payloads) {
        // The cast and the view lookup are guarded together. A payload of another type, or a null
        // view, is logged under "AppInfoProvider" and the row stays as it was.
        super.convert(helper, data, payloads);
        try {
            AppInfo bean = (AppInfo) payloads.get(0);
            BmDetailProgressNewButton bpb = helper.getViewOrNull(R.id.id_bpb_item_down);
            // A null first payload leaves the button unchanged.
            if (null != bean) {
                bpb.updateProgress(bean.getProgress());
                bpb.updateStatus(bean);
            }
        } catch (ClassCastException | NullPointerException e) {
            BmLogUtils.eTag("AppInfoProvider", e);
        }
    }

    /**
     * The null guard repeats convert's check. convert already guarantees that both the entity and
     * its app are non-null when this runs.
     */
    private void bindToView(@NonNull BaseViewHolder holder, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmRoundCardImageView img = holder.getViewOrNull(com.torvenix.pellanix.help.R.id.img_parent_layout);
        if (item.getApp() != null) {
            holder.setText(com.torvenix.pellanix.help.R.id.app_name, item.getApp().getName());
            img.setIconImage(item.getApp().getIcon());
        }
        // Corner marks are passed even when null or empty, unlike AdvSelectionProvider, which only
        // sets them when the list has entries.
        img.setTagImage(item.getAppCornerMarks());

        //显示下载量
        if (item.getAppCount() != null && item.getAppCount().getDownloadNum() != 0) {
            holder.setGone(R.id.id_tv_item_app_download_num, false);
            // Counts of 10000 or more become tens of thousands with one decimal, for example 12345
            // → 1.2345 → "1.2万下载". Smaller counts are shown as-is, for example 9999 → "9999次下载".
            int del = item.getAppCount().getDownloadNum();
            if (del >= 10000) {
                DecimalFormat fnum = new DecimalFormat("0.0");
                holder.setText(R.id.id_tv_item_app_download_num, fnum.format(del * 1.0d / 10000) + "万下载");
            } else {
                holder.setText(R.id.id_tv_item_app_download_num, del + "次下载");
            }
        } else {
            holder.setGone(R.id.id_tv_item_app_download_num, true);
        }
        //显示安装包大小
        if (item.getAndroidPackage() != null) {
            holder.setGone(R.id.id_tv_item_app_size, false);
            holder.setText(R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            holder.setGone(R.id.id_tv_item_app_size, true);
        }

        //显示应用标签
        if (item.getTags() != null && item.getTags().size() != 0) {
            holder.setGone(com.torvenix.pellanix.help.R.id.id_tv_item_game_type, false);
            // Only the first tag is shown, whatever the list size.
            holder.setText(com.torvenix.pellanix.help.R.id.id_tv_item_game_type, item.getTags().get(0).getName());
        } else {
            holder.setGone(com.torvenix.pellanix.help.R.id.id_tv_item_game_type, true);
        }

        //显示内容简介
        if (item.getUserDetail() != null) {
            holder.setGone(com.torvenix.pellanix.help.R.id.id_civ_item_user_icon, false);
            BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), (ImageView) holder.getViewOrNull(com.torvenix.pellanix.help.R.id.id_civ_item_user_icon));

            if (item.getAppDetail() != null) {
                holder.setText(R.id.id_tv_item_app_content, Html.fromHtml(item.getAppDetail().getFeatures()));
            } else {
                holder.setText(R.id.id_tv_item_app_content, "");
            }
        } else {
            holder.setGone(com.torvenix.pellanix.help.R.id.id_civ_item_user_icon, true);
            if (item.getApp() != null) {
                holder.setText(R.id.id_tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
            } else {
                holder.setText(R.id.id_tv_item_app_content, "");
            }
        }

        downloadButton((BmDetailProgressNewButton) holder.getViewOrNull(R.id.id_bpb_item_down), item);

        // A fresh listener is set on every bind, so it always captures the current item. Its use
        // of item.getApp() relies on convert having rejected items without an app.
        holder.getViewOrNull(com.torvenix.pellanix.help.R.id.constraint_layout).setOnClickListener(v -> {
            TCAgent.onEvent(getContext(), "首页-免费精品-进入详情页", item.getApp().getName());
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(item.getApp().getId()));
            PageJumpUtil.jumpToPage(AppInfoProvider.this.getContext(), item.getApp().getJumpUrl(),bundle);

            UserBaseDatas.getInstance().gameInfo(getContext(), "","首页-免费精品", String.valueOf(item.getApp().getId()), item.getApp().getName());

        });
    }

    private void downloadButton(BmDetailProgressNewButton bpb, AppInfoEntity item) {
        // Existing download info is reused when present. Otherwise it is built from the package,
        // name, icon and start mode, and the result of the installed-app check is passed to
        // installUpdate.
        AppInfo appInfo = item.getDownloadAppInfo();
        if (appInfo == null && item.getApp() != null && item.getAndroidPackage() != null) {
            appInfo = BuildAppInfoBiz.initAppInfo(item.getAndroidPackage(), item.getApp().getName(),
                    item.getApp().getIcon(), item.getApp().getStartMode());
            if (MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename())) {
                GetAppListUtils.installUpdate(getContext(), appInfo, true);
            } else {
                GetAppListUtils.installUpdate(getContext(), appInfo, false);
            }
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout when there is nothing
        // to download.
        if (null != appInfo) {
            bpb.setVisibility(View.VISIBLE);
            initDownloadProgress(bpb, appInfo, item);
        } else {
            bpb.setVisibility(View.INVISIBLE);
        }
    }

    private void initDownloadProgress(BmDetailProgressNewButton bpb, final AppInfo info, final AppInfoEntity item) {
        bpb.setType("blue");
        bpb.updateProgress(info.getProgress());
        bpb.updateStatus(info);
        // The listener captures this info and item, so each rebind replaces it with one tied to
        // the current row.
        bpb.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                //已安装状态下检查应用是否已被卸载
                if (info.getAppstatus() == 2) {
                    // The download is skipped only when both the system check and the MOD check
                    // report the package as absent. The status is then reset to 0 and a sticky
                    // event is posted, so subscribers that register later still receive it.
                    boolean ret = AppUtil.isInstalled(getContext(), info.getApppackagename());
                    // 在mod中判断装没装app使用自己的方法
                    boolean modIsAppInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                    if (!ret && !modIsAppInstalled) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                        return;
                    }
                }
                // Without storage write permission, a settings dialog built from the permission
                // string resources is shown and no download starts.
                if (!EasyPermissions.a(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AppSettingsDialog.a_2((Activity) getContext())
                            .a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                            .b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                            .c(getContext().getString(com.torvenix.basecommonres.R.string.setting))
                            .d(getContext().getString(com.torvenix.basecommonres.R.string.no))
                            .f(125)
                            .a()
                            .a();
                } else {
                    // The analytics event is sent before the download starts; the button and the
                    // item's jump URL are handed to startDownload.
                    TCAgent.onEvent(getContext(), "首页-免费精品-点击下载", item.getApp().getName());
                    BuildAppInfoBiz.startDownload(getContext(), info, bpb, item.getJumpUrl());
                }
            }
        });

    }

    /**
     * Before refilling, children are removed from index 5 onward when the layout holds more than
     * six. One item per keyword is then requested from LinearLayoutMultiplex, and the callback
     * below styles each one.
     */
    private void addKeyWord(List<AppKeywordsEntity> keyWords, FlowLayout mFlowLayout) {
        int childCount = keyWords.size();
        LinearLayoutMultiplex keyWordMultiplex = new LinearLayoutMultiplex();
        if (mFlowLayout.getChildCount() > 6) {
            for (int i = 5; i < mFlowLayout.getChildCount(); i++) {
                mFlowLayout.removeViewAt(i);
            }
        }
        keyWordMultiplex.addLinerLayoutItem(getContext(), mFlowLayout, childCount, "android.widget.TextView", (view, index, isHasChild) -> {
            if (view == null) return;
            // When the callback flags isHasChild, styling is delegated to ViewUtil.keyWordItem.
            // Otherwise the view is filled and coloured here.
            if (isHasChild) {
                ViewUtil.keyWordItem(keyWords.get(index), (TextView) view);
            } else {
                String textColor, textContent;
                // An empty or null color falls back to "#0089FF"; a null word becomes empty text,
                // and other words are trimmed.
                if (TextUtils.isEmpty(keyWords.get(index).getColor())) {
                    textColor = "#0089FF";
                } else {
                    textColor = keyWords.get(index).getColor();
                }
                if (keyWords.get(index).getWord() != null) {
                    textContent = keyWords.get(index).getWord().trim();
                } else {
                    textContent = "";
                }

                TextView newView = (TextView) view;
                newView.setText(textContent);

                // The background must be a GradientDrawable, or the cast fails. Fill and a 2px
                // stroke share the keyword color, and the text is white and centred.
                GradientDrawable background = (GradientDrawable) newView.getBackground();
                if (!TextUtils.isEmpty(textColor)) {
                    try {
                        // If the color cannot be parsed, the exception is swallowed before any
                        // styling changes, so the text is set but the default look remains.
                        background.setStroke(2, Color.parseColor(textColor));
                        background.setColor(Color.parseColor(textColor));
                        newView.setTextColor(Color.parseColor("#FFFFFF"));
                        newView.setGravity(Gravity.CENTER);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

}
