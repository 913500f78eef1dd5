/*
 * Binds each collected app entry to a list row and keeps that row's download button in step with
 * download progress. convert() records the adapter position of each bound app id in downloadMap,
 * then bindToView() fills either a keyword layout or an info layout and wires the row click and
 * the download or play button. updateProgress() and showException() look the row up in downloadMap
 * and pass the AppInfo as a payload. onBindViewHolder() catches that payload and refreshes only
 * the progress button instead of rebinding the whole row. Rows whose app has showHide 0 or state 3
 * get no download area, and tapping them shows a toast instead of opening a page.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.LinearLayoutMultiplex;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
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
import com.fennonor.utils.MODInstalledAppUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MyCollectAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {
    public MyCollectAdapter(@Nullable List<AppInfoEntity> data) {
        super(R.layout.adapter_collect_list, data);
    }

    /**
     * Maps app id to the adapter position of its row, header rows included; written on each bind
     * and read by updateProgress() and showException(). Entries are only added or overwritten,
     * never removed, so a stored position can point at another item after the data changes; the
     * readers guard against that by checking the app id at that position.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, which ends in convert(); otherwise only the
        // first payload is examined.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            // An AppInfo payload refreshes only the download button's progress and status and
            // leaves the rest of the row as it is; any other payload falls back to a full bind.
            if (payload instanceof AppInfo) {
                AppInfo info = (AppInfo) payload;
                BmDetailProgressNewButton downLoadBtn = holder.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
                downLoadBtn.updateProgress(info.getProgress());
                downLoadBtn.updateStatus(info);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AppInfoEntity item) {
        // The stored value is the data index plus the header count, so it matches the adapter
        // position that notifyItemChanged() expects; e.g. with one header, the item at data index
        // 3 is stored as 4.
        int position = getData().indexOf(item);
        if (position < getData().size()) {
            AppInfoEntity appInfoEntity = getData().get(position);
            if (appInfoEntity != null && appInfoEntity.getApp() != null)
                downloadMap.put((long) appInfoEntity.getApp().getId(), position + getHeaderLayoutCount());
        }
        bindToView(helper, item);
    }



    /**
     * Chooses one of two layouts: the keyword layout when the entry has keywords and is not a GM
     * game (no app, or gmGameId 0), otherwise the info layout with download count, size, type and
     * summary. Each branch sets the visibility of every view it uses, because rows are recycled
     * and would otherwise keep another item's state.
     */
    private void bindToView(BaseViewHolder helper, AppInfoEntity item) {
        if (item == null) {
            return;
        }
        BmRoundCardImageView app_icon = helper.getViewOrNull(R.id.img_parent_layout);
        app_icon.setTagImage(item.getAppCornerMarks());
        if (item.getApp() != null) {
            //游戏点击事件
            helper.getViewOrNull(R.id.constraint_layout).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The GM flag is read at click time; a non-zero gmGameId sends the tap to the
                    // GM detail page.
                    gotoDetailActivity(item, item.getApp() != null && item.getApp().getGmGameId() != 0);
                }
            });
            helper.setText(R.id.app_name, item.getApp().getName());
            app_icon.setIconImage(item.getApp().getIcon());
        }

        if (ObjectUtils.isNotEmpty(item.getAppKeywords()) && (item.getApp() == null || item.getApp().getGmGameId() == 0)) {
            // 显示关键词
            helper.setGone(R.id.appinfo_layout, true);
            helper.setGone(R.id.introduce_layout, true);
            helper.setGone(R.id.flow_keyword, false);
            helper.setGone(R.id.kaifu_layout, true);

            FlowLayout keyWord = helper.getViewOrNull(R.id.flow_keyword);
            addKeyWord(item.getAppKeywords(), keyWord);

            // At most the first two tag names are shown, joined by " · "; case 1 appends to the
            // text that case 0 just wrote. E.g. tags [A, B, C] give "A · B", and a single tag
            // gives "A".
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                helper.setVisible(R.id.tagsshow, true);
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 2) {
                        break;
                    }
                    switch (i) {
                        case 0:
                            helper.setText(R.id.tagsshow, item.getTags().get(i).getName());
                            break;
                        case 1:
                            helper.setText(R.id.tagsshow,
                                    ((TextView) helper.getViewOrNull(R.id.tagsshow)).getText() + " · " + item.getTags().get(i).getName());
                            break;
                        default:
                            break;
                    }
                }
            } else {
                helper.setVisible(R.id.tagsshow, false);
            }
        }else{
            helper.setGone(R.id.appinfo_layout, false);
            helper.setGone(R.id.introduce_layout, false);
            helper.setGone(R.id.flow_keyword, true);
            helper.setGone(R.id.kaifu_layout, true);
            // The GM label shows only for an app with a non-zero gmGameId.
            helper.setGone(R.id.tv_gm_label, (item.getApp() == null || item.getApp().getGmGameId() == 0));
            helper.setGone(R.id.tagsshow, true);

            // 下载次数
            if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, true);
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_download_num, false);
                int downloadNum = item.getAppCount().getDownloadNum();
                // 大于1W次大显示如:1.2W,否则直接显示次数
                if (downloadNum >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    String format = df.format(downloadNum * 1.0 / 10000) + "万";
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, format + "下载");
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_download_num, downloadNum + "次下载");
                }
            }
            // app大小
            if (item.getAndroidPackage() != null) {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, false);
                helper.setText(com.torvenix.forum.R.id.id_tv_item_app_size, item.getAndroidPackage().getSizeStr());
            } else {
                helper.setGone(com.torvenix.forum.R.id.id_tv_item_app_size, true);
            }
            // app类型
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // Only the first tag names the game type here, unlike the keyword layout, which
                // shows up to two.
                helper.setGone(R.id.id_tv_item_game_type, false).setText(R.id.id_tv_item_game_type, item.getTags().get(0).getName());
            } else {
                helper.setGone(R.id.id_tv_item_game_type, true);
            }
            // 用户icon
            if (item.getUserDetail() != null) {
                helper.setGone(R.id.id_civ_item_user_icon, false);
                BmImageLoader.displayImage(getContext(), item.getUserDetail().getAvatar(), helper.getViewOrNull(R.id.id_civ_item_user_icon));
                if (item.getAppDetail() != null) {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getAppDetail().getFeatures()));
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            } else {
                helper.setGone(R.id.id_civ_item_user_icon, true);
                if (item.getApp() != null && !TextUtils.isEmpty(item.getApp().getSummary())) {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, Html.fromHtml(item.getApp().getSummary()));
                } else {
                    helper.setText(com.torvenix.forum.R.id.id_tv_item_app_content, "");
                }
            }
        }

        final BmDetailProgressNewButton downBtn = helper.getViewOrNull(com.torvenix.forum.R.id.id_bpb_item_down);
        final TextView play = helper.getViewOrNull(R.id.tv_item_play);
        LinearLayout download_layout = helper.getViewOrNull(R.id.download_layout);
        // Same removed-app test as gotoDetailActivity(): an app with showHide 0 or state 3 gets no
        // download area.
        if (!ObjectUtils.isEmpty(item.getApp()) && (item.getApp().getShowHide() == 0 || item.getApp().getState() == 3)) {
            download_layout.setVisibility(View.GONE);
        } else {
            downloadButton(downBtn, play, item, download_layout);
        }
    }

    // 跳转app详情页面
    private void gotoDetailActivity(AppInfoEntity result, boolean is) {
        // Shows a toast and stops for an app with showHide 0 or state 3. With no jump URL it opens
        // the GM detail page when is is true, the share detail page when the entry has a biuApp,
        // and the plain detail page otherwise, each with the app id as the string extra "appId".
        // With a jump URL, PageJumpUtil opens that URL with the same id in a Bundle.
        if (!ObjectUtils.isEmpty(result.getApp()) && (result.getApp().getShowHide() == 0 || result.getApp().getState() == 3)) {
            BMToast.show(getContext(), "该游戏已下架");
            return;
        }
        if (TextUtils.isEmpty(result.getApp().getJumpUrl())) {
            Intent intent;
            if (is) {
                intent = new Intent(getContext(), BmAppGmDetailActivity.class);
            } else {
                if (result.getBiuApp() == null) {
                    intent = new Intent(getContext(), BmAppDetailActivity.class);
                } else {
                    intent = new Intent(getContext(), BmAppShareDetailActivity.class);
                }
            }
            intent.putExtra("appId", String.valueOf(result.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(result.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), result.getApp().getJumpUrl(), bundle);
        }
    }

    private void addKeyWord(List<AppKeywordsEntity> appKeywordsEntities, FlowLayout linearLayout) {
        final int searchSize = appKeywordsEntities.size();
        LinearLayoutMultiplex linearLayoutMultiplex = new LinearLayoutMultiplex();
        // 移除多余的子View
        if (linearLayout.getChildCount() > 4) {
            for (int i = linearLayout.getChildCount() - 1; i >= 5; i--) {
                linearLayout.removeViewAt(i);
            }
        }
        linearLayoutMultiplex.addLinerLayoutItem(getContext(), linearLayout, searchSize, "android.widget.TextView", (newView, faterPosition, isMultiplex) -> {
            if (newView == null) {
                return;
            }
            // Reused views are styled by ViewUtil.keyWordItem(); newly created views are styled
            // below.
            if (isMultiplex) {
                TextView textView = (TextView) newView;
                ViewUtil.keyWordItem(appKeywordsEntities.get(faterPosition), textView);
            } else {
                String color;
                // An empty color falls back to #0089FF, and a null word becomes an empty string.
                if (TextUtils.isEmpty(appKeywordsEntities.get(faterPosition).getColor())) {
                    color = "#0089FF";
                } else {
                    color = appKeywordsEntities.get(faterPosition).getColor();
                }
                String trim = appKeywordsEntities.get(faterPosition).getWord() != null ? appKeywordsEntities.get(faterPosition).getWord().trim() : "";
                TextView textView = (TextView) newView;
                textView.setText(trim);
                // The background must be a GradientDrawable for this cast. Stroke and fill both
                // use the keyword color, with white centred text. A color string that
                // Color.parseColor() cannot read throws, and the empty catch leaves whatever
                // styling was applied before the failure.
                GradientDrawable background = (GradientDrawable) textView.getBackground();
                try {
                    background.setStroke(2, Color.parseColor(color));
                    background.setColor(Color.parseColor(color));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setGravity(Gravity.CENTER);
                } catch (Exception e) {

                }


            }
        });

    }

    /**
     * Shows the progress button when the entry has both an app and an Android package, and
     * otherwise a play button for the H5 version.
     */
    private void downloadButton(final BmDetailProgressNewButton downBtn, final TextView play,
                                final AppInfoEntity result, LinearLayout download_layout) {
        if (result.getApp() != null && result.getAndroidPackage() != null) {
            download_layout.setVisibility(View.VISIBLE);
            downBtn.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            downBtn.setType("blue");
            // A new AppInfo is built from the package and app fields on every bind.
            // GetAppListUtils.installUpdate() gets the installed flag from MODInstalledAppUtils
            // before the button shows the progress and status.
            AppInfo info = BuildAppInfoBiz.initAppInfo(result.getAndroidPackage(), result.getApp().getName(),result.getApp().getIcon(),result.getApp().getStartMode());
            boolean isInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());

            GetAppListUtils.installUpdate(getContext(), info, isInstalled);
            downBtn.updateProgress(info.getProgress());
            downBtn.updateStatus(info);
            downBtn.setOnButtonListener(new NoDoubleClickListener() {


                @Override
                public void onNoDoubleClick(View v) {
                    // When appstatus is 2 but neither AppUtil nor MODInstalledAppUtils finds the
                    // package, the status is reset to 0, a sticky NotifyExceptionEvent is posted,
                    // and no download starts on this tap.
                    if (info.getAppstatus() == 2) {
                        boolean isCheckState = AppUtil.isInstalled(getContext(), info.getApppackagename());
                        boolean isCheckModState = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                        if (!isCheckState && !isCheckModState) {
                            BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                            info.setAppstatus(0);
                            EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                            return;
                        }
                    }
                    // A download starts only with write-external-storage permission; without it an
                    // AppSettingsDialog is built from the permission-requirements, hint, setting
                    // and no strings.
                    if (EasyPermissions.a(getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        BuildAppInfoBiz.startDownload(getContext(), info, downBtn, result.getJumpUrl());

                    } else {
                        new AppSettingsDialog.a_2((Activity) getContext()).a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements)).b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint)).c(getContext().getString(com.torvenix.basecommonres.R.string.setting)).d(getContext().getString(com.torvenix.basecommonres.R.string.no)).f(125).a().a();

                    }

                }
            });
        } else {
            download_layout.setVisibility(View.VISIBLE);
            downBtn.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Needs both an H5 package and an app. The download URL is preferred and the
                    // play-switch URL is the fallback; with both empty the tap does nothing.
                    if (!ObjectUtils.isEmpty(result.getAppPackageH5()) && result.getApp() != null) {
                        if (!TextUtils.isEmpty(result.getAppPackageH5().getDownloadUrl())) {
                            PageJumpUtil.goToPlayingWebView(getContext(), result.getAppPackageH5().getDownloadUrl(), result.getApp().getId(), "");
                        } else if (!TextUtils.isEmpty(result.getAppPackageH5().getPlaySwitchDownloadUrl())) {
                            PageJumpUtil.goToPlayingWebView(getContext(), result.getAppPackageH5().getPlaySwitchDownloadUrl(), result.getApp().getId(), "");
                        }
                    }
                }
            });
        }

        // setOnClickListener marks the layout clickable, so taps on it go to this empty handler.
        download_layout.setOnClickListener(view -> {

        });
    }

    // 更新进度
    public void updateProgress(AppInfo appInfo) {
        // A state of -1 or an appstatus of 2 redraws the whole list. Otherwise the row is redrawn
        // with the AppInfo as payload, but only if the stored position minus the header count lies
        // inside the data and still holds the same app id; e.g. with one header and stored
        // position 4, data index 3 is checked.
        if (appInfo != null) {
            if (downloadMap.containsKey(appInfo.getAppid())) {
                int position = downloadMap.get(appInfo.getAppid());
                if (appInfo.getState() == -1 || appInfo.getAppstatus() == 2) {
                    notifyDataSetChanged();
                } else if (position - getHeaderLayoutCount() < getData().size() && appInfo.getAppid() == getData().get(position - getHeaderLayoutCount()).getApp().getId()) {
                    notifyItemChanged(position, appInfo);
                }
            }
        }
    }

    // 显示异常
    public void showException(AppInfo appInfo) {
        // Like updateProgress(), this redraws only if the stored position still holds the same
        // app id.
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int positon = downloadMap.get(appInfo.getAppid());
            if (positon - getHeaderLayoutCount() < getData().size() && appInfo.getAppid() == getData().get(positon - getHeaderLayoutCount()).getApp().getId()) {
                // Passing the AppInfo as payload routes to the partial bind in onBindViewHolder().
                notifyItemChanged(positon, appInfo);
            }
        }
    }

}
