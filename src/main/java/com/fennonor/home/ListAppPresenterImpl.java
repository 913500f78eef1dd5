/*
 * Loads an AppInfo list into the list view. If no from directory is given, it asks the repository
 * for the installed apps; if a File is given, it asks for the apps found from that File. start
 * first puts the view into its loading state, and each repository callback then passes its list to
 * the view's loadFinish. For installed apps only, a main-thread timer starts a second load after
 * 5000 ms when the first load has not reported back.
 */
package com.fennonor.home;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.fennonor.interfaces.AppDataSource;
import com.fennonor.interfaces.AppRepository;
import com.fennonor.vs.AppInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jdeferred.f;

class ListAppPresenterImpl implements ListAppContract.ListAppPresenter {
    private AppDataSource mRepository;
    private ListAppContract.ListAppView mView;
    private Activity mActivity;
    /**
     * Selects the source: null means installed apps, and any other File means storage apps read
     * from it.
     */
    private File from;
    ListAppPresenterImpl(Activity activity, ListAppContract.ListAppView view,File from) {
        mActivity = activity;
        mView = view;
        mRepository = new AppRepository(activity);
        mView.setPresenter(this);
        this.from = from;
    }
    /**
     * Set only by the first installed-apps callback; the timer reads it, and the retry callback
     * never sets it.
     */
    boolean loadFinish = false;

    @SuppressLint("CheckResult")
    @Override
    public void start() {
        // Registers again, although the constructor has already done so.
        mView.setPresenter(this);
        mView.startLoading();
        if (from==null){
            mRepository.getInstalledApps(mActivity).b(new f<List<AppInfo>>() {
                @Override
                public void onDone(List<AppInfo> appInfoInners) {
                    loadFinish = true;
                    mView.loadFinish(appInfoInners);
                }
            });
            // If the first load has not finished after 5000 ms and the activity is not finishing, a second
            // load starts from the main thread. If the first load still finishes later, the view's loadFinish runs twice.
            Flowable.timer(5000, TimeUnit.MILLISECONDS).onBackpressureLatest()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (!loadFinish && !mActivity.isFinishing()) {
                        mRepository.getInstalledApps(mActivity).b(new f<List<AppInfo>>() {
                            @Override
                            public void onDone(List<AppInfo> appInfoInners) {
                                mView.loadFinish(appInfoInners);
                            }
                        });
                    }
                }
            });
        }else{
            // The storage source has no timer and no retry; its list goes straight to the view.
            mRepository.getStorageApps(mActivity,from).b(new f<List<AppInfo>>() {
                @Override
                public void onDone(List<AppInfo> appInfoInners) {
                    mView.loadFinish(appInfoInners);
                }
            });
        }
    }
}
