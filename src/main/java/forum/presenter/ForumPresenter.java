/*
 * Forum presenter that links the view to a ForumRemoteSourceImpl created in the constructor. Each
 * load method subscribes on the IO scheduler, receives on the Android main thread, and turns the
 * result into a single view call. A result counts as good only when it is non-null, has data, and
 * its state equals the string "1". The bad-result rules differ by method. The class list shows an
 * empty list for a bad result and null on error. Sticky notes show null in both cases. Forum info
 * is passed through unchecked, and its errors go to BaseObserver's default handling with no view
 * call.
 */
package forum.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.forum.module.base.BasePresenter;
import forum.contract.ForumContract;
import forum.remote.ForumRemoteSourceImpl;

/**
 * 论坛模块 Presenter（实现 ForumPresenterContract）
 *
 */
public class ForumPresenter extends BasePresenter implements ForumContract.ForumPresenterContract {

    public ForumContract.ForumView view;
    public ForumContract.ForumRemoteSource remoteSource;

    /**
     * The view is kept for the presenter's lifetime and is called from main-thread callbacks.
     */
    public ForumPresenter(ForumContract.ForumView view) {
        this.view = view;
        this.remoteSource = new ForumRemoteSourceImpl();
    }

    @Override
    public void loadClassList(Map<String, String> params) {
        remoteSource.fetchClassList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<List<ClassListInfo>>>() {
                    @Override
                    public void onNext(GVDataObject<List<ClassListInfo>> result) {
                        // State is compared as text through TextUtils.equals, so a null state
                        // fails the check instead of throwing.
                        if (result != null && result.getData() != null
                                && TextUtils.equals(String.valueOf(1), result.getState()))
                            view.showClassList(result.getData());
                        else
                            view.showClassList(new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Null here, against the empty list for a bad result, lets the view tell a
                        // request error from an unusable reply.
                        view.showClassList(null);
                    }
                });
    }

    @Override
    public void loadForumInfo(Map<String, String> params) {
        remoteSource.fetchForumInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        // No state or data check is done; the view gets the response as it came.
                        view.showForumInfo(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only the base observer handles the error, so the view is not told.
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载论坛便签列表
     */
    @Override
    public void loadStickyNotes(Map<String, String> params) {
        remoteSource.fetchStickyNotes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<List<StickyNotesBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<StickyNotesBean>> result) {
                        // This uses the same success test as the class list, but every failing
                        // case shows null instead of an empty list.
                        if (result != null && result.getData() != null
                                && TextUtils.equals(String.valueOf(1), result.getState()))
                            view.showStickyNotes(result.getData());
                        else
                            view.showStickyNotes(null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Request errors also show null, so the view cannot tell them apart from a
                        // bad state.
                        view.showStickyNotes(null);
                    }
                });
    }


}
