/*
 * Base presenter that tracks RxJava subscriptions, detects one expired-login code and throttles
 * rapid repeated calls. Subscriptions go into a lazily created CompositeDisposable and are cleared
 * together. The login check posts a LoginInfo event on the default EventBus. The throttle keeps a
 * static timestamp shared by every instance.
 */
package app.request;

import com.melvoto.mvp.bean.LoginInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresenter2 {
    public CompositeDisposable disposables;
    /**
     * 上次点击的时间
     */
    public static long lastClickTime;

    /**
     * 间隔时长（毫秒)
     */
    private final static int SPACE_TIME = 1000;

    public BasePresenter2(){

    }

    /**
     * Creates the composite on first use, so it stays null until something is added; a null
     * disposable is skipped.
     */
    public void addDisposable(Disposable disposable){
        if (disposables == null){
            disposables = new CompositeDisposable();
        }

        if (disposable != null){
            disposables.add(disposable);
        }

    }

    public void clearDisposables(){
        // clear() disposes the held items but leaves the composite open, so later addDisposable
        // calls are still tracked.
        if (disposables != null && !disposables.isDisposed()){
            disposables.clear();
        }
    }

    /**
     * 检查登陆状态
     * @param expired
     * @return true 表示用户登陆已经失效, false 表示用户是正常登录状态
     */
    public boolean handleLoginExpired(int expired, String msg) {
        // Only 40100 counts as expired: with msg "x" it posts a LoginInfo whose msg is "x" and
        // returns true. Any other code posts nothing and returns false.
        if (expired == 40100) {
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            EventBus.getDefault().post(loginInfo);//更新当前登录的用户信息
            return true;
        }
        return false;
    }

    /**
     * 避免频繁访问问题
     */
   public void avoidFrequentAccess() {
        // 如果晚于间隔时长，则更新上次点击时间
        if (System.currentTimeMillis() - lastClickTime > SPACE_TIME) {
            // Calls more than 1000 ms apart only record the time. With last 5000 and now 5600, the
            // else branch sleeps instead and leaves the timestamp at 5000.
            lastClickTime = System.currentTimeMillis();
        } else {
            // 等待300毫秒（使用Thread.sleep阻塞）
            try {
                // Blocks the calling thread for 300 ms. If the sleep is interrupted, the
                // exception's stack trace is printed and the method returns.
                Thread.sleep(300); // 300毫秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
