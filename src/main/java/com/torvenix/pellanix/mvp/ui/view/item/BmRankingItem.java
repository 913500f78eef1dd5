/*
 * Shows the first three entries of a ranking list as a podium of icon, name and download button,
 * and sends a tap on a slot either to the entry's jump URL or into the download flow. initData
 * stores the list in mentity and binds slots by list position. updateStatus and updateProgress
 * reuse that same list to route a download's AppInfo to the button whose position holds a matching
 * app id. onClick also reads mentity, so initData must run before any click, and setRankingTitle
 * should run first so the analytics strings carry the ranking name.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.BmRankingProgressBtn;
import app.util.JumpRouter;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public
class BmRankingItem extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LinearLayout linearRankSecond;
    private LinearLayout linearRankFirst;
    private RelativeLayout relatRankSecond;
    private RelativeLayout relatRankFirst;
    private RelativeLayout relatRankThird;
    private BmRoundCardImageView gameIconSecond;
    private BmRoundCardImageView gameIconFirst;
    private BmRoundCardImageView gameIconThird;
    private TextView gameNameSecond;
    private TextView gameNameFirst;
    private TextView gameNameThird;
    private BmRankingProgressBtn btnDownloadSecond;
    private BmRankingProgressBtn btnDownloadFirst;
    private BmRankingProgressBtn btnDownloadThird;
    /**
     * List from the last initData call; positions 0, 1 and 2 map to the first, second and third
     * slot in every method that reads it.
     */
    private List<AppInfoEntity> mentity;
    private LinearLayout LinearRankThird;
    private View view;
    /**
     * Ranking name used as the prefix of an analytics event and passed to the user-data report; if
     * it is unset, string concatenation writes the text null.
     */
    private String titleType;

    public void setRankingTitle(String titleType) {
        this.titleType = titleType;
    }

    public BmRankingItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BmRankingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BmRankingItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Walks the whole list, but only positions 0 to 2 have a button; an app id found at position
     * 1, for example, updates the second button. The loop returns only after a match at position
     * 2, so the same id at several earlier positions updates every matching slot.
     */
    public void updateProgress(AppInfo appInfo) {
        if (appInfo != null && mentity != null) {
            for (int i = 0; i < mentity.size(); i++) {
                AppEntity app = mentity.get(i).getApp();
                if (app != null) {
                    if (appInfo.getAppid() == app.getId() && i == 0) {
                        btnDownloadFirst.updateStatus(appInfo);
                    } else if (appInfo.getAppid() == app.getId() && i == 1) {
                        btnDownloadSecond.updateStatus(appInfo);
                    } else if (appInfo.getAppid() == app.getId() && i == 2) {
                        btnDownloadThird.updateStatus(appInfo);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Every slot container and download button uses this view as its click listener, and onClick
     * tells them apart by id.
     */
    private void initView() {
        inflate(getContext(), R.layout.bm_item_ranking, this);
        linearRankSecond = findViewById(R.id.linear_rank_second);
        linearRankFirst = findViewById(R.id.linear_rank_first);
        LinearRankThird = findViewById(R.id.linear_rank_third);
        relatRankSecond = findViewById(R.id.relat_rank_second);
        relatRankFirst = findViewById(R.id.relat_rank_first);
        relatRankThird = findViewById(R.id.relat_rank_third);
        gameIconSecond = findViewById(R.id.game_icon_second);
        gameIconFirst = findViewById(R.id.game_icon_first);
        gameIconThird = findViewById(R.id.game_icon_third);
        gameNameSecond = findViewById(R.id.game_name_second);
        gameNameFirst = findViewById(R.id.game_name_first);
        gameNameThird = findViewById(R.id.game_name_third);
        btnDownloadSecond = findViewById(R.id.btn_download_second);
        btnDownloadFirst = findViewById(R.id.btn_download_first);
        btnDownloadThird = findViewById(R.id.btn_download_third);
        view = findViewById(R.id.recylerviewDivider);

        relatRankSecond.setOnClickListener(this);
        relatRankFirst.setOnClickListener(this);
        relatRankThird.setOnClickListener(this);
        btnDownloadSecond.setOnClickListener(this);
        btnDownloadFirst.setOnClickListener(this);
        btnDownloadThird.setOnClickListener(this);
    }


    public void initData(List<AppInfoEntity> rankingLists) {
        mentity = rankingLists;
        // The slot index follows list position, not the count of bound apps: an entry with a null
        // app leaves its slot unfilled and the loop goes on. The break after position 2 only runs
        // for an entry that has an app.
        for (int i = 0; i < rankingLists.size(); i++) {
            AppInfoEntity appInfoEntity = rankingLists.get(i);
            AppEntity app = appInfoEntity.getApp();
            if (app != null) {
                if (i == 0) {
                    setImageUrl(appInfoEntity.getAppCornerMarks(), gameIconFirst, app.getIcon());
                    setGameName(gameNameFirst, app.getName());
                    // Rows are only switched to visible here and never hidden, so a slot's
                    // visibility depends on the layout's default until an entry fills it.
                    linearRankFirst.setVisibility(VISIBLE);
                } else if (i == 1) {
                    setImageUrl(appInfoEntity.getAppCornerMarks(), gameIconSecond, app.getIcon());
                    setGameName(gameNameSecond, app.getName());
                    linearRankSecond.setVisibility(VISIBLE);
                } else if (i == 2) {
                    setImageUrl(appInfoEntity.getAppCornerMarks(), gameIconThird, app.getIcon());
                    setGameName(gameNameThird, app.getName());
                    LinearRankThird.setVisibility(VISIBLE);
                }
                // Pushes this entry's current download state into its button right after binding,
                // through updateProgress.
                updateStatus(appInfoEntity);
                if (i >= 2) {
                    break;
                }
            }
        }
        view.setVisibility(VISIBLE);
    }

    public void updateStatus(AppInfoEntity app) {
        // An empty package is replaced by a new entity so that initAppInfo still gets an object to
        // build from.
        AppPackageEntity androidPackage = app.getAndroidPackage();
        if (ObjectUtils.isEmpty(androidPackage)) {
            androidPackage = new AppPackageEntity();
        }
        AppEntity appInfo = app.getApp();
        if (appInfo != null) {
            AppInfo appinfo = BuildAppInfoBiz.initAppInfo(androidPackage, appInfo.getName(), appInfo.getIcon(), appInfo.getStartMode());
            updateProgress(appinfo);
        }
    }

    public void setImageUrl(List<AppCornerMarkEntity> list,
                            BmRoundCardImageView bmRoundCardImageView, String url) {
        // Corner marks are always applied, but the icon only for a non-empty URL, so an empty URL
        // keeps whatever icon the view showed before.
        bmRoundCardImageView.setTagImage(list);
        if (!TextUtils.isEmpty(url)) {
            bmRoundCardImageView.setIconImage(url);
        }
    }

    public void setGameName(TextView gameName, String name) {
        // An empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            gameName.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relat_rank_first:
                // The size checks stop a tap on a slot with no matching entry from indexing past
                // the end of the list; a list of two entries, for instance, ignores taps on the
                // third slot.
                if (mentity.size() > 0) {
                    intentActivity(0);
                }
                break;
            case R.id.relat_rank_second:
                if (mentity.size() > 1) {
                    intentActivity(1);
                }
                break;
            case R.id.relat_rank_third:
                if (mentity.size() > 2) {
                    intentActivity(2);
                }
                break;
            case R.id.btn_download_first:
                if (mentity.size() > 0) {
                    detailBottomDownClicked(mentity.get(0), btnDownloadFirst);
                }
                break;
            case R.id.btn_download_second:
                if (mentity.size() > 1) {
                    detailBottomDownClicked(mentity.get(1), btnDownloadSecond);
                }
                break;
            case R.id.btn_download_third:
                if (mentity.size() > 2) {
                    detailBottomDownClicked(mentity.get(2), btnDownloadThird);
                }
                break;
            default:
                break;
        }
    }

    private void intentActivity(int position) {
        // Records an analytics event, then opens the app's jump URL with its id passed as a string
        // under the appId key, and reports the visit with the ranking name and the fixed ranking
        // label.
        AppInfoEntity appInfoEntity = mentity.get(position);
        if (appInfoEntity != null && appInfoEntity.getApp() != null) {
            TCAgent.onEvent(getContext(), titleType + "进入了详情页面", appInfoEntity.getApp().getName());
            if (mentity.get(position).getApp() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(mentity.get(position).getApp().getId()));
                JumpRouter.openJumpUrl(getContext(), mentity.get(position).getApp().getJumpUrl(), bundle);
                UserBaseDatas.getInstance().gameInfo(getContext(), titleType, "游戏榜单", String.valueOf(mentity.get(position).getApp().getId()), mentity.get(position).getApp().getName());
            }
        }
    }

    /**
     * Builds an AppInfo only when both the package and the app are non-empty, and hands it to
     * installUpdate together with whether MODInstalledAppUtils reports the package as installed.
     */
    public void detailBottomDownClicked(AppInfoEntity app, BmRankingProgressBtn btn) {
        AppPackageEntity androidPackage = app.getAndroidPackage();
        AppEntity appInfo = app.getApp();
        if (ObjectUtils.isNotEmpty(androidPackage) && ObjectUtils.isNotEmpty(appInfo)) {
            AppInfo appinfo = BuildAppInfoBiz.initAppInfo(androidPackage, appInfo.getName(), appInfo.getIcon(), appInfo.getStartMode());
            GetAppListUtils.installUpdate(mContext, appinfo, MODInstalledAppUtils.isAppInstalled(appinfo.getApppackagename()));

            // Without the write-storage permission, the method stops after installUpdate and no
            // download starts.
            if (EasyPermissions.hasPermissions(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {

                //已下载的用户伪卸载问题
                if (appinfo.getAppstatus() == 2) {
                    //根据包名检测是否安装
                    boolean isAppInstalled = AppUtil.isInstalled(getContext(), appinfo.getApppackagename());
                    boolean appInstalled = MODInstalledAppUtils.isAppInstalled(appinfo.getApppackagename());
                    // The app counts as removed only when neither AppUtil nor MODInstalledAppUtils
                    // finds the package. The status is then reset to 0 and a sticky
                    // NotifyExceptionEvent is posted, and the method returns before any download
                    // starts.
                    if (!isAppInstalled && !appInstalled) {
                        BMToast.show(getContext(), "发现您已经卸载该应用，请重新安装");
                        appinfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appinfo));
                        return;
                    }
                }
                // Passes this slot's button and the entry's jump URL to startDownload, then logs
                // the click.
                BuildAppInfoBiz.startDownload(getContext(), appinfo, btn, app.getJumpUrl());
                TCAgent.onEvent(getContext(), "游戏榜单下载按钮被点击了", appinfo.getAppname() + "被下载了");
            }
        }
    }

}
