/*
 * Binds upload drafts to list rows that show a thumbnail, a description, a game name and a
 * relative time, and supports load-more paging. The thumbnail comes from the saved image path
 * through Glide when there is one. Otherwise it comes from icon bytes cached on the item, or from
 * a video frame that setThumbnail pulls on a new thread. That frame is written back to the item as
 * bytes, so a later bind of the same item can take the cached branch. The frame is drawn only if
 * the image view's tag still points at that item.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.VideoUploadBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.download.util.CommonUtils;
import app.common.util.BaseObserver;
import app.common.util.TimeUtils;

public class DraftsContainRvAdapter extends BaseQuickAdapter<VideoUploadBean, BaseViewHolder> implements LoadMoreModule {
    public DraftsContainRvAdapter(List<VideoUploadBean> dataList) {
        super(R.layout.adapter_drafts_item, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoUploadBean item) {
        ImageView imgHead = helper.getViewOrNull(R.id.img_gv_iss_drafts_head);
        // Tagging the view with its item lets the async thumbnail callback tell whether this view
        // has since been rebound to another row.
        imgHead.setTag(R.id.img_gv_iss_drafts_head, item);
        if (TextUtils.isEmpty(item.getImagePath())) {
            //如果没有保存图片，从视频中获取第一帧的图片
            if (item.getIcon() != null && item.getSize() != 0) {
                imgHead.setImageBitmap(CommonUtils.INSTANCE.bytesToBitmap(item.getIcon()));
            } else {
                setThumbnail(item.getCompressPath(), item, imgHead);
            }
        } else {
            Glide.with(getContext()).load(item.getImagePath()).into(imgHead);
        }
        String time = TimeUtils.formatRelativeTime(item.getUploadTime());
        // An empty description shows a placeholder title. A game name over 10 characters is cut to
        // its first 10 plus "...", so a 14-character name shows 10 characters and the ellipsis. An
        // empty name hides the view.
        helper.setText(R.id.tv_gv_iss_drafts_title, TextUtils.isEmpty(item.getDescription()) ? "标题为空" : item.getDescription())
                .setText(R.id.tv_gv_iss_drafts_name, TextUtils.isEmpty(item.getGameName()) ? "" : item.getGameName()
                        .length() > 10 ? item.getGameName().substring(0, 10) + "..." : item.getGameName())
                .setGone(R.id.tv_gv_iss_drafts_name, TextUtils.isEmpty(item.getGameName()))
                .setText(R.id.tv_gv_iss_drafts_time, time);
    }

    private void setThumbnail(String videoUrl, VideoUploadBean item, ImageView imgHead) {
        // The retriever reads and decodes the file, so the work runs on a new thread and the
        // result is delivered on the main thread, where the view may be touched.
        Flowable.just(videoUrl)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String path) throws Exception {
                        MediaMetadataRetriever m = new MediaMetadataRetriever();
                        try {
                            m.setDataSource(path);
                            // The no-argument form lets the platform pick a frame, and it can
                            // yield null if no frame can be made.
                            return m.getFrameAtTime();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                m.release();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A null frame leaves the view and the item unchanged.
                        if (bitmap != null) {
                            VideoUploadBean uploadBean = item;
                            // Storing the bytes on the item means the next bind can decode them
                            // instead of reading the video again, provided getSize is non-zero.
                            uploadBean.setIcon(CommonUtils.INSTANCE.bitmapToBytes(bitmap));
                            // This is an identity check against the tag. If the view now holds a
                            // different item, only the cache on this item is updated and nothing
                            // is drawn.
                            if (imgHead.getTag(R.id.img_gv_iss_drafts_head) == item) {
                                imgHead.setImageBitmap(bitmap);
                            }
                        }
                    }
                });

    }
}
