/*
 * Supplies the mini-app SDK with host data and behaviour. User identity and tokens are read fresh
 * from the cached current user on every call, and device values come from the application context
 * and utility classes, with no state kept in the instance. Many hooks just return fixed values
 * such as false, null, true, empty strings or constants. Shortcut creation is handed to a
 * background runner, and the not-logged-in toast is posted to the UI thread. The "more" menu is
 * built in a fixed order through the builder chain, and SDK log calls are routed to
 * android.util.Log by numeric level.
 */
package app.miniapp.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.core.manager.HttpServer;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.utils.AppBrandTask;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;
import com.tencent.qqmini.sdk.launcher.ui.OnMoreItemSelectedListener;
import com.tencent.qqmini.sdk.ui.BaseBrowserFragment;
import com.tencent.qqmini.sdk.ui.DefaultMoreItemSelectedListener;
import com.tencent.qqmini.sdk.ui.OnAppCloseAction;
import com.tencent.smtt.sdk.QbSdk;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.AppBrand;
import app.util.ChannelUtils;
import app.util.ShortcutCreator;
import app.util.AsyncTaskRunner;
import app.util.UrlDrawable;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.DeviceUtils;

/**
 * 作用: 实现小程序的一些自定义逻辑 和 业务数据提供
 */

@ProxyService(proxy = MiniAppProxy.class)
public final class MiniAppProxyImpl extends MiniAppProxy {
    /**
     * Does nothing when either argument is null, so a missing context or app info is silently
     * ignored rather than reported to anyone.
     */
    public final static void createShortcut(Context mContext, MiniAppInfo miniAppInfo) {
        if(mContext != null && miniAppInfo != null) {
            ShortcutCreator.INSTANCE.createShortcutCompat(mContext, miniAppInfo);
        }
    }

    /**
     * Returns true at once, before the shortcut exists, because the work only runs later on the
     * background runner. The AsyncResult is never invoked, so the caller gets no completion or
     * failure signal.
     */
    @Override
    public boolean addShortcut(@Nullable final Context mContext, @Nullable final MiniAppInfo miniAppInfo, @Nullable AsyncResult asyncResult) {
        AsyncTaskRunner.INSTANCE.execute(() -> createShortcut(mContext, miniAppInfo));
        return true;
    }

    /**
     * Returns false without touching the callback, the same pattern as downloadApp and enterQRCode
     * below.
     */
    @Override
    public boolean chooseLocation(@Nullable Context context, @Nullable AsyncResult asyncResult) {
        return false;
    }

    @Override
    public boolean downloadApp(@Nullable Context context, @Nullable MiniAppInfo miniAppInfo, @Nullable String appId, @Nullable String downloadUrl, @Nullable String packageName, @Nullable String appName) {
        return false;
    }

    @Override
    public boolean enterQRCode(@Nullable Context context, boolean flag, @Nullable AsyncResult asyncResult) {
        return false;
    }

    /**
     * Returns null when there is no user or the union id is null or empty, never an empty string.
     * The current user is fetched twice, once for the check and once for the value.
     */
    @Override
    @Nullable
    public String getAccount() {
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        String account = null;
        if (!TextUtils.isEmpty(user == null ? null : user.getWechatUnionId())) {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                account = currentUser.getWechatUnionId();
            }
        }
        return account;
    }

    /**
     * An empty string rather than null, which keeps the non-null contract.
     */
    @Override
    @NotNull
    public String getA2() {
        return "";
    }

    @Override
    @Nullable
    public String getAndroidId() {
        return DeviceUtils.getAndroidId(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * Read from the string resource through the application context on each call; nothing is
     * cached.
     */
    @Override
    @NotNull
    public String getAppId() {
        String wxAppid = BaseApplication.Companion.getApplicationContext().getString(R.string.wx_share_appid);
        return wxAppid;
    }

    @Override
    @NotNull
    public String getAppName() {
        return AppBrand.getAppName(BaseApplication.Companion.getApplicationContext());
    }

    @Override
    @Nullable
    public String getAppVersion() {
        return ChannelUtils.getAppVersionName(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * Each Build* getter returns an empty string instead of reading android.os.Build, so no brand,
     * ABI, manufacturer or model reaches the SDK.
     */
    @Override
    @Nullable
    public String getBuildBrand() {
        return "";
    }

    @Override
    @Nullable
    public String getBuildCpuABI() {
        return "";
    }

    @Override
    @Nullable
    public String getBuildCpuABI2() {
        return "";
    }

    @Override
    @Nullable
    public String getBuildManufacturer() {
        return "";
    }

    @Override
    @Nullable
    public String getBuildModel() {
        return "";
    }

    @Override
    @NotNull
    public String getDeviceId() {
        return SystemUtil.Companion.getDeviceId(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * The slot index is ignored, so this returns exactly what the no-argument getDeviceId returns.
     */
    @Override
    @NotNull
    public String getDeviceId(int slotIndex) {
        return SystemUtil.Companion.getDeviceId(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * Builds the url-backed drawable with the placeholder, then calls load with the requested
     * width and height before returning. The caller receives that same instance.
     */
    @Override
    @NotNull
    public Drawable getDrawable(@Nullable Context mContext, @Nullable String url, int reqWidth, int reqHeight, @Nullable Drawable placeholder) {
        Drawable drawable = (Drawable)(new UrlDrawable(mContext, url, placeholder));
        ((UrlDrawable)drawable).load(mContext, reqWidth, reqHeight);
        return drawable;
    }

    @Override
    @NotNull
    public Map<String, String> getGameUserInfo() {
        // A LinkedHashMap keeps the keys in insertion order: nickName first, then avatarUrl.
        Map<String, String> userMap = new LinkedHashMap<>();
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        // An empty or missing nickname switches to userName. For example, nickname "" with
        // userName "abc" gives nickName "abc".
        boolean noNickname = TextUtils.isEmpty(user == null ? null : user.getNickname());
        String avatarUrl = "";
        String nickName;
        if (noNickname) {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                nickName = currentUser.userName;
                // Null fields become "", so both map values are always non-null strings.
                if (nickName == null) {
                    nickName = "";
                }
            } else {
                nickName = "";
            }
        } else {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                nickName = currentUser.getNickname();
                if (nickName == null) {
                    nickName = "";
                }
            } else {
                nickName = "";
            }
        }
        userMap.put("nickName", nickName);
        // The avatar is looked up separately from the nickname branch; a missing user or null head
        // url leaves avatarUrl as "".
        SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
        if (currentUser != null) {
            String headUrl = currentUser.getHeadUrl();
            if (headUrl != null) {
                avatarUrl = headUrl;
            }
        }
        userMap.put("avatarUrl", avatarUrl);
        return userMap;
    }

    @Override
    @NotNull
    public String getImei() {
        return SystemUtil.Companion.getImei(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * Unlike the no-argument overload, this one prefixes "imei" and ignores the slot. If the
     * lookup returns "X", the result is "imeiX".
     */
    @Override
    @NotNull
    public String getImei(int slotIndex) {
        return "imei" + SystemUtil.Companion.getImei(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * Built from the IMEI lookup with an "imsi" prefix; the context parameter is not used.
     */
    @Override
    @NotNull
    public String getImsi(@Nullable Context context) {
        return "imsi" + SystemUtil.Companion.getImei(BaseApplication.Companion.getApplicationContext());
    }

    /**
     * Reports a 64-bit ABI no matter which device the code runs on.
     */
    @Override
    public boolean isABI64() {
        return true;
    }

    @Override
    @Nullable
    public List<PackageInfo> getInstalledPackages(@Nullable Context context, int flags) {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    /**
     * Constant, independent of whether a user is cached.
     */
    @Override
    public int getLoginType() {
        return 1;
    }

    @Override
    @Nullable
    public Location getLocation(@Nullable Context mContext, boolean flag) {
        return null;
    }

    @Override
    public boolean getLocation(@Nullable Context mContext, @Nullable String type, boolean flag, @Nullable AsyncResult asyncResult) {
        return false;
    }

    /**
     * Returns the UTF-8 bytes of the user's token, so the result is never null.
     */
    @Override
    @NotNull
    public byte[] getLoginSig() {
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        byte[] loginSig = null;
        if (user != null) {
            String token = user.getWechatToken();
            if (token != null) {
                loginSig = token.getBytes(Charsets.UTF_8);
            }
        }
        // Only a missing user or a null token reaches this fallback. An empty token is kept and
        // yields a zero-length array, not the literal's bytes.
        if (loginSig == null) {
            loginSig = "1,1".getBytes(Charsets.UTF_8);
        }
        return loginSig;
    }

    @Override
    @NotNull
    public String getMeid() {
        // Both getMeid overloads return the IMEI lookup prefixed with "meid", and the slot index
        // is ignored.
        return "meid" + SystemUtil.Companion.getImei(BaseApplication.Companion.getApplicationContext());
    }

    @Override
    @NotNull
    public String getMeid(int slotIndex) {
        return "meid" + SystemUtil.Companion.getImei(BaseApplication.Companion.getApplicationContext());
    }

    @Override
    @NotNull
    public OnMoreItemSelectedListener getMoreItemSelectedListener() {
        // A new listener instance is created on every call.
        return (OnMoreItemSelectedListener)(new DefaultMoreItemSelectedListener());
    }

    /**
     * Chains five entries in order: share, add to desktop, restart, about and report. Each add
     * uses the builder returned by the previous one. If any add returns null, the later entries
     * are skipped.
     */
    @Override
    @Nullable
    public ArrayList<MoreItem> getMoreItems(@Nullable MoreItemList.Builder itemBuilder) {
        if (itemBuilder != null) {
            MoreItemList.Builder qqBuilder = itemBuilder.addShareQQ("QQ", com.tencent.qqmini.sdk.R.drawable.mini_sdk_channel_qq);
            if (qqBuilder != null) {
                MoreItemList.Builder shortcutBuilder = qqBuilder.addShortcut("添加到桌面", com.tencent.qqmini.sdk.R.drawable.mini_sdk_shortcut);
                if (shortcutBuilder != null) {
                    MoreItemList.Builder restartBuilder = shortcutBuilder.addRestart("重启小程序", com.tencent.qqmini.sdk.R.drawable.mini_sdk_restart_miniapp);
                    if (restartBuilder != null) {
                        MoreItemList.Builder aboutBuilder = restartBuilder.addAbout("关于", com.tencent.qqmini.sdk.R.drawable.mini_sdk_about);
                        if (aboutBuilder != null) {
                            aboutBuilder.addComplaint("举报", com.tencent.qqmini.sdk.R.drawable.mini_sdk_browser_report);
                        }
                    }
                }
            }
        }
        // build is called on the original builder, whatever the chain returned; a null builder
        // yields null.
        return itemBuilder != null ? itemBuilder.build():null;
    }

    /**
     * Same nickname-to-userName fallback as getGameUserInfo. Unlike that method, this one can
     * return null: with no user, or when the chosen field is null.
     */
    @Override
    @Nullable
    public String getNickName() {
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        String nickName = null;
        if (TextUtils.isEmpty(user == null ? null : user.getNickname())) {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                nickName = currentUser.userName;
            }
        } else {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                nickName = currentUser.getNickname();
            }
        }
        return nickName;
    }

    @Override
    @Nullable
    public String getPayAccessToken() {
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        String accessToken = null;
        // A null or empty access token gives null rather than "".
        if (!TextUtils.isEmpty(user == null ? null : user.getWechatAccessToken())) {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                accessToken = currentUser.getWechatAccessToken();
            }
        }
        return accessToken;
    }

    @Override
    @Nullable
    public String getPayOpenId() {
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        String openId = null;
        if (!TextUtils.isEmpty(user == null ? null : user.getWechatOpenId())) {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                openId = currentUser.getWechatOpenId();
            }
        }
        return openId;
    }

    /**
     * Returns the same access token value as getPayAccessToken, under the same emptiness rule.
     */
    @Override
    @Nullable
    public String getPayOpenKey() {
        SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
        String openKey = null;
        if (!TextUtils.isEmpty(user == null ? null : user.getWechatAccessToken())) {
            SystemUserCache currentUser = SystemUserCache.Companion.getCurrentUser();
            if (currentUser != null) {
                openKey = currentUser.getWechatAccessToken();
            }
        }
        return openKey;
    }

    @Override
    public int getPayMode() {
        return 2;
    }

    /**
     * A fixed string, not derived from any runtime value.
     */
    @Override
    @NotNull
    public String getPlatformId() {
        return "2025";
    }

    @Override
    @Nullable
    public String getPlatformQUA() {
        return null;
    }

    @Override
    @NotNull
    public String getSSID() {
        // The IMEI lookup with an "ssid" prefix, so it changes only if that lookup does.
        return "ssid" + SystemUtil.Companion.getImei(BaseApplication.Companion.getApplicationContext());
    }

    @Override
    public int getTbsVersion() {
        // Asks QbSdk for the installed TBS version on each call, using the application context.
        return QbSdk.getTbsVersion(BaseApplication.Companion.getApplicationContext());
    }

    @Override
    public boolean isDebugVersion() {
        return false;
    }

    @Override
    @Nullable
    public String getSoPath() {
        return null;
    }

    /**
     * Levels 2, 3, 4 and 5 map to debug, info, warn and error. Every other value, including 0, 1
     * and negatives, falls to verbose.
     */
    @Override
    public void log(int level, @Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        switch (level) {
            case 2:
                // The throwable is passed only when present, choosing the two- or three-argument
                // Log overload.
                if (tr == null) {
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, tr);
                }
                break;
            case 3:
                if (tr == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, tr);
                }
                break;
            case 4:
                if (tr == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, tr);
                }
                break;
            case 5:
                if (tr == null) {
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, tr);
                }
                break;
            default:
                if (tr == null) {
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, tr);
                }
        }
    }

    @Override
    @Nullable
    public OnAppCloseAction onAppClose(@Nullable MiniAppInfo miniAppInfo, @Nullable Closeable closeable) {
        // A null close action is returned for every app and closeable.
        return null;
    }

    @Override
    public boolean onCapsuleButtonCloseClick(@Nullable IMiniAppContext miniAppContext) {
        return false;
    }

    @Override
    public boolean onCapsuleButtonMoreClick(@Nullable IMiniAppContext miniAppContext) {
        return false;
    }

    /**
     * Logs the file type and path at error level and returns true for every file. The file
     * contents are never read.
     */
    @Override
    public boolean verifyFile(int fileType, @Nullable String filePath) {
        Log.e("Better.Tan", "verifyFile fileType = " + fileType + ",filePath = " + filePath);
        return true;
    }

    @Override
    public void onAppStateChange(@Nullable Context context, @Nullable MiniAppInfo miniAppInfo, int appState) {
        switch (appState) {
            // State 0 checks only the open id; an empty or missing one triggers the warning.
            case 0: {
                SystemUserCache user = SystemUserCache.Companion.getCurrentUser();
                if (TextUtils.isEmpty(user == null ? null : user.getWechatOpenId())) {
                    // Posted through AppBrandTask to the UI thread, since a Toast must be shown
                    // from a looper thread.
                    AppBrandTask.runTaskOnUiThread(() -> {showNotLoggedInToast(context);});
                }
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            // States 1 to 5 are logged at debug level with the app's name and id, either of which
            // may print as "null", and then return.
            case 5: {
                QMLog.d("Better.Tan", (miniAppInfo == null ? null : miniAppInfo.name) + "," + (miniAppInfo == null ? null : miniAppInfo.appId) + ",onAppStateChange " + appState);
                return;
            }
            default:{
                // No break here, so unknown states fall through to the error log below.
                QMLog.i("Better.Tan", "onAppStateChange " + (("unknow appState=") + appState));
            }
        }
        // Reached only from the default branch, because cases 0 through 5 all return.
        QMLog.e("Better.Tan", (miniAppInfo == null ? null : miniAppInfo.name) + "," + (miniAppInfo == null ? null : miniAppInfo.appId) + ",unknown AppState " + appState);
    }

    /**
     * Shows a long toast saying the account is not logged in and game progress will not be saved.
     * It must run on a thread with a looper.
     */
    public final static void showNotLoggedInToast(Context context) {
        Toast.makeText(context, "提醒：账号尚未登录，游戏进度不会保存", Toast.LENGTH_LONG).show();
    }

    @Override
    @NotNull
    public String getAmsAppId() {
        return "";
    }

    @Override
    public boolean needLogin(@Nullable Context context, @Nullable MiniAppInfo miniAppInfo, int type, @Nullable AsyncResult asyncResult) {
        // Reports that login is needed for every type and app; the AsyncResult is never called.
        return true;
    }

    @Override
    public void notifyMiniAppInfo(int state, @Nullable MiniAppInfo miniAppInfo) {
    }

    @Override
    public boolean openChoosePhotoActivity(@Nullable Context context, int count, @Nullable MiniAppProxy.IChoosePhotoListner iChoosePhotoListner) {
        return false;
    }

    @Override
    public boolean openImagePreview(@Nullable Context context, int index, @Nullable List<String> list) {
        return false;
    }

    @Override
    public boolean openLocation(@Nullable Context context, double latitude, double longitude, int scale, @Nullable String name, @Nullable String address) {
        return false;
    }

    @Override
    public void sendData(@Nullable byte[] bytes, @Nullable MiniAppProxy.SenderListener senderListener) {
        // Forwards the bytes and listener unchanged to HttpServer, which then owns completion
        // reporting.
        HttpServer.sendData(bytes, senderListener);
    }

    @Override
    public void setDrawableCallback(@Nullable Drawable drawable, @Nullable MiniAppProxy.IDrawableLoadedCallBack iDrawableLoadedCallBack) {
    }

    @Override
    public boolean openSchema(@Nullable Context context, @Nullable String schema, @Nullable ResultReceiver resultReceiver) {
        return false;
    }

    @Override
    public boolean startBrowserActivity(@Nullable Context context, @Nullable Intent intent) {
        // The context must be an Activity, or the cast throws ClassCastException; a null context
        // passes the cast as null. True is returned once launch returns.
        BaseBrowserFragment.launch((Activity) context, intent);
        return true;
    }

    @Override
    public void muteAudioFocus(@Nullable Context context, boolean mute) {
    }
}
