/*
 * Manages awaken ads. A server-supplied PullLiveAd holds a list of PullAdBean entries, and each
 * entry opens an installed app through a deeplink. The config is cached in a local file and in
 * _pullLiveAd. updateAdConfig compares the file's data_version with the server's config versions
 * to decide whether to fetch it again. Per-entry completion counts are stored as JSON in
 * AwakeAdControl together with an action time; once that time is not today, the counts are treated
 * as empty. getValidePullLifeAd cycles through the list from the last pick, and
 * reportPullLiveAdComplete increments a count and sends a trace event.
 */
package com.galrenex.leto.game.base.be;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.api.be.AdDotManager;
import com.galrenex.leto.game.base.api.be.bean.AdReportEvent;
import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.galrenex.leto.game.base.be.bean.mgc.VideoBean;
import com.galrenex.leto.game.base.be.bean.pulllive.PullAdBean;
import com.galrenex.leto.game.base.be.bean.pulllive.PullLiveAd;
import com.galrenex.leto.game.base.db.AwakeAdControl;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.listener.IAwakenAdListener;
import com.galrenex.leto.game.base.mgc.bean.VersionConfig;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.LetoFileUtil;
import com.galrenex.leto.game.base.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PullLiveAdManager
{
    /**
     * The file name that getLocalPullAdConfig and loadPullLiveAdFromServer use, written there as
     * the literal string.
     */
    public static final String LETO_PULL_LIFE_AD_FILE = "__leto_pull_ad_config";
    public static final String TAG;
    /**
     * Static and shared by every caller. A value of -1 means nothing has been picked yet, so the
     * next search starts at index 0; it is reset to -1 whenever the list is missing or empty.
     */
    public static int _lastAwakeAdIndex;
    /**
     * Created lazily by getInstance or init; only init is synchronized.
     */
    public static PullLiveAdManager mInstant;
    public PullLiveAd _pullLiveAd;
    
    static {
        TAG = "PullLiveAdManager";
        PullLiveAdManager._lastAwakeAdIndex = -1;
    }
    
    /**
     * AwakeAdControl is initialised before anything reads it. When the feature flag is off,
     * nothing is loaded and _pullLiveAd stays null. A missing local file starts a server fetch
     * with data version 0. When a file exists but the stored counts are not from today, the stored
     * active config is cleared.
     */
    public PullLiveAdManager(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        AwakeAdControl.init(applicationContext);
        if (!MGCSharedModel.show_pull_life_ad) {
            return;
        }
        if (!this.loadLocalAdConfig(applicationContext)) {
            this.loadPullLiveAdFromServer(applicationContext, null);
            return;
        }
        if (resetActiveAwakeList()) {
            AwakeAdControl.saveActiveAdConfig("");
        }
    }
    
    /**
     * The one deeplink URL fills deeplinkUrl, alternateClickUrl, clickUrl and the video end URL.
     * The first VideoBean is replaced by the filled one below.
     */
    public static MgcAdBean convertMgcAdBean(final PullAdBean pullAdBean) {
        if (pullAdBean == null) {
            return null;
        }
        final MgcAdBean mgcAdBean = new MgcAdBean();
        mgcAdBean.posId = String.valueOf(pullAdBean.awaken_id);
        mgcAdBean.dappPkgName = pullAdBean.awaken_packagename;
        mgcAdBean.video = new VideoBean();
        mgcAdBean.deeplinkUrl = pullAdBean.awaken_deeplink_url;
        mgcAdBean.alternateClickUrl = pullAdBean.awaken_deeplink_url;
        mgcAdBean.isAwakeAd = true;
        mgcAdBean.clickUrl = pullAdBean.awaken_deeplink_url;
        mgcAdBean.adIconUrl = pullAdBean.awaken_icon;
        mgcAdBean.adTitle = pullAdBean.awaken_name;
        mgcAdBean.adSubtitle = pullAdBean.awaken_desc;
        final VideoBean video = new VideoBean();
        video.title = pullAdBean.awaken_name;
        video.desc = pullAdBean.awaken_desc;
        video.videourl = pullAdBean.awaken_ad_video;
        video.endurl = pullAdBean.awaken_deeplink_url;
        mgcAdBean.video = video;
        return mgcAdBean;
    }
    
    /**
     * A non-empty stored active config wins and is parsed into _pullLiveAd, ignoring the argument;
     * otherwise a non-null argument is used. A parse error leaves _pullLiveAd unchanged.
     */
    private void fallbackAdConfig(final Context context, final PullLiveAd pullLiveAd) {
        try {
            final String activeAdConfig = AwakeAdControl.getActiveAdConfig();
            if (!TextUtils.isEmpty(activeAdConfig)) {
                this._pullLiveAd = (PullLiveAd)new Gson().fromJson(activeAdConfig, new TypeToken<PullLiveAd>() {}.getType());
                LetoTrace.d(PullLiveAdManager.TAG, "skip pull ad policy.");
            }
            else if (pullLiveAd != null) {
                this._pullLiveAd = pullLiveAd;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public static PullLiveAdManager getInstance(final Context context) {
        if (PullLiveAdManager.mInstant == null) {
            PullLiveAdManager.mInstant = new PullLiveAdManager(context);
        }
        return PullLiveAdManager.mInstant;
    }
    
    /**
     * Returns null when the file is missing or empty, or when parsing throws.
     */
    public static PullLiveAd getLocalPullAdConfig(final Context context) {
        try {
            final String loadStringFromFile = LetoFileUtil.loadStringFromFile(context, "__leto_pull_ad_config");
            if (!TextUtils.isEmpty(loadStringFromFile)) {
                return (PullLiveAd)new Gson().fromJson(loadStringFromFile, new TypeToken<PullLiveAd>() {}.getType());
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
    
    /**
     * The flag b adds a live-day window: an entry is valid only when begin_liveday <= userLiveDay
     * <= begin_liveday + life_count. For example, begin 3 with life_count 5 accepts days 3 to 8
     * and rejects day 9. The entry's app must also be installed.
     */
    private PullAdBean getValidePullAd(final Context context, final PullAdBean pullAdBean, final List<PullAdBean> list, final boolean b) {
        if (pullAdBean == null) {
            return null;
        }
        if (b) {
            final int userLiveDay = MGCSharedModel.userLiveDay;
            final int begin_liveday = pullAdBean.begin_liveday;
            if (userLiveDay < begin_liveday) {
                LetoTrace.d(PullLiveAdManager.TAG, "live day small begin_liveday");
                return null;
            }
            if (userLiveDay > begin_liveday + pullAdBean.life_count) {
                LetoTrace.d(PullLiveAdManager.TAG, "live day exceed a limiting range");
                return null;
            }
        }
        if (!TextUtils.isEmpty(pullAdBean.getAwaken_packagename()) && BaseAppUtil.isInstallApp(context, pullAdBean.getAwaken_packagename())) {
            if (list != null && list.size() > 0) {
                PullAdBean pullAdBean2 = null;
                int n = 0;
                while (true) {
                    if (n >= list.size()) {
                        break;
                    }
                    // Only the first stored record with the same awaken_id is used.
                    if (pullAdBean.getAwaken_id() == list.get(n).getAwaken_id()) {
                        pullAdBean2 = list.get(n);
                        break;
                    }
                    ++n;
                }
                if (pullAdBean2 != null) {
                    // The stored record carries today's completion count from
                    // reportPullLiveAdComplete. With day_count 3, counts 0 to 2 pass and 3 rejects
                    // the entry.
                    if (pullAdBean2.getDay_count() > pullAdBean2.getDay_complete_number()) {
                        return pullAdBean;
                    }
                    LetoTrace.d(PullLiveAdManager.TAG, "the pull task was finish today: " + pullAdBean.getAwaken_name());
                    return null;
                }
                // No stored record for this id means it has not been completed today, so it is
                // valid.
                return pullAdBean;
            }
            // With no stored list at all, the entry's own count fields decide.
            if (pullAdBean.getDay_count() > pullAdBean.getDay_complete_number()) {
                return pullAdBean;
            }
            LetoTrace.d(PullLiveAdManager.TAG, "the pull task was finish today: " + pullAdBean.getAwaken_name());
            return null;
        }
        else {
            LetoTrace.d(PullLiveAdManager.TAG, "the package name was not installed: " + pullAdBean.getAwaken_packagename());
            return null;
        }
    }
    
    public static synchronized void init(final Context context) {
        if (PullLiveAdManager.mInstant == null) {
            PullLiveAdManager.mInstant = new PullLiveAdManager(context);
        }
    }
    
    /**
     * Returns an empty list when nothing is stored or parsing throws.
     */
    public static final List<PullAdBean> loadActiveAwakeListData(final Context context) {
        List<PullAdBean> list = new ArrayList<PullAdBean>();
        final String activeAdConfig = AwakeAdControl.getActiveAdConfig();
        if (!TextUtils.isEmpty(activeAdConfig)) {
            try {
                list = (List<PullAdBean>)new Gson().fromJson(activeAdConfig, new TypeToken<List<PullAdBean>>() {}.getType());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return list;
    }
    
    private boolean loadLocalAdConfig(final Context context) {
        return (this._pullLiveAd = getLocalPullAdConfig(context)) != null;
    }
    
    /**
     * Uses the server config versions already cached in MGCSharedModel if present, and otherwise
     * fetches them. If that fetch fails, the pull-live config is fetched anyway. updateAdConfig
     * passes false, so the fallback branch in postConfigVersion is skipped on that path.
     */
    private void loadPullLiveAdConfig(final Context context, final boolean b) {
        final PullLiveAd pullLiveAdConfig = getLocalPullAdConfig(context);
        long data_version = 0L;
        if (pullLiveAdConfig != null) {
            data_version = pullLiveAdConfig.getData_version();
            LetoTrace.d(PullLiveAdManager.TAG, "default pull live ad policy: " + new Gson().toJson(pullLiveAdConfig));
        }
        final long n = data_version;
        final List<VersionConfig> app_config_versions = MGCSharedModel.app_config_versions;
        if (app_config_versions != null) {
            this.postConfigVersion(context, n, app_config_versions, pullLiveAdConfig, b);
        }
        else {
            MGCApiUtil.getConfigVersionNew(context, new HttpCallbackDecode<List<VersionConfig>>(context, null) {
                @Override
                public void onDataSuccess(final List<VersionConfig> list) {
                    PullLiveAdManager.this.postConfigVersion(context, n, list, pullLiveAdConfig, b);
                }
                
                @Override
                public void onFailure(final String s, final String message) {
                    super.onFailure(s, message);
                    PullLiveAdManager.this.loadPullLiveAdFromServer(context, pullLiveAdConfig);
                }
            });
        }
    }
    
    /**
     * Refetches when version key 4 on the server differs enough from the local version n for
     * needUpdateOnConfig to say so, and also when the check throws.
     */
    private void postConfigVersion(final Context context, final long n, final List<VersionConfig> list, final PullLiveAd pullLiveAd, final boolean b) {
        try {
            if (MGCApiUtil.needUpdateOnConfig(list, n, 4)) {
                this.loadPullLiveAdFromServer(context, pullLiveAd);
            }
            else if (b) {
                this.fallbackAdConfig(context, pullLiveAd);
            }
        }
        catch (Throwable t) {
            this.loadPullLiveAdFromServer(context, pullLiveAd);
        }
    }
    
    /**
     * Returns true when no action time is stored (0) or the last action was on another day. For
     * example, an action yesterday gives true, and callers then treat every count as 0.
     */
    public static final boolean resetActiveAwakeList() {
        final long actionTime = AwakeAdControl.getActionTime();
        final long currentTimeMillis = System.currentTimeMillis();
        boolean b = false;
        if (actionTime != 0L) {
            b = TimeUtil.isSameDay(currentTimeMillis, actionTime);
        }
        return actionTime == 0L || !b;
    }
    
    /**
     * An empty JSON string is not saved.
     */
    public static final void saveActiveAwakeList(final Context context, final List<PullAdBean> list) {
        final String json = new Gson().toJson(list);
        if (!TextUtils.isEmpty(json)) {
            try {
                AwakeAdControl.saveActiveAdConfig(json);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Stores a list of MgcAdBean through saveAdConfig, which is separate from the active list that
     * saveActiveAwakeList writes.
     */
    public static final void saveAwakeList(final Context context, final List<MgcAdBean> list) {
        final String json = new Gson().toJson(list);
        if (!TextUtils.isEmpty(json)) {
            try {
                AwakeAdControl.saveAdConfig(json);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Loads the file lazily if memory is empty, then matches s against each awaken_id written in
     * decimal, ignoring case.
     */
    public PullAdBean getPullAdBeanById(final Context context, final String s) {
        if (!MGCSharedModel.show_pull_life_ad) {
            return null;
        }
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (this._pullLiveAd == null) {
            this._pullLiveAd = getLocalPullAdConfig(context);
        }
        if (this._pullLiveAd == null) {
            return null;
        }
        final List<PullAdBean> awaken_list = this._pullLiveAd.getAwaken_list();
        if (awaken_list == null || awaken_list.size() == 0) {
            return null;
        }
        for (int i = 0; i < awaken_list.size(); ++i) {
            final PullAdBean pullAdBean = awaken_list.get(i);
            if (s.equalsIgnoreCase(String.valueOf(pullAdBean.getAwaken_id()))) {
                return pullAdBean;
            }
        }
        return null;
    }
    
    @Keep
    public PullAdBean getValidePullLifeAd(final Context context) {
        return this.getValidePullLifeAd(context, false);
    }
    
    @Keep
    public PullAdBean getValidePullLifeAdOnLiveDay(final Context context) {
        return this.getValidePullLifeAd(context, true);
    }
    
    /**
     * Sends data version 0 when there is no config. On success, the file is written only for a
     * non-null result, but _pullLiveAd is always assigned, so a null response clears the in-memory
     * config. Failures are ignored.
     */
    public void loadPullLiveAdFromServer(final Context context, final PullLiveAd pullLiveAd) {
        long data_version;
        if (pullLiveAd != null) {
            data_version = pullLiveAd.getData_version();
        }
        else {
            data_version = 0L;
        }
        MGCApiUtil.getPullLiveTask(context, data_version, new IAwakenAdListener() {
            @Override
            public void onFail(final int n, final String s) {
            }
            
            @Override
            public void onSuccess(final PullLiveAd pullLiveAd) {
                try {
                    if (pullLiveAd != null) {
                        LetoFileUtil.saveJson(context, new Gson().toJson(pullLiveAd), "__leto_pull_ad_config");
                    }
                    PullLiveAdManager.this._pullLiveAd = pullLiveAd;
                }
                catch (Throwable t) {}
            }
        });
    }
    
    @Keep
    public void reportPullLiveAdComplete(final Context context, final PullAdBean pullAdBean) {
        this.reportPullLiveAdComplete(context, pullAdBean, BaseAppUtil.getChannelID(context));
    }
    
    /**
     * Returns true only after startActivity returns without throwing; any exception is printed and
     * gives false.
     */
    @Keep
    public boolean showPullLiveAd(final Context context, final PullAdBean pullAdBean) {
        if (!MGCSharedModel.show_pull_life_ad) {
            return false;
        }
        if (pullAdBean == null) {
            return false;
        }
        final String awaken_deeplink_url = pullAdBean.getAwaken_deeplink_url();
        if (TextUtils.isEmpty(awaken_deeplink_url)) {
            return false;
        }
        LetoTrace.d(PullLiveAdManager.TAG, "open deeplink: " + awaken_deeplink_url);
        try {
            final LetoAdInfo adInfo = new LetoAdInfo();
            adInfo.setAdsourceId(String.valueOf(pullAdBean.getAwaken_id()));
            adInfo.setAdPlaceId(String.valueOf(pullAdBean.getAwaken_id()));
            adInfo.setRequestTag(String.valueOf(System.currentTimeMillis()));
            final Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(268435456);
            intent.setData(Uri.parse(awaken_deeplink_url));
            context.startActivity(intent);
            return true;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
    
    public void updateAdConfig(final Context context) {
        this.loadPullLiveAdConfig(context, false);
    }
    
    /**
     * The search starts just after the last picked index and wraps around. For example, with size
     * 4 and a last index of 2, it checks 3, then 0, 1 and 2. A last index of -1 stays -1 after %
     * in Java, which sends the search to the plain scan from 0.
     */
    @Keep
    public PullAdBean getValidePullLifeAd(final Context context, final boolean b) {
        if (!MGCSharedModel.show_pull_life_ad) {
            LetoTrace.d(PullLiveAdManager.TAG, "pull life is disable");
            return null;
        }
        if (this._pullLiveAd == null) {
            LetoTrace.d(PullLiveAdManager.TAG, "no pull ad");
            PullLiveAdManager._lastAwakeAdIndex = -1;
            return null;
        }
        if (this._pullLiveAd.getAwaken_list() == null || this._pullLiveAd.getAwaken_list().size() == 0) {
            LetoTrace.d(PullLiveAdManager.TAG, "no pull ad");
            PullLiveAdManager._lastAwakeAdIndex = -1;
            return null;
        }
        // When the counts are not from today, an empty list is used, so each entry is judged on
        // its own count fields.
        final List<PullAdBean> loadActiveAwakeListData = resetActiveAwakeList() ? new ArrayList<PullAdBean>() : loadActiveAwakeListData(context);
        final int lastAwakeAdIndex = PullLiveAdManager._lastAwakeAdIndex;
        final List<PullAdBean> awaken_list = this._pullLiveAd.getAwaken_list();
        final int size = awaken_list.size();
        int lastAwakeAdIndex2 = lastAwakeAdIndex % size;
        if (lastAwakeAdIndex2 > size - 1) {
            lastAwakeAdIndex2 = 0;
        }
        if (lastAwakeAdIndex2 == -1) {
            int n = 0;
            while (true) {
                if (n >= size) {
                    return null;
                }
                final PullAdBean pullAdBean = this.getValidePullAd(context, awaken_list.get(n), loadActiveAwakeListData, b);
                if (pullAdBean != null) {
                    PullLiveAdManager._lastAwakeAdIndex = n;
                    return pullAdBean;
                }
                ++n;
            }
        }
        else {
            // The wrap-around loop below runs to n2, so it also re-checks the previously picked
            // index last. This lets a single valid entry be returned again.
            final int n2 = lastAwakeAdIndex2 + 1;
            int i = n2;
            while (i < size) {
                final PullAdBean pullAdBean2 = this.getValidePullAd(context, awaken_list.get(i), loadActiveAwakeListData, b);
                if (pullAdBean2 != null) {
                    PullLiveAdManager._lastAwakeAdIndex = i;
                    return pullAdBean2;
                }
                ++i;
            }
            PullAdBean value3 = null;
            if (value3 == null) {
                int j = 0;
                while (true) {
                    if (j >= n2) {
                        value3 = null;
                        break;
                    }
                    value3 = this.getValidePullAd(context, awaken_list.get(j), loadActiveAwakeListData, b);
                    if (value3 != null) {
                        PullLiveAdManager._lastAwakeAdIndex = j;
                        break;
                    }
                    ++j;
                }
            }
            return value3;
        }
    }
    
    /**
     * Counts are kept per awaken_id for the current day. The first completion of the day starts a
     * new list with this bean at count 1. The passed bean's day_complete_number is changed in
     * place.
     */
    @Keep
    public void reportPullLiveAdComplete(final Context context, final PullAdBean pullAdBean, final String s) {
        if (!MGCSharedModel.show_pull_life_ad) {
            return;
        }
        if (pullAdBean == null) {
            return;
        }
        final List<PullAdBean> loadActiveAwakeListData = resetActiveAwakeList() ? new ArrayList<PullAdBean>() : loadActiveAwakeListData(context);
        if (loadActiveAwakeListData == null || loadActiveAwakeListData.size() == 0) {
            final ArrayList<PullAdBean> saveActiveAwakeList = new ArrayList<PullAdBean>();
            pullAdBean.setDay_complete_number(1);
            saveActiveAwakeList.add(pullAdBean);
            saveActiveAwakeList(context, saveActiveAwakeList);
        }
        else {
            PullAdBean o = null;
            for (final PullAdBean pullAdBean2 : loadActiveAwakeListData) {
                if (pullAdBean2.getAwaken_id() == pullAdBean.getAwaken_id()) {
                    // An existing record gets one added to its count; for example, 2 becomes 3.
                    pullAdBean2.setDay_complete_number(1 + pullAdBean2.getDay_complete_number());
                    o = pullAdBean2;
                    break;
                }
            }
            if (o == null) {
                pullAdBean.setDay_complete_number(1);
                loadActiveAwakeListData.add(pullAdBean);
            }
            saveActiveAwakeList(context, loadActiveAwakeListData);
        }
        // Storing the action time now makes resetActiveAwakeList return false for the rest of the
        // day, so the counts saved above keep applying.
        AwakeAdControl.saveActionTime(System.currentTimeMillis());
        final LetoAdInfo adInfo = new LetoAdInfo();
        adInfo.setAdsourceId(String.valueOf(pullAdBean.getAwaken_id()));
        adInfo.setAdPlaceId(String.valueOf(pullAdBean.getAwaken_id()));
        adInfo.setRequestTag(String.valueOf(System.currentTimeMillis()));
        String channelID = s;
        // An empty channel argument falls back to the app's own channel ID.
        if (TextUtils.isEmpty(s)) {
            channelID = BaseAppUtil.getChannelID(context);
        }
        AdDotManager.reportAdTrace(context, adInfo, AdReportEvent.LETO_AD_PULL_LIFE_SCCUCESS.getValue(), 16, channelID);
    }
}
