/*
 * Shared base for the presenters. It holds an optional set of RxJava subscriptions, turns a
 * token-failure status into a login event on the EventBus, and offers a throttle that can pause
 * the calling thread.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter {

    /**
     * Created on the first addSubscription call, so onUnSubscribe does nothing before that call.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Static, so every presenter instance shares this one timestamp.
     */
    private static  long ExitTime = 0;    //上次请求时间/ms
    /**
     * 在特定时机取消订阅,通常是在 onDestroyed 中取消掉所有订阅
     *
     */
    protected void onUnSubscribe() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            // clear disposes every held subscription but keeps the container usable for later
            // adds.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 添加对 Disposable(订阅) 的管理
     *
     */
    protected void addSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public boolean checkTokenFail(int status, String msg) {
        //40100:token无效，发送登录事件
        if (status == AtConstants.TOKENFAIL){
            LoginInfo f = new LoginInfo();
            f.msg=msg;
            EventBus.getDefault().post(f);
            return true;
        }
        return false;
    }

    public void delayReq() {
        // Example: the last stamp was 5000 and the call comes at 5600, so the thread sleeps 300 ms
        // and the stamp stays at 5000.
        if (System.currentTimeMillis() - ExitTime > 1000) {
            ExitTime = System.currentTimeMillis();
        } else {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
