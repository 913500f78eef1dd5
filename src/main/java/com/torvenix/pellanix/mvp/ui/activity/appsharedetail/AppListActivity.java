/*
 * Shows the user's installed, non-system apps in a searchable list and lets the user pick one to
 * share. initView loads the installed packages on a background thread. convertPackageInfoToAppData
 * turns them into ApkListBean items, filledData tags each item with a first letter, and initData
 * sorts them and wires up the search box and item clicks. A click checks login and network, then
 * isShare sends a hashed identification through the presenter, and the answer comes back in
 * shareIsApp, which posts the chosen apk and closes the screen. The picked item stays in apk
 * between isShare and shareIsApp, and flag tells the click handler whether a position refers to
 * appInfo or to filterDateList.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import app.pinyin.core.util.PinyinUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import com.torvenix.pellanix.mvp.presenter.AppListPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ApkListAdapter;
import com.torvenix.pellanix.util.MD5Util;
import app.widget.ApkLetterComparator;
import com.torvenix.basecommonres.R;
import com.torvenix.downframework.utils.GetAppListUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 分享游戏列表
 */
public class AppListActivity extends SyvimexActivity implements AppListContract.View {
    private AppListContract.Presenter presenter;
    private ApkListAdapter adapter;
    /**
     * True while the search box is empty and the adapter shows appInfo, and false once filtered
     * results are shown, so clicks then read positions from filterDateList. Only the text-change
     * subscriber in initData sets it.
     */
    private boolean flag;
    private Disposable loadDisposable;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    @BindView(com.torvenix.pellanix.help.R.id.app_List)
    RecyclerView recyclerView;
    @BindView(com.torvenix.pellanix.help.R.id.app_search)
    EditText appSearch;

    private List<PackageInfo> infoList;
    /**
     * All loaded apps with their letters filled in, sorted by pinyinComparator in initData;
     * filterData searches this list.
     */
    private List<ApkListBean> appInfo;

    private ApkLetterComparator pinyinComparator;
    /**
     * The item picked in the click handler. isShare hashes its fields, and shareIsApp later fills
     * in its signature MD5 and posts it, so it must not change between those two calls.
     */
    public ApkListBean apk = new ApkListBean();
    /**
     * 根据输入框中的值过滤后的数据
     */
    private List<ApkListBean> filterDateList;

    @BindView(com.torvenix.pellanix.help.R.id.id_appList_progressBar)
    CommonProgressBar progressBar;
    @BindView(com.torvenix.pellanix.help.R.id.tv_search)
    TextView tvSearch;
    @BindView(com.torvenix.pellanix.help.R.id.txt_progress)
    TextView txtProgress;

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        presenter = new AppListPresenter(this);

        actionBar.setMiddleTitle("分享游戏", "#000000");
        actionBar.setBackBtnResource(R.drawable.back_black);

        actionBar.getBackBtn().setOnClickListener(v -> finish());

        if (progressBar != null) {
            progressBar.startProgress();
        }

        // Scanning packages and loading icons and labels run on a new thread, and only the single
        // emitted list is handled on the main thread. loadDisposable lets onDestroy drop that
        // delivery if the screen closes first.
        loadDisposable = Flowable.create((FlowableOnSubscribe<List<ApkListBean>>) subscriber -> {
            infoList = getPackageManager().getInstalledPackages(0);
            List<ApkListBean> dateList = convertPackageInfoToAppData(this, infoList, true);
            subscriber.onNext(dateList);
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateList -> {
                    progressBar.stopAnim();
                    txtProgress.setVisibility(View.GONE);
                    // initData runs only after the data arrives, because it sorts appInfo and its
                    // text subscriber puts appInfo on the adapter.
                    if (dateList != null) {
                        appInfo = filledData(dateList);
                        initData();
                    }
                });
        // The placeholder text view is hidden while the box has focus and shown again when focus
        // leaves, whatever has been typed.
        appSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                tvSearch.setVisibility(View.GONE);
            }else {
                tvSearch.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing stops the load result from reaching views after the activity is gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_list_page);
    }

    @SuppressLint("CheckResult")
    public void initData() {
        pinyinComparator = new ApkLetterComparator();

        //默认按字母排序
        Collections.sort(appInfo, pinyinComparator);

        adapter = new ApkListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so with an
        // empty box the adapter gets appInfo and flag becomes true at once. Later edits either
        // restore the full list or run filterData.
        RxTextView.textChanges(appSearch).debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (charSequence == null || TextUtils.isEmpty(charSequence.toString())) {
                        adapter.setData(appInfo);
                        flag = true;
                    } else {
                        //过滤数据
                        filterData(charSequence.toString());
                        flag = false;
                    }
                });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            // A user id of -1 or an empty token counts as logged out, and then no item is selected
            // and nothing is sent.
            if (systemUserCache.id == -1L || TextUtils.isEmpty(systemUserCache.token)) {
                BMToast.show(this, "请先登录");
                return;
            }
            // position indexes whichever list the adapter currently shows, so flag picks the list
            // to read from.
            if (flag) {
                apk = appInfo.get(position);
            } else {
                apk = filterDateList.get(position);
            }
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(this, "断网了，请检查网络");
                return;
            }
            // On mobile data the user must confirm first. isShare runs only when the dialog
            // callback passes which == 3, and any other value does nothing here.
            if (BmNetWorkUtils.isMobileData()) {
                BMDialogUtils.getDialogTwoBtn(AppListActivity.this, "检测到当前处于移动网络,分享游戏需要上传将消耗流量,是否继续?",
                        "等待WLAN", "继续", (dialog, which) -> {
                            if (which == 3) {
                                isShare();
                            }
                        }).show();
            } else {
                isShare();
            }
        });
        appSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Search and unspecified IME actions both count as a search. An empty box shows a
            // toast and returns false, so the event is not consumed; otherwise the filter runs and
            // true marks the event as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String content = appSearch.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    BMToast.show(this, getString(com.torvenix.pellanix.help.R.string.search_content_null));
                    return false;
                } else {
                    filterData(content);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Shows the progress UI, then adds packageName and an identification to the common params. The
     * identification is the MD5 of the package name, version code, size and user id joined as one
     * string: package pkg.x, version 12, size 3456 and user 42 hash "pkg.x12345642". The
     * presenter's answer arrives in shareIsApp.
     */
    private void isShare() {
        progressBar.startProgress();
        txtProgress.setVisibility(View.VISIBLE);
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("packageName", apk.getPackageName());
        String msg = apk.getPackageName() + apk.getAppVersionCode() + apk.getAppSize() + SystemUserCache.getSystemUserCache().id;
        params.put("identification", com.pellanix.basecommonlib.utils.MD5Util.MD5(msg));
        presenter.shareIsApp(params);
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.app_list_activity;
    }

    /**
     * Builds one ApkListBean for each installed package except this app and system apps. The apk
     * path is publicSourceDir if set and sourceDir otherwise, and a package where both are null is
     * skipped. Icons and labels are loaded through PackageManager, so this runs off the main
     * thread. isFastOpen is copied into every bean, and the returned list may be empty but is
     * never null.
     */
    private List<ApkListBean> convertPackageInfoToAppData(Context context, List<PackageInfo> appPackages, boolean isFastOpen) {
        PackageManager packageManager = context.getPackageManager();
        List<ApkListBean> apps = new ArrayList<>(appPackages.size());

        for (PackageInfo packageInfo : appPackages) {
            //过滤本应用自身与系统应用
            if (context.getApplicationInfo().packageName.equals(packageInfo.packageName) || isSystemApplication(packageInfo)) {
                continue;
            }
            ApplicationInfo appInfo = packageInfo.applicationInfo;

            String path = null;
            if (appInfo.publicSourceDir != null) {
                path = appInfo.publicSourceDir;
            } else {
                path = appInfo.sourceDir;
            }

            // 过滤掉获取不到apk路径信息的app
            if (path == null) {
                continue;
            }

            ApkListBean app = new ApkListBean();
            app.setPackageName(packageInfo.packageName);
            app.setAppVersion(packageInfo.versionName);
            app.setAppVersionCode(packageInfo.versionCode);
            app.setFastOpen(isFastOpen);
            app.setPath(path);
            app.setIcon(appInfo.loadIcon(packageManager));
            app.setName(appInfo.loadLabel(packageManager).toString());
            // The size is read from the same path that was chosen above.
            long length = new File(path).length();
            app.setAppSize((int) length);
            apps.add(app);
        }

        return apps;
    }

    /**
     * 判断一个app是否系统应用
     */
    private static boolean isSystemApplication(PackageInfo packageInfo) {
        // FLAG_SYSTEM marks a system app, but the two package names accepted by isGmsFamilyPackage
        // stay in the list even when they carry the flag.
        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !isGmsFamilyPackage(packageInfo.packageName)) {
            return true;
        }
        return false;
    }

    /**
     * 判断一个包是否属于GMS系列的包，比如Vending GMS等
     */
    public static boolean isGmsFamilyPackage(String packageName) {
        // Exact, case-sensitive match against two fixed package names; every other name, including
        // a subpackage of either one, returns false.
        if (packageName.equals("com.android.vending")) {
            return true;
        }
        if (packageName.equals("com.google.android.gms")) {
            return true;
        }
        return false;
    }

    /**
     * 为列表数据填充拼音首字母
     */
    private List<ApkListBean> filledData(List<ApkListBean> date) {
        // Sorts date in place by ApkListBean's natural order, then sets each bean's letters from
        // the first character of its pinyin conversion. A conversion starting with q gives Q, and
        // one starting with a digit or symbol gives #. Any exception also gives #, for example
        // substring(0, 1) failing on an empty conversion. The same bean objects are returned in a
        // new list.
        List<ApkListBean> mSortList = new ArrayList<>();
        Collections.sort(date);
        for (int i = 0; i < date.size(); i++) {
            //获取app name进行转换
            ApkListBean apk = date.get(i);
            try {
                String pinyin = PinyinUtils.toPinyin(date.get(i).getName(), "/").trim();
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    apk.setLetters(sortString.toUpperCase());
                } else {
                    apk.setLetters("#");
                }
            } catch (Exception e) {
                apk.setLetters("#");
            }
            mSortList.add(apk);

        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty filterStr makes the result appInfo itself, so the sort below reorders appInfo
        // in place. Otherwise a name matches if it contains filterStr, or if its pinyin starts
        // with filterStr as it is, lower-cased or upper-cased. For example, typing WEI matches a
        // name whose pinyin begins wei, because the upper-cased form starts with WEI.
        filterDateList = new ArrayList<ApkListBean>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = appInfo;
        } else {
            filterDateList.clear();
            for (ApkListBean sortModel : appInfo) {
                String name = sortModel.getName();
                if (name.contains(filterStr) || PinyinUtils.toPinyin(name, "/").startsWith(filterStr)
                        || PinyinUtils.toPinyin(name, "/").toLowerCase().startsWith(filterStr)
                        || PinyinUtils.toPinyin(name, "/").toUpperCase().startsWith(filterStr)
                ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.setData(filterDateList);
    }

    @Override
    public void shareIsApp(DataObject dataObject) {
        // The progress UI is hidden for every answer, including null. Status 1 fills in the apk's
        // signature MD5 from its path, posts the bean on the default EventBus and closes the list;
        // any other status shows the server's message.
        progressBar.stopAnim();
        txtProgress.setVisibility(View.GONE);
        if (dataObject != null) {
            if (dataObject.getStatus() == 1) {
                apk.setMd5(GetAppListUtils.getSingInfo(this, apk.getPath(), "MD5"));
                EventBus.getDefault().post(apk);
                finish();
            } else {
                BMToast.show(this, dataObject.getMsg());
            }
        }
    }
}
