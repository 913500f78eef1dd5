/*
 * Shows a searchable, pinyin-sorted list of apps with an alphabet side bar and a multi-select
 * mode, then returns the checked apps and closes. A caller opens it through gotoListsApp with the
 * previously chosen items. onCreate binds the views around an empty list and starts a presenter.
 * The ListAppView callbacks startLoading and loadFinish then show a loading layer and fill
 * sourceDateList, which the search box filters and the side bar scrolls through. Confirming the
 * selection posts lightweight app records on EventBus, keeps their icons in a static map and
 * finishes the activity.
 */
package com.fennonor.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvimex.bean.AppInfoLite;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.sortrecyclerview.ClearEditText;
import com.pellanix.basecommonlib.widget.sortrecyclerview.SideBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.torvenix.pellanix.help.R;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.abs.nestedadapter.SortAdapter;
import com.fennonor.vs.AppInfo;
import com.fennonor.widgets.PinyinComparator;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ListAppsActivity extends ModifierActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ListAppContract.ListAppView {

    public Button appsAdd;
    /**
     * 根据拼音来排列列表里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    /**
     * 右侧边栏导航区域
     */
    private SideBar sideBar;
    /**
     * 显示字母
     */
    private TextView tvDialog;
    /**
     * 包含所有的应用程序信息
     */
    private List<AppInfo> sourceDateList = new ArrayList<>();

    private ClearEditText mClearEditText;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private LinearLayout appsBottom;
    private RelativeLayout dataParent;
    private LoadService mLoadService;
    /**
     * 之前选择过的item
     */
    private Map<String, String> hasItem;
    private ListAppContract.ListAppPresenter mPresenter;
    private SyvimexActionBar syvimexActionBar;

    /**
     * Icons keyed by package name, filled by GoHome because each AppInfoLite is built without an
     * icon; being static, entries outlive this activity, and a repeated package name overwrites
     * the earlier icon.
     */
    public static Map<String, Drawable> icons = new HashMap<>();

    /**
     * Starts this screen for a result with request code 5; the map travels in the extras under
     * "hasItem" and must be a Serializable implementation, or the cast throws.
     */
    public static void gotoListsApp(Activity activity, Map<String, String> map) {
        Intent intent = new Intent(activity, ListAppsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hasItem", (Serializable) map);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * For each chosen app, stores its icon and builds an AppInfoLite from package name, path, name
     * and fastOpen, then posts the whole list on the default EventBus and finishes the given
     * activity; an empty selection still posts an empty list.
     */
    public static void GoHome(List<AppInfo> date, Activity activity) {
        List<AppInfoLite> appInfoLites = new ArrayList<>(date.size());
        for (AppInfo appInfo : date) {
            icons.put(appInfo.packageName, appInfo.icon);
            appInfoLites.add(new AppInfoLite(appInfo.packageName, appInfo.path, appInfo.name.toString(), appInfo.fastOpen));
        }
        EventBus.getDefault().post(appInfoLites);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and above get a transparent immersive status bar, API 19 to 22 fall back to the
        // translucent status flag, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, Color.TRANSPARENT, 0);
            StatusCompatUtils.setImmersiveStatusBar(this, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_list_apps);

        // Assumes launch through gotoListsApp: without extras, getExtras returns null and this
        // line throws.
        hasItem = (Map<String, String>) getIntent().getExtras().getSerializable("hasItem");
        bindViews();

        // Runs after bindViews so the adapter, layout manager and recycler view already exist when
        // the view callbacks below use them.
        new ListAppPresenterImpl(getActivity(), this, null).start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume already records a page start under getClassName, so each resume records
        // two page starts, this one with a prefixed label; onPause mirrors this with two page
        // ends.
        TCAgent.onPageStart(this, "进入" + getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "离开" + getClassName());
    }

    @Override
    public String getClassName() {
        // The app version name plus a fixed page label, used by TCAgent both as the page name and
        // as the event category.
        return AppVersionUtil.getAppVersionName(this) + "待添加列表页";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apps_add) {
            TCAgent.onEvent(this, getClassName(), "确认添加按钮被点击");
            GoHome(adapter.getCheckedList(), ListAppsActivity.this);
        }
    }

    private void bindViews() {
        appsBottom = findViewById(R.id.apps_bottom);
        appsAdd = findViewById(R.id.apps_add);
        sideBar = findViewById(R.id.apps_sideBar);
        tvDialog = findViewById(R.id.apps_dialog);
        dataParent = findViewById(R.id.data_parent);
        syvimexActionBar = findViewById(R.id.apps_header);
        syvimexActionBar.setMiddleTitle(com.torvenix.shahe.R.string.mod_app_name, "#000000");
        syvimexActionBar.setActionBarBackgroundColor("#ffffff");
        syvimexActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        syvimexActionBar.setCheckBoxText(getString(com.torvenix.shahe.R.string.checks), com.torvenix.braroria.R.color.black_000000);
        syvimexActionBar.getCheckBox().setButtonDrawable(null);
        syvimexActionBar.getBackBtn().setOnClickListener(v -> {
            TCAgent.onEvent(ListAppsActivity.this, ListAppsActivity.this.getClassName(), "返回按钮被点击");
            ListAppsActivity.this.finish();
        });
        syvimexActionBar.getCheckBox().setOnCheckedChangeListener(this);
        //设置显示字母的弹出框
        sideBar.setTextView(tvDialog);
        //底部添加监听
        appsAdd.setOnClickListener(this);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 is skipped and the list does not move; otherwise the first item
                // with that letter is scrolled to the top with no offset.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
        pinyinComparator = new PinyinComparator();
        mRecyclerView = findViewById(R.id.apps_recyclerview);
        // sourceDateList is still empty here, so the adapter starts out empty and is refilled by
        // loadFinish.
        Collections.sort(sourceDateList, pinyinComparator);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new SortAdapter(this, sourceDateList, hasItem);
        mRecyclerView.setAdapter(adapter);

        mClearEditText = findViewById(R.id.apps_search_edit);
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no apps loaded, toggling the check box changes nothing else: the label, the bottom
        // bar and the adapter keep their state.
        if (sourceDateList.size() > 0) {
            // Checked enters selection mode: the label switches to the cancel text and the bottom
            // bar holding the add button appears; unchecking reverses both.
            if (isChecked) {
                TCAgent.onEvent(this, getClassName(), "多选按钮被点击");
                syvimexActionBar.getCheckBox().setText(getString(com.torvenix.basecommonres.R.string.no));
                appsBottom.setVisibility(View.VISIBLE);
            } else {
                TCAgent.onEvent(this, getClassName(), "取消多选按钮被点击");
                syvimexActionBar.getCheckBox().setText(getString(com.torvenix.shahe.R.string.checks));
                appsBottom.setVisibility(View.GONE);
            }
            adapter.updateItemStatus(isChecked);
        }
    }

    /**
     * 为列表数据填充首字母
     */
    private List<AppInfo> filledData(List<AppInfo> dates) {
        // Sorts the incoming list in place by AppInfo's natural order, then sets each entry's
        // index letter and collects the same objects, in that order, into a new list.
        List<AppInfo> mSortList = new ArrayList<>();
        Collections.sort(dates);
        for (int i = 0; i < dates.size(); i++) {
            AppInfo sortModel = dates.get(i);
            //汉字转换成拼音
            try {
                // The letter is the upper-cased first character of the slash-joined pinyin. A name
                // "maps" gives "M", while a name starting with '3' gives "3", which fails the A–Z
                // test and becomes "#". An empty name makes substring throw, and the catch also
                // assigns "#".
                String pinyin = Pinyin.toPinyin(dates.get(i).getName().toString(), "/").trim().substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (pinyin.matches("[A-Z]")) {
                    sortModel.setLetters(pinyin.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
            } catch (Exception e) {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {
        // An empty query reuses sourceDateList itself rather than a copy, so the sort below
        // reorders the stored list in place.
        List<AppInfo> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (int i = 0; i < sourceDateList.size(); i++) {
                AppInfo sortModel = sourceDateList.get(i);
                String name = sortModel.getName().toString();
                // A name matches if it contains the query as typed, or if its pinyin form starts
                // with the query in its original, lower or upper case; for example, "wei" matches
                // a name whose pinyin form is "WEI/XIN" through the lower-case comparison.
                if (name.contains(filterStr) || Pinyin.toPinyin(name, "/").startsWith(filterStr)
                        || Pinyin.toPinyin(name, "/").toLowerCase().startsWith(filterStr)
                        || Pinyin.toPinyin(name, "/").toUpperCase().startsWith(filterStr)
                ) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Only the adapter receives the filtered list; sourceDateList keeps every loaded app, so
        // shortening the query brings entries back.
        adapter.updateList(filterDateList);
    }

    @Override
    public void startLoading() {
        // Registers the LoadSir layer over dataParent only on the first call; later calls reuse it
        // and just hide the list again.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(dataParent, null);
        }
        mRecyclerView.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFinish(List<AppInfo> data) {
        // After a fixed two-second delay, on the main thread, the loading layer switches to the
        // empty callback when data is empty or to the content otherwise. This is skipped if
        // startLoading never registered the layer, and the list below is filled at once without
        // waiting for the delay.
        Flowable.timer(2, TimeUnit.SECONDS).onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long together) throws Exception {
                        if (mLoadService != null) {
                            if (ObjectUtils.isEmpty(data)) {
                                mLoadService.showCallback(EmptyCallback.class);
                            } else {
                                mLoadService.showSuccess();
                            }

                        }
                    }
                });
        // filledData sets letters on the same AppInfo objects and returns them in a new list; that
        // list is sorted by pinyin and is the one stored below.
        List<AppInfo> sortedData = filledData(data);
        Collections.sort(sortedData, pinyinComparator);
        // Replacing sourceDateList makes later searches and the multi-select toggle work on the
        // loaded apps.
        sourceDateList = sortedData;
        adapter.updateList(sortedData);
        mRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(ListAppContract.ListAppPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
