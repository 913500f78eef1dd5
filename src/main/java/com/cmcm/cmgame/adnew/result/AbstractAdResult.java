/*
 * Wraps one loaded ad object with its config and source, and routes its user events through a
 * proxy listener that adds statistics reporting. Subclasses hook the SDK ad in onBind and display
 * it in onHandleShow, and show refuses to run until bindAd has set bound.
 * AdResultOperationListener writes the shown and clicked flags through the static setters, so that
 * proxy reports a show or a click only once. Closes and skips are reported on every call.
 */
package com.cmcm.cmgame.adnew.result;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdOperationListener;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.GameAdUtils;

/**
 * 广告加载器拉取广告成功并返回给业务层的广告对象.
 * <p> 另外本类用于数据统计的封装
 *
 * @param <T> 实际广告对象
 */
public abstract class AbstractAdResult<T> {

    public static final String TAG = "gamesdk_AdResult";
    // 广告响应对象
    public T originObj;
    // 广告是否已绑定
    public boolean bound;
    public AdConfig adConfig;
    public AdSource adSource;
    public AdParams adParams;
    // 如果使用内部封装的完整试验回调能力，此变量用于防止重复上报
    public boolean shown;
    // 如果使用内部封装的完整试验回调能力，此变量用于防止重复上报点击
    public boolean clicked;
    // 广告是否已关闭
    public boolean closed;

    // 业务层回调
    public IAdOperationListener listener;
    /**
     * Each instance gets its own proxy, which holds a back-reference to this result. The proxy
     * forwards events to listener, which may be null, and adds the reporting.
     */
    public IAdOperationListener operationListenerProxy = new AdResultOperationListener(
            this);

    public AbstractAdResult(@NonNull T originObj, @NonNull AdConfig adConfig,
            @NonNull AdSource adSource) {
        this.originObj = originObj;
        this.adConfig = adConfig;
        this.adSource = adSource;
    }

    /**
     * These static accessors let the proxy listener read and write this result's flags and trigger
     * its reports.
     */
    public static boolean isShown(AbstractAdResult result) {
        return result.shown;
    }

    public static void reportShow(AbstractAdResult result) {
        result.reportShowAction();
    }

    public static IAdOperationListener getListener(AbstractAdResult result) {
        return result.listener;
    }

    public static boolean isClicked(AbstractAdResult result) {
        return result.clicked;
    }

    public static void reportClick(AbstractAdResult result) {
        result.reportClickAction();
    }

    /**
     * 绑定广告，
     *
     * @param listener 为空时，内部有默认封装
     */
    @CallSuper
    public void bindAd(@NonNull Activity activity, @Nullable AdParams adParams,
            @Nullable IAdOperationListener listener) {
        // The fields are set before onBind, so subclasses and the proxy see the new params and
        // listener. A second call replaces them.
        this.bound = true;
        this.adParams = adParams;
        this.listener = listener;
        onBind(activity, adParams, listener);
        // When a subclass returns false from isCallbackBindImmediately, bindAd sends no
        // onBindAdCallback here.
        if (isCallbackBindImmediately()) {
            getAdOperationListenerProxy().onBindAdCallback(true);
        }
    }

    /**
     * 通过 GameAdUtils 处理广告行为
     */
    public void exposedActon(int type) {
        // The action code comes from adConfig, or is 0 without one. The game id comes from
        // adParams and is empty before binding. AdResultOperationListener passes type 1 for show,
        // 2 for click, 3 for close and 4 for skip.
        GameAdUtils.onAdAction(getGameId(), getExposedActionCode(), type, getSourceType());
    }

    /**
     * 广告 id
     */
    public String getAdId() {
        return adConfig != null ? adConfig.getAdId() : "";
    }

    /**
     * 获取带内部封装的完整试验回调能力的监听器
     */
    public IAdOperationListener getAdOperationListenerProxy() {
        return operationListenerProxy;
    }

    /**
     * 广告源名称，如 穿山甲、优量汇等
     */
    public String getAdSourceName() {
        return adConfig != null ? adConfig.getAdSource() : "";
    }

    /**
     * 请求的广告类型
     */
    public String getAdType() {
        return adConfig != null ? adConfig.getAdType() : "";
    }

    /**
     * 页面类型
     */
    public String getPageType() {
        return adConfig != null ? adConfig.getPageType() : "";
    }

    /**
     * 广告来源类型
     */
    public String getSourceType() {
        // Unlike the other getters, this returns null rather than an empty string when there is no
        // source.
        return adSource != null ? adSource.getSourceType() : null;
    }

    /**
     * 上报广告行为日志
     *
     * @param actionState 行为状态，如展示为 1、点击为 2
     */
    public void report(byte actionState) {
        // Each value falls back to an empty string when adConfig or adParams is null, so a report
        // sent before binding carries an empty game name.
        new gamemoneysdk_sdk_ad_action()
                .doReportEx(getGameName(), getAdId(), "", actionState, getPageType(),
                        getGameName(), getAdType(), getAdSourceName());
    }

    /**
     * 显示广告
     *
     * @param activity 当前的Activity
     */
    @MainThread
    public final void show(Activity activity) {
        // bound is never cleared, so after one bindAd every later show passes this check.
        if (!bound) {
            throw new IllegalStateException("call bindAd(……) first");
        }
        onHandleShow(activity);
    }

    /**
     * Each setter returns the value it stored.
     */
    public static boolean setShown(AbstractAdResult result, boolean shown) {
        result.shown = shown;
        return shown;
    }

    public static boolean setClosed(AbstractAdResult result, boolean closed) {
        result.closed = closed;
        return closed;
    }

    public static boolean setClicked(AbstractAdResult result, boolean clicked) {
        result.clicked = clicked;
        return clicked;
    }

    private void reportClickAction() {
        report((byte) 2);
    }

    private void reportShowAction() {
        report((byte) 1);
    }

    private String getGameId() {
        return adParams == null ? "" : adParams.getGameId();
    }

    private String getGameName() {
        return adParams != null ? adParams.getGameName() : "";
    }

    private int getExposedActionCode() {
        return adConfig != null ? adConfig.getExposedActon() : 0;
    }

    /**
     * 销毁广告
     */
    @CallSuper
    public void destroy() {
    }

    /**
     * 子类必须要实现返回view
     *
     * @return 具体SDK的广告view
     */
    @Nullable
    public abstract View getView();

    /**
     * 是否在onBind之后立即回调listener的onBindAdCallback方法，默认为true
     */
    public boolean isCallbackBindImmediately() {
        return true;
    }

    /**
     * 子类实现给具体的SDK的Ad设置Listener
     *
     * @param listener 需要为其设置的Listener
     * @see #bindAd(Activity, AdParams, IAdOperationListener)
     */
    public abstract void onBind(@NonNull Activity activity, @Nullable AdParams adParams,
            @Nullable IAdOperationListener listener);

    /**
     * 子类实现具体的展示
     */
    public abstract void onHandleShow(Activity activity);
}
