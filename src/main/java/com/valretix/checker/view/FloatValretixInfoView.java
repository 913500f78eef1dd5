/*
 * An overlay panel with a row of three tab buttons above a scroll area that shows one content view
 * at a time. The constructor copies the views and options from the builder, prepares window layout
 * params, builds the tab row and selects the check tab, which runs the package check at once. The
 * window is added to the WindowManager only on the first onShow, and isFirstShow records whether
 * it is attached. Every receive method may be called from any thread, because it posts its update
 * to the main looper; the content views are therefore touched only on the main thread.
 */
package com.valretix.checker.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valretix.checker.bean.CacheBean;
import com.valretix.checker.bean.LogBean;
import com.valretix.checker.view.info.AppInfoView;
import com.valretix.checker.view.info.CheckView;
import com.valretix.checker.view.info.ConfigView;
import com.valretix.checker.view.info.LogView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 浮动弹窗
 * Tips: 该弹窗会随着全局的而创建移动而隐藏或显示
 */
@SuppressWarnings("ALL")
public class FloatValretixInfoView extends IFloatView implements IValretixInfoView {

    /**
     * Keys into mButtons and the values held by mSelectButton; each of the three tabs is
     * registered under one of them.
     */
    public static final int BUTTON_TAG_CHECK = -1;
    public static final int BUTTON_TAG_CALL_LOG = -2;
    public static final int BUTTON_TAG_AD_CACHE = -3;
    /**
     * Shared timestamp formatter, used only inside runnables that run on the main looper.
     */
    public static final SimpleDateFormat sSimpleDateFormat =
            new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    //最外层容器
    public FrameLayout mRootContainer;
    //这个是外围的承载；
    public LinearLayout mWrapperContainer;
    public FloatInfoBuilder mBuilder;
    public WindowManager mWindowManager;
    public WindowManager.LayoutParams mLayoutParams;
    public CheckView mCheckView;
    public LogView mLogView;
    public ConfigView mConfigView;
    public AppInfoView mAppInfoView;
    public ScrollView mScrollLayout;
    public LinearLayout mInfoLayoutContain;
    /**
     * True while the root container is not attached to the WindowManager; dismissal sets it back
     * to true so the next onShow adds the window again.
     */
    public boolean isFirstShow = true;
    /**
     * Starts on the check tab, so the constructor's first clickButton resets that tab and then
     * selects the same one again.
     */
    public int mSelectButton = BUTTON_TAG_CHECK;
    public SparseArray<Button> mButtons = new SparseArray<>();
    /**
     * The content view currently inside mInfoLayoutContain, or null before the first tab
     * selection.
     */
    public View currentView;
    /**
     * Bound to the main looper, so posted runnables update views on the UI thread whatever thread
     * the receive method was called on.
     */
    public Handler mConveyInfoHandler = new Handler(Looper.getMainLooper());
    // 是否有权限
    public boolean hasWindowPermission = true;

    public FloatValretixInfoView(FloatInfoBuilder builder) {
        this.mBuilder = builder;
        Context context = builder.context;
        // Any failure during the permission check is swallowed and leaves the default of true.
        try {
            hasWindowPermission = checkPermission(context,
                    "android.permission.SYSTEM_ALERT_WINDOW", context.getPackageName());
        } catch (Throwable e) {
        }
        // These are the instances build just created, so the panel and the builder share the same
        // view objects.
        mCheckView = mBuilder.checkView;
        mLogView = mBuilder.logView;
        mConfigView = mBuilder.configView;
        mAppInfoView = mBuilder.appInfoView;
        // 获取WindowManager
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        mLayoutParams = new WindowManager.LayoutParams();
        // Width and height come from the builder; the window is pinned to the top edge and centred
        // horizontally.
        mLayoutParams.width = builder.width;
        mLayoutParams.height = builder.height;
        mLayoutParams.format = 1;
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        // Layout.
        mRootContainer = new FrameLayout(context);
        // Kept invisible until onShow, so building the panel shows nothing.
        mRootContainer.setVisibility(View.INVISIBLE);

        // 这个是外围的承载
        mWrapperContainer = new LinearLayout(context);
        mWrapperContainer.setOrientation(LinearLayout.VERTICAL);
        mWrapperContainer.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mRootContainer.addView(mWrapperContainer, wrapperParams);
        // 可以上下滚动
        mScrollLayout = new ScrollView(context);
        // 滚动条宽度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mScrollLayout.setScrollBarSize(3);
        }
        // 设置背景色
        mScrollLayout.setBackgroundColor(mBuilder.backgroundColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mScrollLayout.setElevation(3);
        }
        mScrollLayout.setPadding(4, 4, 4, 4);

        FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // This vertical container holds exactly one content view at a time; updateUI swaps it when
        // the tab changes.
        mInfoLayoutContain = new LinearLayout(context);
        mInfoLayoutContain.setOrientation(LinearLayout.VERTICAL);
        mInfoLayoutContain.setPadding(8, 8, 8, 8);
        mInfoLayoutContain.setLayoutParams(scrollLayoutParams);
        mScrollLayout.addView(mInfoLayoutContain, scrollLayoutParams);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The tab row is added first so it sits above the scroll area in the vertical wrapper;
        // this also fills mButtons.
        initLayout(mWrapperContainer, context);

        // The default tab selection that follows looks up buttons in mButtons, so it must run
        // after initLayout has registered all three.
        mWrapperContainer.addView(mScrollLayout, params);
        // 默认按钮
        clickButton(BUTTON_TAG_CHECK);
    }

    public static boolean checkPermission(Context context, String permission, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // True only when the package manager reports the permission as granted to that package.
        return packageManager.checkPermission(permission, packageName)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both the old and the new tag must have a registered button, since each lookup is used
     * without a null check; only the three tag constants qualify.
     */
    private void clickButton(int tag) {
        // Resets the tab that was selected before.
        mButtons.get(mSelectButton).setBackgroundColor(Color.WHITE);
        mButtons.get(mSelectButton).setTextColor(Color.BLACK);
        mSelectButton = tag;
        mButtons.get(mSelectButton).setBackgroundColor(Color.parseColor("#2095F2"));
        mButtons.get(mSelectButton).setTextColor(Color.WHITE);

        switch (mSelectButton) {
            // The ad-cache tag shows the config view, and the call-log tag shows the log view.
            case BUTTON_TAG_AD_CACHE:
                updateUI(mConfigView.getView());
                break;
            case BUTTON_TAG_CALL_LOG:
                updateUI(mLogView.getView());
                break;
            case BUTTON_TAG_CHECK:
                // Selecting the check tab runs the package check again every time, not only on the
                // first selection.
                clickCheckButton();
                break;
        }
    }

    /**
     * The check runs on jsonObject when it is set, otherwise on the string form, and is skipped
     * when both are null. The view then shown is the app info view, not the check view.
     */
    private void clickCheckButton() {
        Context context = mButtons.get(mSelectButton).getContext();
        if (mBuilder.jsonObject != null) {
            mCheckView.checkPackage(context, mBuilder.jsonObject);
        } else if (mBuilder.jsonObjectString != null) {
            mCheckView.checkPackage(context, mBuilder.jsonObjectString);
        }
        updateUI(mAppInfoView.getView());
    }

    /**
     * Adds the tabs left to right as check, config, then call log, in one horizontal row placed in
     * the given parent.
     */
    private void initButtons(ViewGroup viewGroup, Context context) {
        // 添加三个Button
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams params0 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params0);

        intiPackageCheckButton(ll, context);

        intiAdCacheButton(ll, context);

        intiLoggerCallButton(ll, context);

        viewGroup.addView(ll);
    }

    /**
     * Width match-parent with weight 1 makes all three buttons share the row equally.
     */
    private void intiAdCacheButton(LinearLayout ll, Context context) {
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.weight = 1;
        Button button1 = new Button(context);
        button1.setText("配置信息");
        button1.setTextColor(mBuilder.textColor);
        button1.setBackgroundColor(mBuilder.backgroundColor);
        button1.setTextSize(mBuilder.textSize);
        button1.setLayoutParams(btnParams);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButton(BUTTON_TAG_AD_CACHE);
            }
        });
        mButtons.put(BUTTON_TAG_AD_CACHE, button1);
        ll.addView(button1);
    }

    private void initLayout(ViewGroup viewGroup, Context context) {
        initButtons(viewGroup, context);

        ViewGroup.LayoutParams params0 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void intiLoggerCallButton(LinearLayout ll, Context context) {
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.weight = 1;
        Button button2 = new Button(context);
        button2.setText("调用详情");
        button2.setTextColor(mBuilder.textColor);
        button2.setBackgroundColor(mBuilder.backgroundColor);
        button2.setTextSize(mBuilder.textSize);
        button2.setLayoutParams(btnParams);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButton(BUTTON_TAG_CALL_LOG);
            }
        });
        mButtons.put(BUTTON_TAG_CALL_LOG, button2);
        ll.addView(button2);
    }

    /**
     * Also gives the check view 8 px side margins, although the check view is not added to this
     * row.
     */
    private void intiPackageCheckButton(LinearLayout ll, Context context) {
        LinearLayout.LayoutParams checkViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkViewParams.leftMargin = 8;
        checkViewParams.rightMargin = 8;

        mCheckView.setLayoutParams(checkViewParams);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.weight = 1;
        Button button = new Button(context);
        button.setText("接入验证");
        button.setTextColor(mBuilder.textColor);
        button.setBackgroundColor(mBuilder.backgroundColor);
        button.setTextSize(mBuilder.textSize);
        button.setLayoutParams(btnParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickButton(BUTTON_TAG_CHECK);
            }
        });
        mButtons.put(BUTTON_TAG_CHECK, button);
        ll.addView(button);
    }

    /**
     * The old view is removed before the new one is added, because adding a view that already has
     * a parent throws; selecting the same tab twice removes the view and then adds it back.
     */
    private void updateUI(View view) {
        if (currentView != null) {
            mInfoLayoutContain.removeView(currentView);
        }
        currentView = view;
        mInfoLayoutContain.addView(view);
    }

    // ------------------------------------ Override -----------------------------------------------//
    @Override
    public boolean isShowing() {
        // False before the first onShow; after that it depends on isShown, which needs the root to
        // be visible and attached.
        return !isFirstShow && mRootContainer.isShown();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Removes the window only if it is attached and resets the flag, so repeated dismissals
        // are harmless and a later onShow re-adds the window.
        if (!isFirstShow) {
            isFirstShow = true;
            mWindowManager.removeView(mRootContainer);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // The window stays attached; only its content is made invisible.
        mRootContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShow() {
        super.onShow();
        Log.d("ValretixAds", "has permission : " + hasWindowPermission);
        // The window is added only once per attach cycle; later calls only change visibility.
        if (isFirstShow) {
            mWindowManager.addView(mRootContainer, mLayoutParams);
            isFirstShow = false;
        }
        mRootContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void receiveCacheStatus(final CacheBean cacheBean) {
        // Refreshes the config view's platform status on the main thread.
        mConveyInfoHandler.post(new Runnable() {
            @Override
            public void run() {
                mConfigView.refreshPlatformStatus(cacheBean);
            }
        });
    }

    @Override
    public void receiveCallCallLog(final int platformId, final String placeId, final String message) {
        mConveyInfoHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calls are applied in the order they were posted, because the handler queue is
                // first in, first out.
                mLogView.putMessage(platformId, placeId, message);
            }
        });
    }

    @Override
    public void receiveConfig(final int checkType, final String configInfo) {
        mConveyInfoHandler.post(new Runnable() {
            @Override
            public void run() {
                mConfigView.receiveConfigInfo(checkType, configInfo);
            }
        });
    }

    @Override
    public void receiveConfigId(final String configId) {
        mConveyInfoHandler.post(new Runnable() {
            @Override
            public void run() {
                mAppInfoView.setConfigId(configId);
            }
        });
    }

    @Override
    public void receiveLog(final LogBean logBean) {
        mConveyInfoHandler.post(new Runnable() {
            @Override
            public void run() {
                // The timestamp records when the main thread handles the entry, not when
                // receiveLog was called, for example 14:03:07.250.
                logBean.setTime(sSimpleDateFormat.format(System.currentTimeMillis()));
                mLogView.addLog(logBean);
            }
        });
    }

    @Override
    public boolean isControlLifeBySelf() {
        return true;
    }
}
