/*
 * Shared base for presenters that holds three reusable helpers. Rx subscriptions are collected in
 * a CompositeDisposable that is created on first use. A server status of 40100 becomes a LoginInfo
 * event on the default EventBus. Requests are spaced out using a static timestamp shared by every
 * instance.
 */
package forum.presenter;

import com.melvoto.mvp.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP Presenter 基类，封装通用的 RxJava 生命周期管理和频率控制逻辑。
 */
public class ApiRequestHelper {

    // 基础设施：用于统一管理网络请求的生命周期
    public CompositeDisposable disposables;

    /**
     * 添加 Disposable 到 CompositeDisposable 中。
     */
    public void addDisposable(Disposable disposable) {
        // The composite is created lazily, so addDisposable works without any setup step.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Null disposables are ignored.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * 清理所有Disposable。
     */
    public void clearDisposables() {
        if (null != disposables && !disposables.isDisposed()) {
            // clear() disposes the held subscriptions but leaves the composite usable for later
            // adds.
            disposables.clear();
        }
    }

    // 频率控制
    public static long lastRequestTime = 0;    // 上次请求时间戳

    /**
     * 通用的登录过期处理逻辑
     * 统一处理所有API请求中的登录过期错误
     *
     * @param status 返回状态码
     * @param msg    返回消息
     * @return 是否是登录过期错误并已处理
     */
    public boolean handleLoginExpired(int status, String msg) {
        // 40100 is treated as login expiry: the server message is posted in a LoginInfo event, and
        // true is returned so the caller stops handling the response.
        if (status == 40100) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            EventBus.getDefault().post(loginInfo);
            return true;
        }
        return false;
    }

    /**
     * 通用的频率控制逻辑
     * 防止短时间内发起大量请求
     */
    public void throttleRequest() {
        // 请求频率控制（静态变量，全局共享）
        // 防止短时间内重复发起网络请求
        if (System.currentTimeMillis() - lastRequestTime > 1000) {
            // The timestamp only moves once more than 1000 ms have passed. With the initial 0, the
            // first call passes. A call 500 ms later sleeps 300 ms on the calling thread and
            // returns without updating the timestamp.
            lastRequestTime = System.currentTimeMillis();
        } else {
            try {
                // 如果距离上次请求不足1秒，等待300ms再继续
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
