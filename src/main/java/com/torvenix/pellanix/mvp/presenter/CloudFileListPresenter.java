/*
 * Presenter for cloud save archives. Through ShareCloudFileModel it lists shared archives and
 * saves, queries, reads, deletes and renames a user's archive records. Every request is an RxJava
 * stream subscribed on the IO scheduler and observed on the Android main thread. Methods that take
 * a Context build their request map from MD5Util.getPublicParams and add their own keys, while the
 * others expect the caller to supply the full map. The Context stored at construction is used only
 * by saveCloudInfo; the other methods use the Context passed to them, whose parameter name hides
 * the field.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.torvenix.pellanix.mvp.model.ShareCloudFileModel;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.utils.RandomCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CloudFileListPresenter implements CloudFileListContract.Presenter {

    private CloudFileListContract.Model mModel;
    private CloudFileListContract.View mView;
    /**
     * Used only by saveCloudInfo. If it is null, that call returns without sending anything.
     */
    private Context mContext;

    public CloudFileListPresenter(Context context, CloudFileListContract.View view) {

        mContext = context;
        mView = view;
        mModel = new ShareCloudFileModel();
    }

    /**
     * 获取分享云存档列表
     */
    @Override
    public void getCloudFileList(Context mContext, int appId, int pageNum, int pageSize) {

        // The shared request parameters come first, then appId, pageNum and pageSize are added,
        // replacing any same-named keys.
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        params.put("appId",appId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        mModel.getCloudFileList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudFileBean>>() {
                    @Override
                    public void onNext(DataObject<CloudFileBean> dataObject) {

                        // Success needs a non-null envelope, non-null content and status 1; any
                        // other response, or an error, passes null to the view.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.getCloudFileList(dataObject.getContent());
                        } else {
                            mView.getCloudFileList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getCloudFileList(null);
                    }
                });
    }

    /**
     * 保存云存档信息
     *
     */
    @Override
    public void saveCloudInfo(Map<String, Object> params) {

        // Without a stored Context the version code cannot be read, so the save is abandoned and
        // the view gets no callback.
        if (mContext == null) {
            return;
        }

        // Each save writes a fresh 32-character random identification and the app version code
        // into the caller's map, so the map passed in is changed. If either step throws, the
        // exception is only printed, and the request is still sent with whichever keys were
        // already added.
        try {
            String uniqueCode = RandomCode.getRandomString(32);
            params.put("identification", uniqueCode);
            params.put("version", MD5Util.getVersionCode(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }


        mModel.saveCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        // After the base class's onNext runs, a null view ends handling, and the
                        // same guard appears in each callback below.
                        if (mView == null) {
                            return;
                        }

                        // Status 1 reports success with no message, and any other status passes on
                        // the server's message. A null envelope uses the same fixed upload-failure
                        // text that is sent on error.
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {//成功
                                mView.saveCloudInfo(true, null);
                            } else {
                                mView.saveCloudInfo(false, dataObject.getMsg());
                            }
                        } else {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.saveCloudInfo(false, "云存档上传失败");
                        }
                    }
                });
    }

    /**
     * 查询云存档信息列表
     *
     * @param params
     */
    @Override
    public void queryDowloadCloudInfo(Map<String, Object> params) {
        mModel.queryDowloadCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {

                    @Override
                    public void onNext(DataObject<UserCloudArchiveBean> dataObject) {
                        super.onNext(dataObject);
                        if (mView == null) {
                            return;
                        }

                        if (dataObject != null) {
                            // Only status 1 with non-null content unwraps the archive list from
                            // getUserCloudArchiveVos; every other case, including errors, sends
                            // null.
                            if (dataObject.getStatus() == 1 && dataObject.getContent() != null) {//成功
                                mView.queryDowloadCloudInfo(dataObject.getContent().getUserCloudArchiveVos());
                            } else {
                                mView.queryDowloadCloudInfo(null);
                            }
                        } else {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.queryDowloadCloudInfo(null);
                        }
                    }
                });
    }

    /**
     * 查询云存档信息
     *
     */
    @Override
    public void getCloudInfo(Map<String, Object> params) {
        mModel.getCloudInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CloudEntity>>() {


                    @Override
                    public void onNext(DataObject<CloudEntity> dataObject) {
                        super.onNext(dataObject);
                        if (mView == null) {
                            return;
                        }

                        if (dataObject != null) {
                            // On status 1 the content is forwarded as is and may itself be null;
                            // any other status, a null envelope or an error sends null.
                            if (dataObject.getStatus() == 1) {//成功
                                mView.getCloudInfo(dataObject.getContent());
                            } else {
                                mView.getCloudInfo(null);
                            }
                        } else {
                            mView.getCloudInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.getCloudInfo(null);
                        }
                    }
                });
    }

    /**
     * 删除云存档
     *
     * @param contentId
     */
    @Override
    public void deleteCloudFile(Context mContext, String contentId) {

        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        // The single contentId string is sent under the key ids exactly as given.
        params.put("ids", contentId);
        mModel.deleteCloudFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        if (mView == null) {
                            return;
                        }
                        if (dataObject != null) {
                            // The raw status and message go to the view for it to interpret. A
                            // null envelope or an error sends -1 with a fixed failure text
                            // instead.
                            mView.deleteCloudFile(dataObject.getStatus(), dataObject.getMsg());
                        } else {
                            mView.deleteCloudFile(-1, "删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.deleteCloudFile(-1, "删除失败");
                        }
                    }
                });
    }

    /**
     * Renames one archive by id within an app by adding id, name and appId to the shared
     * parameters. It reports status and message the same way deleteCloudFile does, with -1 on a
     * null envelope or an error.
     */
    @Override
    public void editArchiveName(Context mContext, long archiveId, String archiveName, long appId) {
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        params.put("id", archiveId);
        params.put("name", archiveName);
        params.put("appId", appId);
        mModel.editArchiveName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                        if (mView == null) {
                            return;
                        }
                        if (dataObject != null) {
                            mView.editArchiveName(dataObject.getStatus(), dataObject.getMsg());
                        } else {
                            mView.editArchiveName(-1, "删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.editArchiveName(-1, "删除失败");
                        }
                    }
                });
    }
}
