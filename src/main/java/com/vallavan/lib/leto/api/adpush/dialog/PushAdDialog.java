/*
 * Shows a push-ad dialog that takes the user through downloading an app's APK, installing it,
 * opening it and claiming a coin reward, with an optional feed ad placed in an extra container.
 * The int taskStatus drives one shared click listener: state 1 downloads, 2 installs, 3 opens, 4
 * claims coins and 5 reports the result and dismisses. downloadApk streams the file into a temp
 * path and feeds an IProgressListener that switches to the main thread, renames the file at 100
 * percent and starts installation. listenerInstall then waits for the package broadcast and moves
 * the flow to state 3, while window attach and detach bracket the feed ad and receiver lifetimes.
 */
package com.vallavan.lib.leto.api.adpush.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.api.ApiContainer;
import com.vallavan.lib.leto.api.adext.FeedAd;
import com.vallavan.lib.leto.api.adext.FeedAdView;
import com.vallavan.lib.leto.api.adpush.PushAppListener;
import com.vallavan.lib.leto.api.adpush.PushAppManager;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.widget.ClickGuard;
import com.vallavan.lib.leto.widget.ModalDialog;
import com.pelnefen.game.base.be.AdPreloader;
import com.pelnefen.game.base.be.bean.mgc.PushAdBean;
import com.pelnefen.game.base.bean.IntegralWallInfo;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.IProgressListener;
import com.galrenex.leto.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.PushAppReportManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.IOUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.pelnefen.game.base.util.NetUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.galrenex.leto.game.base.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IApiResultListener so that the feed ad load started in onAttachedToWindow reports
 * back to onApiSuccess on this dialog.
 */
@Keep
public class PushAdDialog extends Dialog implements ApiContainer.IApiResultListener {
    /**
     * Supplies the download URL, package name, app name and app id used by every step and report;
     * it is cleared on detach.
     */
    private PushAdBean _adBean;
    private Context _ctx;
    private PushAppListener _listener;
    private ILetoContainer _letoContainer;
    private FeedAd _feedAd;
    /**
     * Created in the constructor, either on the host container's context or standalone; it is
     * destroyed and nulled on detach.
     */
    private ApiContainer _apiContainer;
    private ViewGroup _adContainer;
    View _dialogContainer;
    TextView _titleView, _nameView, _buttonView;
    ImageView _closeView, _iconView, _buttonLayout;
    ProgressBar _progressBar;
    FrameLayout _extraContainer;
    View _middleSepView;
    /**
     * One guarded click handler, set on the button layout and, after a finished download, also on
     * the button text view.
     */
    View.OnClickListener _downloadListener;
    /**
     * Final APK path and the temp path the download streams into, both derived from the ad's
     * download URL in initView; at 100 percent the temp file is renamed to the final name.
     */
    String _apkFile, _apkTempFile;
    IProgressListener _progressListener;
    /**
     * Value 5 means coins were granted, so the next click reports the result and dismisses.
     */
    int taskStatus = 1; // 1：下载，2：安装，3：打开，4：领取
    /**
     * Sent as the status of every IntegralWallInfo report; nothing in this class changes it from
     * 0.
     */
    int _apkStatus = 0;
    private int initStatus = 1;
    /**
     * Set to true whenever the app is launched from here, and to false when a click starts a
     * download or an install.
     */
    boolean isOpenApp = false;
    boolean isDownLoading = false;
    BroadcastReceiver installBroadcastReceiver;
    public static final String TAG = PushAdDialog.class.getSimpleName();
    /**
     * Time of the latest launch of the promoted app, in milliseconds.
     */
    long _openTimeStamp;
    int _integralWallType, _adPlatformId;
    String _gameId, _ckey;
    AppConfig _appConfig;
    /**
     * Reward amount read from PushAppManager in initView and sent to addCoin in state 4.
     */
    int mCoinNum;
    /**
     * Becomes true only after a successful addCoin; until then onBackPressed ignores the back key.
     */
    boolean _coinAdded = false;
    TextView _tipView;

    /**
     * Resolves a Leto container from the context, either directly or through a provider. If
     * neither yields one, it builds a standalone ApiContainer with a config made from the channel
     * id and user id and uses that container itself, so _letoContainer is non-null once
     * construction ends.
     */
    public PushAdDialog(Context context, PushAdBean adBean, PushAppListener listener) {
        super(context);
        _listener = listener;
        if (context instanceof ILetoContainer) {
            _letoContainer = (ILetoContainer) context;
        } else if (context instanceof ILetoContainerProvider) {
            _letoContainer = ((ILetoContainerProvider) context).getLetoContainer();
        }
        if (_letoContainer != null) {
            _appConfig = _letoContainer.getAppConfig();
            // Feed ads are loaded through this ApiContainer, which is bound to the host's ad
            // container.
            _apiContainer = new ApiContainer(_letoContainer.getLetoContext(), _appConfig, _letoContainer.getAdContainer());
        } else {
            _appConfig = new AppConfig(BaseAppUtil.getChannelID(context), LoginManager.getUserId(context));
            _apiContainer = new ApiContainer(context, null, null);
            _letoContainer = _apiContainer;
        }
        initView(adBean, _letoContainer);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (_letoContainer == null) return;
        _letoContainer.pauseContainer();
        if (AdPreloader.getInstance(getContext()).isFeedConfigured()) {
            _apiContainer.loadFeedAd(PushAdDialog.this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _progressListener = null;
        _adBean = null;
        unregisterInstallReceiver();
        if (_feedAd != null && _apiContainer != null) {
            // This goes through _apiContainer, so it has to run before that container is destroyed
            // below.
            _apiContainer.destroyFeedAd(this, _feedAd.getAdId());
            _feedAd.destroy();
            _feedAd = null;
        }
        if (_apiContainer != null) {
            _apiContainer.destroy();
            _apiContainer = null;
        }
    }

    private void exit() {
        this.dismiss();
    }

    @Override
    public void onBackPressed() {
        if (_coinAdded) {
            exit();
        }
    }


    /**
     * Takes the client key from the host config, or falls back to the current time in
     * milliseconds. It then reads the reward amount, computes the APK paths, binds the views, lays
     * out the feed-ad area and builds the click and progress listeners. adBean must be non-null
     * because its download URL is read at once.
     */
    public void initView(PushAdBean adBean, ILetoContainer letoContainer) {
        Context ctx = getContext();
        if (_appConfig == null) {
            _ckey = String.valueOf(System.currentTimeMillis());
        } else {
            _ckey = _appConfig.mClientKey;
            _gameId = _appConfig.getAppId();
        }

        mCoinNum = PushAppManager.getInstance().getPushAppReward();
        _adBean = adBean;
        _apkFile = FileConfig.getApkFilePath(ctx, _adBean.app_download_url);
        _apkTempFile = FileConfig.getApkFileTempPath(ctx, _adBean.app_download_url);

        _letoContainer = letoContainer;

        // Views are looked up by resource name through MResource, so each id is a string resolved
        // at run time.
        _extraContainer = (FrameLayout) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_extra_container"));
        _titleView = (TextView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_title"));
        _closeView = (ImageView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_close"));
        _tipView = (TextView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_tip"));
        _nameView = (TextView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_name"));
        _iconView = (ImageView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_icon"));
        _progressBar = (ProgressBar) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_progressBar"));
        _buttonView = (TextView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_btn_download"));
        _buttonLayout = (ImageView) this.findViewById(MResource.getIdByName(ctx, "R.id.leto_donwloadLayout"));
        _middleSepView = this.findViewById(MResource.getIdByName(ctx, "R.id.leto_middle_sep"));
        _dialogContainer = this.findViewById(MResource.getIdByName(ctx, "R.id.leto_dialog_container"));


        // With a feed ad configured, the separator and extra container are shown. In landscape,
        // the dialog and the container are both widened to the feed pixel width plus 6 dp
        // converted to pixels.
        if (AdPreloader.getInstance(ctx).isFeedConfigured()) {
            _middleSepView.setVisibility(View.VISIBLE);
            _extraContainer.setVisibility(View.VISIBLE);
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            boolean isLandscape = dm.widthPixels > dm.heightPixels;
            if (isLandscape) {
                Point point = AdPreloader.getInstance(ctx).getFeedPixelSize();
                int pd = DensityUtil.dip2px(ctx, 6);
                ViewGroup.LayoutParams params = _dialogContainer.getLayoutParams();
                params.width = point.x + pd;
                _dialogContainer.setLayoutParams(params);

                ViewGroup.LayoutParams params1 = _extraContainer.getLayoutParams();
                params1.width = point.x + pd;
                _extraContainer.setLayoutParams(params1);
            }
        } else {
            _middleSepView.setVisibility(View.GONE);
            _extraContainer.setVisibility(View.GONE);
        }

        // A single handler serves every step by switching on taskStatus; each branch ends by
        // returning true.
        _downloadListener = new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // State 3 launches the installed app, records the launch time and reports the
                // open, while staying in state 3.
                if (taskStatus == 3) {
                    BaseAppUtil.openAppByPackageName(getContext(), _adBean.packagename);
                    isOpenApp = true;
                    _openTimeStamp = System.currentTimeMillis();
                    IntegralWallInfo info = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                    info.setAppId(_adBean.app_id);
                    PushAppReportManager.sendOpenApp(getContext(), _ckey, _gameId, _integralWallType, info);
                } else if (taskStatus == 2) {
                    isOpenApp = false;
                    File apkFile = new File(_apkFile);
                    if (apkFile.exists()) {
                        setStatus(2);
                        _buttonView.setText("安装");

                        // On API 26 and later without permission to install unknown apps, the
                        // click opens the settings screen and ends there; the user has to click
                        // again after granting the permission.
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (!BaseAppUtil.isHasInstallPermissionWithO(getContext())) {
                                ToastUtil.s(getContext(), "请开启安装应用权限");
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                                return true;
                            }
                        }
                        BaseAppUtil.installApk(getContext(), new File(_apkFile));
                        // Starts watching for this package to be installed, so the flow can move
                        // on to state 3.
                        listenerInstall(_adBean.packagename);
                    }
                } else if (taskStatus == 4) {
                    // State 4 asks the server to add mCoinNum coins. On success the button becomes
                    // a confirm button in state 5, other screens are told to refresh through
                    // EventBus, and the package name is saved through PushAppManager. A failure
                    // while saving is ignored, so it cannot undo the granted state.
                    MGCApiUtil.addCoin(getContext(), "", mCoinNum, "", 42, new HttpCallbackDecode<AddCoinResultBean>(getContext(), null) {

                        @Override
                        public void onDataSuccess(AddCoinResultBean data) {
                            onAddCoinSuccess(data);
                        }

                        public void onAddCoinSuccess(AddCoinResultBean adCoinResultBean) {
                            _buttonView.setText("确定");

                            taskStatus = 5;
                            _coinAdded = true;
                            EventBus.getDefault().post(new DataRefreshEvent());

                            try {
                                PushAppManager.getInstance().savePushApp(getContext(), _adBean.packagename);
                            } catch (Throwable throwable) {
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                        }

                    });
                } else if (taskStatus == 5) {
                    if (_listener != null) {
                        _listener.onResult(1);
                    }
                    dismiss();
                } else if (taskStatus == 1) {
                    isOpenApp = false;
                    if (NetUtil.isNetWorkConneted(getContext())) {
                        if (!NetUtil.getNetworkType(getContext()).equalsIgnoreCase("wifi")) {
                            ModalDialog dialog = new ModalDialog(getContext());
                            dialog.setMessage("您现在处于非WIFI环境下，下载将消耗一定流量，是否继续？");
                            dialog.setLeftButton("取消", null);
                            dialog.setRightButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    _progressBar.setVisibility(View.VISIBLE);
                                    _buttonLayout.setOnClickListener(null);
                                    downloadApk(getContext(), _adBean.app_download_url, _progressListener);
                                    IntegralWallInfo info = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                                    info.setAppId(_adBean.app_id);
                                    PushAppReportManager.sendDownloadStart(getContext(), _ckey, _gameId, _integralWallType, info);
                                }
                            });

                            dialog.setMessageTextColor("#666666");
                            dialog.setMessageTextSize(2, 13);
                            dialog.setLeftButtonTextSize(2, 15);
                            dialog.setRightButtonTextSize(2, 15);
                            dialog.setLeftButtonTextColor("#999999");
                            dialog.setRightButtonTextColor("#FF9500");
                            dialog.show();
                        } else {
                            _progressBar.setVisibility(View.VISIBLE);
                            _buttonLayout.setOnClickListener(null);
                            downloadApk(getContext(), _adBean.app_download_url, _progressListener);
                            IntegralWallInfo info = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                            info.setAppId(_adBean.app_id);
                            PushAppReportManager.sendDownloadStart(getContext(), _ckey, _gameId, _integralWallType, info);
                        }
                    } else {
                        ToastUtil.s(getContext(), "网络不通，请检查网络后重试.");
                    }
                }
                return true;
            }
        };
        // Progress arrives on the OkHttp worker thread, so every update is posted to the main
        // looper before it touches any view.
        _progressListener = new IProgressListener() {
            @Override
            public void onProgressUpdate(long percent, long length, long total) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "progress: " + percent);
                        try {
                            _progressBar.setProgress((int) percent);
                            _buttonView.setText(percent + "%");

                            // At 100, the temp file is renamed to the final APK name, success is
                            // reported and the text button gets the click listener. If the renamed
                            // file exists, state 2 begins and installation starts at once. On API
                            // 26 and later without install permission, only a toast is shown, and
                            // the user goes on by clicking.
                            if (percent == 100) {
                                // 先将临时文件改名为正式文件名
                                FileUtil.renameFile(_apkTempFile, _apkFile);
                                IntegralWallInfo info = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                                info.setAppId(_adBean.app_id);
                                PushAppReportManager.sendDownloadSucceed(ctx, _ckey, _gameId, _integralWallType, info);
                                _buttonView.setOnClickListener(_downloadListener);
                                File apkFile = new File(_apkFile);
                                if (apkFile.exists()) {
                                    taskStatus = 2;
                                    setStatus(taskStatus);
                                    _buttonView.setText("安装");
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        if (!BaseAppUtil.isHasInstallPermissionWithO(ctx)) {
                                            ToastUtil.s(ctx, "请开启安装应用权限");
                                            return;
                                        }
                                    }
                                    BaseAppUtil.installApk(ctx, new File(_apkFile));
                                    listenerInstall(_adBean.packagename);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

            @Override
            public void abort() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LetoTrace.d(TAG, "download abort....");
                        try {
                            _progressBar.setProgress(0);
                            _progressBar.setVisibility(View.GONE);
                            _buttonView.setText("重新下载");
                            _buttonLayout.setOnClickListener(_downloadListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        _buttonLayout.setOnClickListener(_downloadListener);
    }

    /**
     * Changes only the button label, and only for states 1 to 4; other values such as 5 leave the
     * text as it is. taskStatus itself is not touched here.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                _buttonView.setText("立即下载");
                break;
            case 2:
                _buttonView.setText("安装");
                break;
            case 3:
                _buttonView.setText("打开");
                break;
            case 4:
                _buttonView.setText("领取");
                break;
            default:
                break;
        }
    }

    /**
     * 创建安装监听广播
     */
    public void listenerInstall(final String packageName) {
        // Package added and replaced broadcasts carry a package: URI whose scheme-specific part is
        // the package name, which the receiver compares against.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        // Removes any earlier receiver first, so repeated install attempts never leave two
        // receivers registered.
        unregisterInstallReceiver();
        installBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LetoTrace.d(TAG, "recv: install");
                // Ignores broadcasts that have no data or name another package.
                if (intent.getData() == null || !TextUtils.equals(packageName, intent.getData().getSchemeSpecificPart())) {
                    return;
                }
                try {
                    // The receiver unregisters itself after the first match, but the field still
                    // refers to it. A later unregisterInstallReceiver call therefore meets an
                    // already unregistered receiver, and that method's catch absorbs the error.
                    getContext().unregisterReceiver(installBroadcastReceiver);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    // After the install it reports success, launches the app, reports the open and
                    // moves to state 3, so the next click reopens the app.
                    IntegralWallInfo info = new IntegralWallInfo(_adBean.app_name, _adBean.packagename, _apkStatus);
                    info.setAppId(_adBean.app_id);
                    PushAppReportManager.sendInstallSucceed(getContext(), _ckey, _gameId, _integralWallType, info);
                    // 自动打开应用
                    isOpenApp = true;
                    _openTimeStamp = System.currentTimeMillis();
                    BaseAppUtil.openAppByPackageName(getContext(), packageName);
                    PushAppReportManager.sendOpenApp(getContext(), _ckey, _gameId, _integralWallType, info);
                    taskStatus = 3;
                    setStatus(taskStatus);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        };
        try {
            getContext().registerReceiver(installBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters and clears the receiver if one is set; errors, such as a receiver that already
     * unregistered itself, are only logged.
     */
    private void unregisterInstallReceiver() {
        if (installBroadcastReceiver != null) {
            try {
                getContext().unregisterReceiver(installBroadcastReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            installBroadcastReceiver = null;
        }
    }

    @Override
    public void onApiSuccess(ApiContainer.ApiName api, Object data) {
        // For a feed load, the data is the integer key of the ad inside the ApiContainer. The ad's
        // view is detached from any former parent and added full-width into the extra container.
        if (api == ApiContainer.ApiName.LOAD_FEED_AD) {
            int key = (int) data;
            _feedAd = _apiContainer.getFeedAd(key);
            if (_feedAd != null) {
                FeedAdView feedAdView = _feedAd.getView();
                if (feedAdView != null) {
                    feedAdView.removeFromSuperview();
                    _extraContainer.addView(feedAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    @Override
    public void onApiFailed(ApiContainer.ApiName api, Object data, boolean canceled) {

    }


    /**
     * Deletes any leftover temp file, then requests the URL with headers built from
     * OkHttpUtil.parseJsonToMap(null). The body is streamed into the temp file in 4 KB chunks; the
     * final APK path is not touched here, because renaming happens in the progress listener at 100
     * percent.
     */
    public void downloadApk(final Context context, String down_url, final IProgressListener progressListener) {
        isDownLoading = true;
        File tempFile = new File(_apkTempFile);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        try {
            Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(null));

            Request request = new Request.Builder().headers(headers).url(down_url).build();
            OkHttpUtil.downLoadFile(request, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    if (progressListener != null) {
                        progressListener.abort();
                    }
                    isDownLoading = false;
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A missing response or body, or a non-2xx status, aborts without writing
                    // anything.
                    if (response == null || response.body() == null || !response.isSuccessful()) {

                        if (progressListener != null) {
                            progressListener.abort();
                        }
                        return;
                    }
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        File apkFile = new File(_apkTempFile);
                        is = response.body().byteStream();
                        fos = new FileOutputStream(apkFile);
                        long totalCount = response.body().contentLength();
                        long count = 0;
                        byte[] buffer = new byte[1024 * 4];
                        int len = 0;
                        while ((len = is.read(buffer)) >= 0) {
                            fos.write(buffer, 0, len);
                            count += len;
                            // The percent is truncated: 2048 of 8192 bytes gives 25, and the last
                            // chunk gives exactly 100, which triggers the rename and the install.
                            // Updates are sent only when the length is known.
                            int percent = (int) (count * 1.0f / totalCount * 100);
                            if (progressListener != null && totalCount > 0) {
                                progressListener.onProgressUpdate(percent, count, totalCount);
                            }
                        }
                        fos.flush();
                        // When the length is unknown, contentLength is not positive and no
                        // progress has been sent yet, so a single 100 with count as both values
                        // finishes the flow.
                        if (progressListener != null && totalCount <= 0) {
                            progressListener.onProgressUpdate(100, count, count);
                        }
                    } catch (IOException e) {
                        if (progressListener != null) {
                            progressListener.abort();
                        }
                    } finally {
                        // Runs on success and on IO failure alike, so the flag is cleared and both
                        // streams are closed.
                        isDownLoading = false;
                        IOUtil.closeAll(is, fos);
                    }
                }
            });
        } catch (Exception e) {
            isDownLoading = false;
            e.printStackTrace();

            if (progressListener != null) {
                progressListener.abort();
            }
        }
    }

}
