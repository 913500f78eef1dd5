/*
 * Handles video tag requests through a BraroRiaCommentTagService. Each method builds base
 * parameters from context, adds its arguments, runs the request on a new thread and reports to the
 * TagView on the main thread. removeTag checks the state itself. reportTag, addTag and rateTag
 * hand the whole response to the view for it to inspect. Only removeTag reports transport errors
 * to the view; the other three show the network error toast instead.
 */
package braroria.presenter;

import android.content.Context;

import app.common.util.BaseObserver;
import app.braroria.api2.TagContract;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.CommonlyTags;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import braroria.impl.BraroRiaCommentTagService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TagPresenterImpl implements TagContract.TagPresenter {

    public TagContract.TagRemoteSource api;
    public Context context;
    public TagContract.TagView view;

    public TagPresenterImpl(Context context, TagContract.TagView view) {
        this.view = view;
        this.context = context;
        api = new BraroRiaCommentTagService();


    }

    @Override
    public void removeTag(String commentTagId) {
        Map<String, String> params = RequestParams.baseParams(context);
        params.put("video_id", commentTagId);

        api.loadHotSelfTags(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<GVCommentHotSelfTags>>() {
            @Override
            public void onNext(GVDataObject<GVCommentHotSelfTags> bean) {
                if (bean == null) {
                    bean = new GVDataObject<>();
                    // This fallback message is the one the failure branch below toasts when the
                    // server returned nothing.
                    bean.setMsg("操作失败");
                }
                if (bean.getState().equals(String.valueOf(1))) {
                    GVCommentHotSelfTags tags = bean.getData();
                    view.showHotSelfTags(tags);
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors call the view with null and show no toast, the reverse of the
                // failed-state path.
                view.showHotSelfTags(null);
            }
        });
    }

    @Override
    public void reportTag(String videoId, String tagId, String flag) {

        Map<String, String> params = RequestParams.baseParams(context);
        params.put("video_id", videoId);
        params.put("tag_id", tagId);
        params.put("flag", flag);

        api.saveTag(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject baby) {
                if (baby == null) {
                    baby = new GVDataObject();
                    baby.setMsg("操作失败");
                }
                view.showDeleteResult(baby);

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });

    }

    @Override
    public void addTag(final CommonlyTags tag, String videoId) {

        Map<String, String> params = RequestParams.baseParams(context);
        // The id is converted with String.valueOf because the parameter map holds only strings.
        params.put("tag_id", String.valueOf(tag.getId()));
        params.put("video_id", videoId);

        api.loadSelfTags(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject baby) {
                if (baby == null) {
                    baby = new GVDataObject();
                    baby.setMsg("操作失败");
                }
                view.showTagResult(baby, tag);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });

    }

    @Override
    public void rateTag(String videoId, String tags, String flag) {
        Map<String, String> params = RequestParams.baseParams(context);
        // Unlike the other keys here, the id passes through String.valueOf, which leaves a
        // non-null String unchanged.
        params.put("video_id", String.valueOf(videoId));
        params.put("flag", flag);
        params.put("content", tags);

        api.deleteTag(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject baby) {
                if (baby == null) {
                    baby = new GVDataObject();
                    baby.setMsg("操作失败");
                }
                view.showResult(baby);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }
}
