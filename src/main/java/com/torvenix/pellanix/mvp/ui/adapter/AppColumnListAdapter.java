/*
 * Shows a column of app entries. Each row has an icon, a name, either keyword chips with joined
 * tags or a download count with tag and summary, a size, and a download button driven by the
 * download framework. Every full bind records app id to adapter position in downloadMap.
 * updateProgress and showException look an AppInfo up in that map and refresh only its row,
 * passing the AppInfo as a payload. The payload overload of convert then updates the button and
 * calls choiceModGame. For the Select_MOD column, choiceModGame posts EventBus messages. Tapping a
 * row opens a detail screen or the app's jump URL.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AppColumnListAdapter extends BaseQuickAdapter<AppInfoEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * The column title is the prefix of every TCAgent event name. choiceModGame also compares it
     * against the Select_MOD string.
     */
    private String tdTitle = "";
    /**
     * Maps app id to the adapter position last bound for it, header rows included. It is filled
     * only in convert, so apps not bound yet are ignored by updateProgress and showException.
     */
    private ConcurrentHashMap<Long, Integer> downloadMap = new ConcurrentHashMap<>();

    public AppColumnListAdapter(int layoutResId, @Nullable List<AppInfoEntity> data, String tdTitle) {
        super(layoutResId, data);
        this.tdTitle = tdTitle;
    }

    /**
     * Uses the item_app_column_list layout.
     */
    public AppColumnListAdapter(Context context, @Nullable List<AppInfoEntity> data, String tdTitle) {
        super(R.layout.item_app_column_list, data);
        this.tdTitle = tdTitle;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper , AppInfoEntity item ) {
        if (item == null) return;
        // The position comes from indexOf, so it depends on AppInfoEntity equality.
        int position = getData().indexOf(item);
        if (position < getData().size()) {
            AppInfoEntity entity = getData().get(position);
            if (entity != null && entity.getApp() != null) {
                // The header count is added because notifyItemChanged takes adapter positions. For
                // example, with one header the item at data index 3 is stored as 4.
                downloadMap.put((long) entity.getApp().getId(), position+getHeaderLayoutCount());
            }
        }
        BmRoundCardImageView iv_item_app_icon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_app_icon);
        iv_item_app_icon.setTagImage(item.getAppCornerMarks());

        LinearLayout linearLayout = (LinearLayout) helper.getViewOrNull(R.id.ll_item_app_keywords);

        if (item.getApp() != null) {
            helper.setText(R.id.iv_item_app_name, item.getApp().getName());
            iv_item_app_icon.setIconImage(item.getApp().getIcon());
            // The GM label is shown only when gmGameId is non-zero.
            helper.setGone(R.id.tv_item_app_gm_label, item.getApp().getGmGameId() == 0);
        } else {
            helper.setText(R.id.iv_item_app_name, "");
            iv_item_app_icon.setIconImage("");
            helper.setGone(R.id.tv_item_app_gm_label, true);
        }

        // There are two row styles. If keywords exist, the keyword chips and joined tags show and
        // the intro block is hidden. Otherwise the intro block shows the download count, the first
        // tag and the text content.
        if (ObjectUtils.isNotEmpty(item.getAppKeywords())) {
            helper.setGone(R.id.ll_item_app_keywords, false);
            helper.setGone(R.id.ll_item_app_introduce_container, true);
            helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
            setKeyWords(linearLayout, item.getAppKeywords());
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                // Tag names are joined with " · ". For example, tags A, B, C give "A · B · C".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < item.getTags().size(); i++) {
                    if (i == 0) {
                        sb.append(item.getTags().get(0).getName());
                    } else {
                        sb.append(" · ");
                        sb.append(item.getTags().get(i).getName());
                    }
                }
                helper.setText(R.id.tv_item_app_tags_or_downloads, sb.toString());
            } else {
                helper.setText(R.id.tv_item_app_tags_or_downloads, "");
            }
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true);
            helper.setGone(R.id.ll_item_app_introduce_container, false);
            //展示下载次数
            if (item.getAppCount() == null || item.getAppCount().getDownloadNum() == 0) {
                // The count text is hidden when there are no count data or the count is zero.
                helper.setGone(R.id.tv_item_app_tags_or_downloads, true);
            } else {
                helper.setGone(R.id.tv_item_app_tags_or_downloads, false);
                int num = item.getAppCount().getDownloadNum();
                // Counts of 10,000 or more are shown in units of 万 with one decimal. For example,
                // 15000 gives 1.5 and "1.5万下载", while 9999 gives "9999次下载".
                if (num >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    double d = (double) num * 1.0 / 10000.0;
                    helper.setText(R.id.tv_item_app_tags_or_downloads, df.format(d) + "万下载");
                } else {
                    helper.setText(R.id.tv_item_app_tags_or_downloads, num + "次下载");
                }
            }
            //展示游戏标签，只显示第一个标签
            if (ObjectUtils.isNotEmpty(item.getTags())) {
                helper.setGone(R.id.tv_item_app_game_type, false);
                helper.setText(R.id.tv_item_app_game_type, item.getTags().get(0).getName());
            } else {
                helper.setGone(R.id.tv_item_app_game_type, true);
            }

            //有用户信息时展示用户头像和应用特色，否则展示应用简介
            if (item.getUserDetail() != null) {
                helper.setGone(R.id.civ_item_app_user_icon, false);
                if (item.getAppDetail() != null) {
                    // The features text is checked for empty before Html.fromHtml, and an empty
                    // one shows as "".
                    helper.setText(R.id.tv_item_app_content, TextUtils.isEmpty(item.getAppDetail().getFeatures()) ? "" : Html.fromHtml(item.getAppDetail().getFeatures()));
                } else {
                    helper.setText(R.id.tv_item_app_content, "");
                }
            } else {
                helper.setGone(R.id.civ_item_app_user_icon, true);
                if (item.getApp() != null) {
                    // getSummary is checked for empty before Html.fromHtml, like getFeatures above.
                    helper.setText(R.id.tv_item_app_content, TextUtils.isEmpty(item.getApp().getSummary()) ? "" : Html.fromHtml(item.getApp().getSummary()));
                } else {
                    helper.setText(R.id.tv_item_app_content, "");
                }
            }
        }

        //展示游戏大小
        if (item.getAndroidPackage() != null) {
            helper.setGone(R.id.tv_item_app_size, false);
            helper.setText(R.id.tv_item_app_size, item.getAndroidPackage().getSizeStr());
        } else {
            helper.setGone(R.id.tv_item_app_size, true);
        }

        //下载按钮
        BmDetailProgressNewButton bt_item_app_download = (BmDetailProgressNewButton) helper.getViewOrNull(R.id.bt_item_app_download);
        // The download button state is rebuilt from the entity on every full bind.
        setDownloadButton(helper, bt_item_app_download, item);

        // The click listener is replaced on each bind so it captures this row's current item.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The row is treated as an SDK game when the app has a non-zero gmGameId.
                gotoDetailActivity(item, item.getApp() != null && item.getApp().getGmGameId() != 0);
            }
        });

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AppInfoEntity item, @NotNull List<?> payloads) {
        // Only the first payload is examined. An AppInfo payload comes from notifyItemChanged in
        // updateProgress or showException and refreshes just the button and the mod check, without
        // a full rebind.
        super.convert(holder, item, payloads);
        Object payload = payloads.get(0);
        if (payload instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) payload;
            BmDetailProgressNewButton bt_item_app_download = (BmDetailProgressNewButton) holder.getViewOrNull(R.id.bt_item_app_download);
            ImageView iv_item_app_mod = (ImageView) holder.getViewOrNull(R.id.civ_item_app_user_icon);
            // The user icon's current drawable is handed over so choiceModGame can cache it for
            // 64-bit APKs.
            choiceModGame(iv_item_app_mod.getDrawable(), appInfo);
            bt_item_app_download.updateProgress(appInfo.getProgress());
            bt_item_app_download.updateStatus(appInfo);
        }
    }

    /**
     * 设置关键字集合
     */
    private void setKeyWords(LinearLayout linearLayout, List<AppKeywordsEntity> appKeywords) {
        // Fills the layout's existing children in order, each cast to TextView. Children past the
        // keyword count are hidden, keywords past the child count are dropped, and a child whose
        // word is empty is hidden. For example, 5 children and 3 keywords show children 0–2 and
        // hide 3–4.
        int keywordsNum = appKeywords.size();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView word = (TextView) linearLayout.getChildAt(i);
            if (i < keywordsNum) {
                word.setVisibility(View.VISIBLE);
                String str = appKeywords.get(i).getWord();
                if (!TextUtils.isEmpty(str)) {
                    word.setText(str);
                } else {
                    word.setVisibility(View.GONE);
                }
            } else {
                word.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置下载按钮
     */
    private void setDownloadButton(BaseViewHolder helper, BmDetailProgressNewButton downloadView, AppInfoEntity data) {
        // 应用或安卓包为null
        if (data.getApp() == null || data.getAndroidPackage() == null) {
            // INVISIBLE keeps the button's space in the row, unlike GONE.
            downloadView.setVisibility(View.INVISIBLE);
            return;
        }
        downloadView.setVisibility(View.VISIBLE);
        downloadView.setType("blue");
        // A fresh AppInfo is built from the package on each bind. installUpdate is passed whether
        // MODInstalledAppUtils reports the package as installed.
        AppInfo info = BuildAppInfoBiz.initAppInfo(data.getAndroidPackage(),
                data.getApp().getName(), data.getApp().getIcon(), data.getApp().getStartMode());
        GetAppListUtils.installUpdate(getContext(), info, MODInstalledAppUtils.isAppInstalled(info.getApppackagename()));
        // 下载进度
        downloadView.updateProgress(info.getProgress());
        downloadView.updateStatus(info);
        ImageView iv_item_app_mod = (ImageView) helper.getViewOrNull(R.id.civ_item_app_user_icon);
        choiceModGame(iv_item_app_mod.getDrawable(), info);

        downloadView.setOnButtonListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When the status is 2 but neither AppUtil nor MODInstalledAppUtils finds the
                // package, a toast is shown, the status is reset to 0, a sticky
                // NotifyExceptionEvent is posted and no download starts.
                if (info.getAppstatus() == 2) {
                    boolean isAppInstalled = AppUtil.isInstalled(getContext(), info.getApppackagename());
                    boolean isModInstalled = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                    if (!isAppInstalled && !isModInstalled) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                        return;
                    }
                }
                // If the EasyPermissions check on WRITE_EXTERNAL_STORAGE passes, a TCAgent event
                // is logged and the download starts. Otherwise an AppSettingsDialog is built from
                // the permission strings, which needs getContext() to be an Activity or the cast
                // fails.
                if (EasyPermissions.a((Context) getContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    // 下载
                    TCAgent.onEvent(getContext(), tdTitle + "-点击下载", data.getApp().getName());
                    BuildAppInfoBiz.startDownload(getContext(), info, downloadView, data.getJumpUrl());
                } else {
                    new AppSettingsDialog.a((Activity) getContext())
                            .a(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements))
                            .b(getContext().getString(com.torvenix.basecommonres.R.string.permission_requirements_hint))
                            .c(getContext().getString(com.torvenix.basecommonres.R.string.setting))
                            .d(getContext().getString(com.torvenix.basecommonres.R.string.no))
                            .f(125)
                            .a().a();
                }
            }
        });
    }

    public void choiceModGame(Drawable drawable, AppInfo appInfo) {
        // An empty column title makes this a no-op, so only titled columns can act.
        if (TextUtils.isEmpty(tdTitle)) return;
        // Acts only in the Select_MOD column, for an AppInfo with mod name "mod" and state 5,
        // whose status is 0, or 3 with modListId 1.
        if (tdTitle.equals(getContext().getString(R.string.Select_MOD)) &&
                "mod".equals(appInfo.getModName()) &&
                appInfo.getState() == 5 &&
                (appInfo.getAppstatus() == 0
                        || (appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1L))) {
            // If the phone and the APK at the file save path are both 64-bit but no remote service
            // is available, only the one-pixel activity is started and nothing is posted.
            if (Mod64Utils.is64PhoneAbi(getContext()) && Mod64Utils.is64ApkAbi(appInfo.getFileSavePath()) && Mod64Utils.getRemoteService() == null) {
                Mod64Utils.start64OnePixelActivity(getContext());
            } else {
                boolean is64ApkAbi = Mod64Utils.is64ApkAbi(appInfo.getApksavedpath());
                // 64 位应用需要远程服务已获得外部权限
                try {
                    // A 64-bit APK on a 64-bit phone whose remote service lacks the external
                    // permission gets the permission dialog and stops here. A RemoteException from
                    // this check is ignored, and the flow goes on to post the messages.
                    if (Mod64Utils.is64PhoneAbi(getContext()) && is64ApkAbi && Mod64Utils.getRemoteService() != null && !Mod64Utils.getRemoteService().hasExternalPremission()) {
                        Mod64Utils.showDialogRequestPermissions(getContext(), null);
                        return;
                    }
                } catch (RemoteException e) {

                }
                // The -1000 message is posted first. Then the status is set to 1 and a -3000
                // message carrying the AppInfo follows.
                Message message = new Message();
                message.what = -1000;
                EventBus.getDefault().post(message);
                appInfo.setAppstatus(1);
                Message messageNew = new Message();
                messageNew.what = -3000;
                messageNew.obj = appInfo;
                // The icon is put in ListAppsActivity.icons under the package name, for 64-bit
                // APKs only, before the -3000 message goes out.
                if (is64ApkAbi) {
                    ListAppsActivity.icons.put(appInfo.getApppackagename(), drawable);
                }
                EventBus.getDefault().post(messageNew);
            }
        }
    }

    public void updateProgress(AppInfo appInfo) {
        //不是本页面数据，忽略
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            // A state of -1 or a status of 2 redraws the whole list. Any other update refreshes
            // just the mapped row with the AppInfo payload.
            if (appInfo.getState() == -1 || appInfo.getAppstatus() == 2) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position, appInfo);
            }
        }
    }

    /**
     * Always refreshes only the mapped row, so the payload overload of convert redraws the button
     * state.
     */
    public void showException(AppInfo appInfo) {
        if (appInfo != null && downloadMap.containsKey(appInfo.getAppid())) {
            int position = downloadMap.get(appInfo.getAppid());
            notifyItemChanged(position, appInfo);
        }
    }

    private void gotoDetailActivity(AppInfoEntity data, boolean isSdkGame) {
        if (data.getApp() == null) return;
        //TalkingData
        TCAgent.onEvent(getContext(), tdTitle + "进应用详情", data.getApp().getName());

        BmLogUtils.aTag("Tab栏目点击11", tdTitle + "进应用详情" + data.getApp().getName());

        // Without a jump URL a detail activity is chosen: the GM detail for SDK games, the share
        // detail when biuApp is set, and the default detail otherwise. With a jump URL,
        // PageJumpUtil opens it with appId in a bundle.
        if (TextUtils.isEmpty(data.getApp().getJumpUrl())) {
            //如果应用是SDK游戏，进SDK游戏详情页
            Intent intent;
            if (isSdkGame) {
                intent = new Intent(getContext(), BmAppGmDetailActivity.class);
            } else if (data.getBiuApp() != null) {
                //是分享者家的应用
                intent = new Intent(getContext(), BmAppShareDetailActivity.class);

            } else {
                //默认应用详情
                intent = new Intent(getContext(), BmAppDetailActivity.class);
            }
            // The id is passed as a String extra under "appId".
            intent.putExtra("appId", String.valueOf(data.getApp().getId()));
            getContext().startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(data.getApp().getId()));
            PageJumpUtil.jumpToPage(getContext(), data.getApp().getJumpUrl(), bundle);
        }

        //八门数据统计  点击动作
        if (getData().indexOf(data) < 20) {
            UserBaseDatas.getInstance().gameInfo(getContext(), "", tdTitle, String.valueOf(data.getApp().getId()), data.getApp().getName());
        }
    }
}
