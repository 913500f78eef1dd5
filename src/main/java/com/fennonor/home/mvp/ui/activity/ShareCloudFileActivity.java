/*
 * Lets the user share a cloud save for one game, using the game package info and the chosen save
 * entity taken from the launching Intent. Each time the screen resumes it asks the presenter for
 * that package's cloud records. The answer, delivered to queryDowloadCloudInfo, selects one of two
 * layouts: a download button that installs the game into the mod space, or a title and description
 * form with a publish action. Publishing runs through commit, which validates the form and passes
 * it to the presenter; the result comes back to shareCloudFile. Download progress arrives as
 * EventBus NotifyProgressEvent, which may trigger an automatic mod install and then refreshes the
 * progress button.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.mvp.contract.ShareCloudFileContract;
import com.torvenix.pellanix.mvp.presenter.ShareCloudFilePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.basecommonres.R;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the contract's View, so the presenter reports back through shareCloudFile and
 * queryDowloadCloudInfo.
 */
public class ShareCloudFileActivity extends SyvimexActivity implements ShareCloudFileContract.View {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(com.torvenix.pellanix.help.R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(com.torvenix.forum.R.id.tv_title)
    TextView tv_title;
    @BindView(com.torvenix.pellanix.help.R.id.tv_file_msg)
    TextView tv_file_msg;
    @BindView(com.torvenix.pellanix.help.R.id.tv_no_file_tips)
    TextView tv_no_file_tips;
    @BindView(com.torvenix.pellanix.help.R.id.tv_tips)
    TextView tv_tips;
    @BindView(com.torvenix.pellanix.help.R.id.tv_archiveaudit_content)
    TextView tv_archiveaudit_content;
    @BindView(com.torvenix.forum.R.id.view_split)
    View view_split;
    @BindView(com.torvenix.pellanix.help.R.id.iv_app_icon)
    BmRoundCardImageView iv_app_icon;
    @BindView(com.torvenix.pellanix.help.R.id.et_title)
    EditText et_title;
    @BindView(com.torvenix.forum.R.id.et_examine_explain)
    EditText et_examine_explain;
    @BindView(com.torvenix.pellanix.help.R.id.bt_share_down)
    BmDetailProgressButton bt_share_down;
    @BindView(com.torvenix.pellanix.help.R.id.bt_share_commit)
    TextView bt_share_commit;
    @BindView(com.torvenix.pellanix.help.R.id.cb_agree_service)
    CheckBox cb_agree_service;
    @BindView(com.torvenix.pellanix.help.R.id.tv_agreement_content)
    TextView tv_agreement_content;

    /**
     * Created in initView; onResume and commit both call it.
     */
    private ShareCloudFileContract.Presenter presenter;
    /**
     * Null until the first query answers, and commit returns silently while it is null, so tapping
     * publish before the records load does nothing.
     */
    private List<MyCloudFileEntity> cloudEntity;
    /**
     * Read when the activity is built and again on each download click, which compares it with the
     * status stored in AppInfo to detect an app removed from the mod space.
     */
    private boolean isModInstalled;
    /**
     * Comes from the "MyCloudFileEntity" Intent extra and supplies the save's id, identification
     * and archive name.
     */
    private MyCloudFileEntity cloudFileEntity;
    /**
     * Comes from the "CloudAppInfoBean" Intent extra; nearly every method first checks that it,
     * its app and, where used, its package are non-null.
     */
    private CloudFileBean.CloudAppInfoBean cloudAppInfoBean;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_share_cloud_file;
    }

    /**
     * Registers for events, reads the Intent extras, sets the initial button state when package
     * data is present, and wires the three throttled click handlers plus the agreement link.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without it onEvent never receives download
        // progress.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            cloudAppInfoBean = (CloudFileBean.CloudAppInfoBean) getIntent().getSerializableExtra("CloudAppInfoBean");
            cloudFileEntity = getIntent().getParcelableExtra("MyCloudFileEntity");
        }
        if(cloudAppInfoBean!=null&&cloudAppInfoBean.getApp()!=null&&cloudAppInfoBean.getAndroidPackage()!=null) {
            this.bt_share_down.setDownString(getString(com.torvenix.pellanix.help.R.string.install_game_to_mod));
            // A package appId of 0 is replaced with the app's id, so the AppInfo built next
            // carries the same id that updateProgress compares against.
            if (cloudAppInfoBean.getAndroidPackage().getAppId() == 0) {
                int appId = cloudAppInfoBean.getApp().getId();
                cloudAppInfoBean.getAndroidPackage().setAppId(appId);
            }
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(cloudAppInfoBean.getAndroidPackage(),cloudAppInfoBean.getApp().getName(), cloudAppInfoBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
            boolean modInstalled = MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename());
            boolean localInstalled = AppUtil.isInstalled(this, appInfo.getApppackagename());

            // A mod-space install takes precedence over a normal device install; if neither is
            // found, the status is left as initAppInfo built it.
            if (modInstalled){
                appInfo.setAppstatus(2);
            }else if (localInstalled){
                appInfo.setAppstatus(0);
            }

            bt_share_down.updateProgress(appInfo.getProgress());
            bt_share_down.updateStatus(appInfo);
            iv_app_icon.setIconImage(cloudAppInfoBean.getApp().getIcon());
            if (cloudAppInfoBean.getAppCornerMarks() != null && cloudAppInfoBean.getAppCornerMarks().size() > 0) {
                iv_app_icon.setTagImage(cloudAppInfoBean.getAppCornerMarks());
            }
            tv_file_name.setText(cloudAppInfoBean.getApp().getName());
            isModInstalled = MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean.getAndroidPackage().getPackageName());
        }
        initActionBar();

        presenter = new ShareCloudFilePresenter(this, this);
        tv_agreement_content.setText(getAgreementSpannable());
        tv_agreement_content.setHighlightColor(Color.TRANSPARENT);
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        // throttleFirst handles the first click and drops any others within the next 2 seconds, so
        // clicks at 0 s and 1.5 s start only one download.
        RxView.clicks(bt_share_down).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if(cloudAppInfoBean!=null&&cloudAppInfoBean.getApp()!=null&&cloudAppInfoBean.getAndroidPackage()!=null) {
                // The AppInfo is rebuilt on every click, so the status overrides made in initView
                // are not reused here.
                AppInfo appInfo = BuildAppInfoBiz.initAppInfo(cloudAppInfoBean.getAndroidPackage(), cloudAppInfoBean.getApp().getName(), cloudAppInfoBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
                isModInstalled = MODInstalledAppUtils.isAppInstalled(cloudAppInfoBean.getAndroidPackage().getPackageName());
                // A status of 2 with no mod-space install resets the status to 0 and returns
                // without downloading. The reset is posted as a sticky event, so subscribers that
                // register later still receive it.
                if (appInfo.getAppstatus() == 2 && !isModInstalled) {
                    BMToast.show(ShareCloudFileActivity.this, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                    return;
                }

                // Downloading needs write access to external storage; without it the user is sent
                // to a settings dialog (request code 125) instead of a runtime permission prompt.
                if (EasyPermissions.hasPermissions(ShareCloudFileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    BuildAppInfoBiz.startDownload(ShareCloudFileActivity.this, appInfo, bt_share_down, null);
                } else {
                    new AppSettingsDialog.Builder(ShareCloudFileActivity.this).setTitle(getString(com.torvenix.basecommonres.R.string.permission_requirements)).setRationale(getString(com.torvenix.basecommonres.R.string.permission_requirements_hint)).setPositiveButton(getString(com.torvenix.basecommonres.R.string.setting)).setNegativeButton(getString(com.torvenix.basecommonres.R.string.no)).setRequestCode(125).build().show();
                }
            }else{
                BMToast.show(ShareCloudFileActivity.this, getString(com.torvenix.pellanix.help.R.string.data_error_refresh));
            }
        });
        RxView.clicks(bt_share_commit).throttleFirst(2,TimeUnit.SECONDS).subscribe(o -> {
            // Both this button and the action bar's publish title require the agreement checkbox
            // before commit runs.
            if (cb_agree_service.isChecked()) {
                commit();
            }
            else BMToast.show(this, "分享存档需阅读并同意八门神器分享内容协议");
        });
        // Opens the list of the user's shared saves.
        RxView.clicks(tv_tips).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            startActivity(new Intent(ShareCloudFileActivity.this,MyCloudFileShareActivity.class));
        });
    }

    /**
     * Builds the agreement line. Both spans start at index 7, the length of the fixed prefix
     * including its trailing space, and run to the end. With a 4-character app name the string has
     * 7 + 4 + 6 = 17 characters, so the colour and link cover indices 7 to 17.
     */
    private SpannableString getAgreementSpannable(){
        SpannableString spanString = new SpannableString(String.format("已阅读并同意 %s分享内容协议", ChannelUtils.getAppName(this)));
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 7, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span only receives taps because initView sets LinkMovementMethod on the TextView;
        // the transparent highlight colour hides the press background.
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ShareCloudFileActivity.this, BmWebViewActivity.class);
                intent.putExtra("title", String.format(getString(com.torvenix.pellanix.help.R.string.share_service), ChannelUtils.getAppName(ShareCloudFileActivity.this)));
                intent.putExtra("url", BmConstants.SHARE_SERVICE_URL);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline, so only the colour marks the link.
                ds.setUnderlineText(false);
            }
        }, 7, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every resume, so returning from a download or from the share list
        // refreshes the layout and the shared-save count.
        if(cloudAppInfoBean!=null&&cloudAppInfoBean.getApp()!=null&&cloudAppInfoBean.getAndroidPackage()!=null) {
            Map<String, Object> requestParams = MD5Util.getPublicParams(this);
            requestParams.put("packageName", cloudAppInfoBean.getAndroidPackage().getPackageName());
            requestParams.put("appId", cloudAppInfoBean.getApp().getId());
            presenter.queryDowloadCloudInfo(requestParams);
        }

    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_archive_page);
    }

    /**
     * Checks run in order: title present, title at most 20, description present, description at
     * most 50. The first failure shows a toast and stops. Lengths are counted after trimming, so a
     * 21-character title padded with spaces still fails, while a 20-character one passes.
     */
    private void commit() {
        if (cloudEntity == null||cloudAppInfoBean==null||cloudAppInfoBean.getApp()==null||cloudFileEntity==null) return;
        String title = et_title.getText().toString().trim();
        String explain = et_examine_explain.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            BMToast.show(ShareCloudFileActivity.this, "请填写标题");
            return;
        }
        if(title.length() > 20) {
            BMToast.show(ShareCloudFileActivity.this, "请保持标题在20字之内");
            return;
        }
        if (TextUtils.isEmpty(explain)) {
            BMToast.show(ShareCloudFileActivity.this, "请填写存档描述");
            return;
        }

        if(explain.length() > 50) {
            BMToast.show(ShareCloudFileActivity.this, "请保持描述内容在50字之内");
            return;
        }
        // A null or empty identification is sent as an empty string.
        presenter.shareCloudFile(this, cloudAppInfoBean.getApp().getId(), cloudFileEntity.getId(),title, explain,TextUtils.isEmpty(cloudFileEntity.getIdentification())?"":cloudFileEntity.getIdentification());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("分享存档");
        actionBar.getBackBtn().setOnClickListener(v -> ShareCloudFileActivity.this.finish());
    }

    /**
     * With the default thread mode this runs on the posting thread. autoInstall runs before
     * updateProgress, so a status changed by autoInstall is what the button then shows.
     */
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        AppInfo obj = (AppInfo) event.object;
        autoInstall(obj);
        updateProgress(obj);
    }

    /**
     * Acts only when the mod name is "mod", the state is 5, and the app status is 0, or is 3 with
     * a mod list id of 1.
     */
    private void autoInstall(AppInfo obj) {
        if ("mod".equals(obj.getModName())) {
            if (obj.getState() == 5) {
                if (obj.getAppstatus() == 0 || (obj.getAppstatus() == 3 && obj.getModListId() == 1)) {
                    Log.i("mod_test", "choiceModGame: gameName " + obj.getGameName());
                    // On a 64-bit device with a 64-bit APK and no remote service yet, it launches
                    // the one-pixel activity and returns, so this event does not continue to the
                    // install.
                    if (Mod64Utils.is64PhoneAbi(this) && Mod64Utils.is64ApkAbi(obj.getApksavedpath())) {
                        if (Mod64Utils.getRemoteService() == null) {
                            //开启1px  activity提升权限
                            Mod64Utils.start64OnePixelActivity(this);
                            return;
                        }
                    }
                    boolean is64ApkAbi = Mod64Utils.is64ApkAbi(obj.getApksavedpath());
                    try {
                        if (Mod64Utils.is64PhoneAbi(this) && is64ApkAbi) {
                            // If the remote service lacks external storage permission, it asks for
                            // it and returns. A RemoteException from this check is ignored, and
                            // the install messages below are still posted.
                            if (Mod64Utils.getRemoteService() != null && !Mod64Utils.getRemoteService().hasExternalPremission()) {
                                Log.i("mod_test", "choiceModGame: 申请64管理器存储权限");
                                Mod64Utils.showDialogRequestPermissions(this, null);
                                return;
                            }
                        }
                    } catch (RemoteException ignore) {
                    }
                    // Posts the -1000 message first, then sets status 1 on the event's own
                    // AppInfo, then posts the -3000 message that carries that object.
                    Message message = new Message();
                    message.what = -1000;
                    EventBus.getDefault().post(message);
                    obj.setAppstatus(1);
                    Message message1 = new Message();
                    message1.what = -3000;
                    message1.obj = obj;
                    // For a 64-bit APK, caches the currently shown icon drawable under the package
                    // name before posting the install message.
                    if (is64ApkAbi) {
                        ListAppsActivity.icons.put(obj.getApppackagename(), iv_app_icon.getIconImageView().getDrawable());
                    }
                    EventBus.getDefault().post(message1);
                }
            }
        }
    }

    /**
     * Ignores events for any app whose id differs from the shown app's id, so progress for other
     * downloads does not move this button.
     */
    public void updateProgress(AppInfo appInfo) {
        if(cloudAppInfoBean!=null&&cloudAppInfoBean.getApp()!=null) {
            if (cloudAppInfoBean.getApp().getId() == appInfo.getAppid()) {
                // DownUtil decides from the state and status whether the progress bar shows.
                if (DownUtil.showDownLoadBar(appInfo.getState(), appInfo.getAppstatus())) {
                    bt_share_down.setProgressBarVisibility(View.VISIBLE);
                } else {
                    bt_share_down.setProgressBarVisibility(View.GONE);
                }
                bt_share_down.setProgress(appInfo.getProgress());
                bt_share_down.updateStatus(appInfo);
            }
        }
    }

    /**
     * A flag of 1 means success: it opens the shared-save list with status "0" and a success flag,
     * then finishes this screen. Any other flag shows the error message.
     */
    @Override
    public void shareCloudFile(int flag, String errorMsg) {
        if (flag == 1) {
            Intent intent = new Intent(ShareCloudFileActivity.this,MyCloudFileShareActivity.class);
            intent.putExtra("status","0");
            intent.putExtra("showCommitSuccess",true);
            startActivity(intent);

            ShareCloudFileActivity.this.finish();
        } else {
            BMToast.show(ShareCloudFileActivity.this, errorMsg);
        }
    }

    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> cloudEntity) {
        this.cloudEntity = cloudEntity;
        if (cloudEntity != null && cloudEntity.size() > 0) {
            if (TextUtils.isEmpty(cloudEntity.get(cloudEntity.size() - 1).getCloudArchiveUrl())) {
                tv_no_file_tips.setVisibility(View.VISIBLE);
                view_split.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                et_title.setVisibility(View.GONE);
                tv_archiveaudit_content.setVisibility(View.GONE);
                et_examine_explain.setVisibility(View.GONE);
                tv_file_msg.setVisibility(View.GONE);
                bt_share_down.setVisibility(View.VISIBLE);
                bt_share_commit.setVisibility(View.GONE);
            } else {
                view_split.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                et_title.setVisibility(View.VISIBLE);
                tv_archiveaudit_content.setVisibility(View.VISIBLE);
                et_examine_explain.setVisibility(View.VISIBLE);
                tv_file_msg.setVisibility(View.VISIBLE);
                tv_no_file_tips.setVisibility(View.GONE);
                bt_share_down.setVisibility(View.GONE);
                bt_share_commit.setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so repeated resumes leave a
                // single publish handler on the action bar title.
                actionBar.setRightTitle("发布");
                actionBar.getRightTitle().setOnClickListener(v -> {
                    if (cb_agree_service.isChecked()) {
                        commit();
                    }
                    else BMToast.show(ShareCloudFileActivity.this, "分享存档需阅读并同意八门神器分享内容协议");
                });
            }
            // The archive name is shown only when a save entity was passed in.
            if(cloudFileEntity != null){
                tv_file_msg.setText("存档文件："+cloudFileEntity.getArchiveName());
            }
            // The check and the text both read the count from the last entry.
            if (cloudEntity.get(cloudEntity.size() - 1).getArchiveNum() > 0) {
                tv_tips.setText(String.format("您已发布了%d条分享存档，点击查看>>", cloudEntity.get(cloudEntity.size() - 1).getArchiveNum()));
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.GONE);
            }
        } else {
            tv_no_file_tips.setVisibility(View.VISIBLE);
            view_split.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            et_title.setVisibility(View.GONE);
            tv_archiveaudit_content.setVisibility(View.GONE);
            et_examine_explain.setVisibility(View.GONE);
            tv_file_msg.setVisibility(View.GONE);
            bt_share_down.setVisibility(View.VISIBLE);
            bt_share_commit.setVisibility(View.GONE);
        }
    }
}
