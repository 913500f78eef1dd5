/*
 * Shows one native ad from a FlashBean and reports its lifecycle to a QYNativeListener. The bean
 * arrives either directly through load4 or as a response through onSuccess. Both paths set adType
 * to 5, notify ready, report the show, inflate a layout chosen by the bean's style and, 50 ms
 * later, copy the measured size back into the bean. Image styles load through Glide into
 * ImageTarget instances that share group bookkeeping maps keyed by URL lists. When a group's
 * pending list empties, a QYNativeListenerExtend listener gets one success or failure callback.
 * Touches are recorded on the bean, and only the close button notifies the listener.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.AdEventListener2;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.open.QYNativeListenerExtend;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.utils.DeviceInfo3;
import com.calsator.libs.utils.ErrorCodes;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil2;
import com.calsator.libs.utils.TimeUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves as its own click listener for the inflated close button and root layout, and as the
 * RequestCallback2 that receives ad responses.
 */
public class NativeAdViewOwn extends LinearLayout implements View.OnClickListener, RequestCallback2 {

    /**
     * Tag for the log lines written by the image targets.
     */
    public static final String TAG = NativeAdViewOwn.class.getName();

    /**
     * Set on each load4 call. Every notify helper and every extended image callback skips the call
     * when it is null.
     */
    private QYNativeListener listener;

    /**
     * The ad being shown: set by load4 or by the first entry of an onSuccess response, and read by
     * the delayed size capture and the touch recording.
     */
    private FlashBean adBean;
    /**
     * Created by load4 only when none exists yet, so it is reused across load4 calls; onSuccess
     * always replaces it. reportShow runs on it before the layout is inflated.
     */
    private FlashReportEvent reportEvent;

    /**
     * Context from the constructor, used to inflate the style layouts and by addImageHeight for
     * Glide.
     */
    private Context context;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus2.getInstance().register(statusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The status listener is unregistered on detach, which balances the register call on attach.
        EventBus2.getInstance().unregister(statusListener);
    }

    /**
     * Target width in pixels: the screen width less a 15dp margin on each side, as converted by
     * dp2px. For example, with a 1080 px screen and dp2px(15) returning 45, adWidth is 1080 - 90 =
     * 990.
     */
    private int adWidth = 0;

    /**
     * Only the two-argument constructor exists, so the view is created from XML or with an
     * explicit AttributeSet.
     */
    public NativeAdViewOwn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.adWidth = DeviceInfo3.getScreenWidth() - DeviceInfo3.dp2px(15.0F) * 2;
    }

    /**
     * The listener is stored before the null check so that a null bean still reaches it as
     * NO_DATA. adType is overwritten with 5 whatever the bean held.
     */
    public void load4(FlashBean FlashBean, QYNativeListener listener) {
        this.listener = listener;
        this.adBean = FlashBean;
        if (adBean == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        this.adBean.adType = 5;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(this.adBean.adType);
        }
        showAd();
        // Runs after showAd so the delayed read happens after inflation. The no-argument Handler
        // binds to the calling thread's Looper, so this path must run on a thread that has one.
        getUiWidthHeight();
    }



    /**
     * Only the first parsed bean is shown, and a null or empty parse result becomes NO_DATA. The
     * listener stays whatever the last load4 set.
     */
    @Override
    public void onSuccess(int fn, String response) {
        List<FlashBean> list = FlashBean.parseList(response);
        if (list == null || list.isEmpty()) {
            notifyError(ErrorCode.NO_DATA);
        } else {
            adBean = list.get(0);
            adBean.adType = 5;
            reportEvent = new FlashReportEvent(adBean.adType);
            showAd();
            getUiWidthHeight();
        }
    }

    /**
     * The request's numeric code and message pass through ErrorCodes.fromCode before reaching the
     * listener.
     */
    @Override
    public void onError(int fn, int errorCode, String msg) {
        notifyError(ErrorCodes.fromCode(errorCode, msg));
    }

    /**
     * get view width and height after 50ms
     */
    private void getUiWidthHeight() {
        // The 50 ms delay lets the newly inflated views go through layout before the measured size
        // is read. If no layout pass has run by then, the bean gets whatever measured size the
        // view last had.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // adBean is read when the runnable runs, so if a new bean replaced it within the
                // 50 ms, the new bean gets the size.
                if (adBean != null) {
                    adBean.viewWidth = getMeasuredWidth();
                    adBean.viewHeight = getMeasuredHeight();
                    Logger.debug("lwl", "信息流广告:" + "width=" + adBean.viewWidth + ";height=" + adBean.viewHeight);
                }
            }
        }, 50);
    }

    //通知就绪、上报并按样式展示
    private void showAd() {
        if (adBean == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        // onAdReady fires before the show report and before any view or image exists. Image
        // outcomes arrive later through the extended callbacks.
        notifyReady();
        reportEvent.reportShow(adBean);
        inflateLayout(adBean.style);

    }

    /**
     * The root layout and the close button both use this handler, but the condition reduces to the
     * close button's id, so clicks on the ad body do nothing here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.layout_main && id == R.id.iv_close) {
            onCloseClicked();
        }
    }

    private void onCloseClicked() {
        notifyClose();
    }

    /**
     * Each notify helper forwards only when a listener is set; otherwise the event is dropped.
     */
    private void notifyError(ErrorCode error) {
        if (listener != null) {
            listener.onAdError(error.getCode(), error.getMessage());
        }
    }

    private void notifyReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * A parent's dispatchTouchEvent runs before its children receive the event, so touches landing
     * on the title, images or close button are recorded on the bean too. The super call keeps
     * normal click handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(adBean!=null) {

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    adBean.recordTouch(ev, true);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    adBean.recordTouch(ev, false);
                    break;
                }
                default:
                    // do nothing
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Overrides nothing; its registration is tied to attach and detach.
     */
    private AdEventListener2 statusListener = new AdEventListener2() {
    };

    /**
     * Style 5 inflates three pictures, 7 a small picture, 8 a video, and any other value one big
     * picture. Inflating with attachToRoot true returns this view itself, so contentView in the
     * bind methods is this NativeAdViewOwn, and changing its layout params resizes the whole ad.
     */
    private void inflateLayout(int style) {
        // Inflation appends to this view, so without this a reload would stack a second layout
        // under the first.
        removeAllViews();
        View contentView = null;
        switch (style) {
            case 5:
                contentView = LayoutInflater.from(context)
                        .inflate(R.layout.qys_item_native_own_array_pic, this, true);
                bindArrayPics(contentView, style);
                break;
            case 7:
                contentView = LayoutInflater.from(context)
                        .inflate(R.layout.qys_item_native_small_pic, this, true);
                bindSmallPic(contentView, style);
                break;
            case 8:
                contentView = LayoutInflater.from(context)
                        .inflate(R.layout.qys_item_native_video, this, true);
                bindVideo(contentView, style);
                break;
            default:
                contentView = LayoutInflater.from(context)
                        .inflate(R.layout.qys_item_native_own_big_pic, this, true);
                bindBigPic(contentView, style);
                break;
        }
        invalidate();
    }

    /**
     * 三张图
     */
    private void bindArrayPics(View contentView, int style) {
        View rootLayout = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView iv1 = (ImageView) contentView.findViewById(R.id.iv_pic1);
        ImageView iv2 = (ImageView) contentView.findViewById(R.id.iv_pic2);
        ImageView iv3 = (ImageView) contentView.findViewById(R.id.iv_pic3);
        TextView tvLabel = (TextView) contentView.findViewById(R.id.tv_label);
        ImageButton btnClose = (ImageButton) contentView.findViewById(R.id.iv_close);

        btnClose.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        if (adBean == null) {
            return;
        }

        tvTitle.setText(StringUtil2.safeString(adBean.title));
        tvLabel.setText(StringUtil2.safeString(adBean.label));
        List<String> urls = adBean.imageUrls;
        // Fewer than three image URLs leaves all three picture views empty. Only the first three
        // are loaded, and the group is a copy so the bean's own list is left as it is.
        if (urls != null && urls.size() >= 3) {
            urls = new ArrayList<>(urls.subList(0, 3));
            loadedUrls.put(new ArrayList<>(urls), new ArrayList<String>());
            failedUrls.put(new ArrayList<>(urls), new ArrayList<String>());
            groupRendered.put(new ArrayList<>(urls), false);
            drawableRefs.put(new ArrayList<>(urls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
            // All three URLs map to the same copied list, which then acts as a countdown of the
            // loads still pending. If two of the URLs are identical, they share one entry, and the
            // count can reach zero before the third load finishes.
            urlGroups.put(urls.get(0), urls);
            loadImage(contentView, urls, urls.get(0), iv1, style);
            urlGroups.put(urls.get(1), urls);
            loadImage(contentView, urls, urls.get(1), iv2, style);
            urlGroups.put(urls.get(2), urls);
            loadImage(contentView, urls, urls.get(2), iv3, style);
        }

    }
    /**
     * Maps each image URL to its group's shared pending list. A target removes its URL, and an
     * empty list means the group has finished. Keys of the other maps are content-equal copies of
     * the URL list, so an ImageTarget's own copy finds them, while the pending list can shrink
     * without changing any key's hash.
     */
    private Map<String, List<String>> urlGroups = new ConcurrentHashMap<>();
    /**
     * Per group, the URLs whose images loaded, in completion order.
     */
    private Map<List<String>, List<String>> loadedUrls = new ConcurrentHashMap<>();
    /**
     * Per group, the URLs whose loads failed, passed to the listener when the group finishes.
     */
    private Map<List<String>, List<String>> failedUrls = new ConcurrentHashMap<>();
    /**
     * Per group, a weak reference to the loaded drawables; this reference is what the listener
     * receives.
     */
    private Map<List<String>, WeakReference<List<Drawable>>> drawableRefs = new ConcurrentHashMap<>();
    private Map<List<String>, List<Drawable>> drawableLists = new ConcurrentHashMap<>();
    /**
     * Read by the targets to decide whether to resize this view; the bind methods store false.
     */
    private Map<List<String>, Boolean> groupRendered = new ConcurrentHashMap<>();
    /**
     * Each image gets its own target. PREFER_RGB_565 asks Glide to decode with two bytes per pixel
     * where the image allows it.
     */
    private void loadImage(View contentView, List<String> groupUrls
            , String url, ImageView iv1, int style) {
        final ImageTarget target = new ImageTarget(contentView, groupUrls, url, iv1, style);
        Glide.with(this).load(url).format(DecodeFormat.PREFER_RGB_565).into(target);
    }

    /**
     * Receives one Glide load of a group. urls is a copy taken at construction and serves as the
     * key into the group maps. index carries the style, which goes to the listener as the first
     * argument.
     */
    private class ImageTarget extends CustomTarget<Drawable> {

        private List<String> urls;
        private String url;
        private ImageView imageView;
        private int index;
        private View itemView;
        ImageTarget(View contentView, List<String> groupUrls, String url, ImageView iv1, int style) {
            this.urls = new ArrayList<>(groupUrls);
            this.url = url;
            this.imageView = iv1;
            this.itemView = contentView;
            this.index = style;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            showDrawable(resource, transition);
        }

        /**
         * A group of more than one URL limits each picture to a third of adWidth, e.g. 990 / 3 =
         * 330. A single image gets a height cap scaled to the full width and limited to 500. For
         * example, a 600x400 image at 990 wide gives 1.65 * 400 = 660, capped to 500, while a
         * 1200x400 image gives 330.
         */
        public void showDrawable(@NonNull Drawable drawable, @Nullable  Transition<? super Drawable> transition)
        {
            imageView.setImageDrawable(drawable);
            Boolean rendered = groupRendered.get(urls);
            // While the group is not marked rendered, this view is set to adWidth wide with
            // wrap_content height.
            if(rendered == null || !rendered){
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.width = adWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
            }
            int maxH = 0;
            if (urls.size() > 1) {
                maxH = Math.round(((float) adWidth) / 3);
                imageView.setMaxWidth(maxH);
            }else{
                float ratio = ((float) adWidth) / drawable.getIntrinsicWidth();
                maxH = Math.min((int)Math.floor(ratio * drawable.getIntrinsicHeight()), 500);
                imageView.setMaxHeight(maxH);
            }
            Logger.info(TAG, "onResourceReady maxH: " + maxH + " curImageSize is: " + urls.size());
            // Bookkeeping runs only for a QYNativeListenerExtend listener. With a plain listener
            // the image is shown, but nothing is counted or reported.
            if(listener != null && (listener instanceof QYNativeListenerExtend)) {
                List<String> groups = urlGroups.get(url);
                // A URL with no pending list, or an already empty one, skips the bookkeeping.
                if(groups  != null && groups.size() > 0) {
                    groups.remove(url);
                    WeakReference<List<Drawable>> pDrawable = drawableRefs.get(urls);
                    if(pDrawable == null){
                        pDrawable = new WeakReference<List<Drawable>>(new ArrayList<Drawable>());
                    }
                    // The list behind the weak reference can already have been collected. In that
                    // case the drawable goes into a fresh list with a new reference to it, and the
                    // list is also held strongly so the listener's reference keeps its images.
                    List<Drawable> drawables = pDrawable.get();
                    if(drawables == null){
                        drawables = new ArrayList<>();
                        pDrawable = new WeakReference<List<Drawable>>(drawables);
                    }
                    drawables.add(drawable);
                    drawableLists.put(urls, drawables);
                    drawableRefs.put(urls, pDrawable);
                    List<String> imageUrls = loadedUrls.get(urls);
                    if(imageUrls == null){
                        imageUrls = new ArrayList<>();
                    }
                    imageUrls.add(url);
                    loadedUrls.put(urls, imageUrls);
                    // The load that empties the pending list fires success with every drawable and
                    // URL collected so far and the group's failed list. That list is empty when no
                    // load failed. For example, with three URLs that all load, the third callback
                    // reports three drawables.
                    if(groups.size() <= 0) {
                        ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(index, pDrawable, imageUrls, failedUrls.get(urls));
                    }
                }
            }
        }
        /**
         * Shows the failure image and resizes as on success, but a single-image group gets no
         * height cap. The URL is recorded as failed even without an extended listener.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            imageView.setImageResource(R.drawable.qys_ic_loading_fail);

            Boolean rendered = groupRendered.get(urls);
            if(rendered == null || !rendered) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.width = adWidth;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(lp);
            }
            int maxH = 0;
            if (urls.size() > 1) {
                maxH = Math.round(((float) adWidth) / 3);
                imageView.setMaxWidth(maxH);
            }
            Logger.info(TAG, "onLoadFailed maxH: " + maxH + " curImageSize is: " + urls.size());
            List<String> failed = failedUrls.get(urls);
            if(failed == null) {
                failed = new ArrayList<>();
            }
            failed.add(url);
            failedUrls.put(urls, failed);
            if(listener != null && (listener instanceof QYNativeListenerExtend)) {
                List<String> groups = urlGroups.get(url);
                if(groups  != null && groups.size() > 0) {
                    groups.remove(url);
                    List<String> imageUrls = loadedUrls.get(urls);
                    // When this failure finishes the group, success is reported if at least one
                    // image loaded, and the failed URLs go with it; otherwise failure is reported
                    // with this load's error drawable. For example, if the first of three URLs
                    // loads and the other two fail, the last failure reports success with one
                    // drawable and two failed URLs.
                    if(groups.size() <= 0) {
                        if(imageUrls != null && imageUrls.size() > 0) {
                            ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(index, drawableRefs.get(urls), imageUrls, failed);
                        }else {
                            ((QYNativeListenerExtend) listener).onAdViewLoadFailed(index, errorDrawable, failed);
                        }
                    } else {
                        // Re-maps each still pending URL to the shrunken shared list.
                        for(String tmp: groups){
                            urlGroups.put(tmp, groups);
                        }

                    }
                }
            }
        }
        /**
         * Only logs; nothing else changes when Glide clears the load.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            Logger.debug("onLoadCleared", "placeholder: " + placeholder);
        }
    };

    /**
     * 一张大图
     */
    private void bindBigPic(View contentView, int style) {
        View rootLayout = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) contentView.findViewById(R.id.tv_label);
        ImageButton btnClose = (ImageButton) contentView.findViewById(R.id.iv_close);

        btnClose.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        if (adBean == null) {
            return;
        }

        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        tvTitle.setText(StringUtil2.safeString(adBean.title));
        tvLabel.setText(StringUtil2.safeString(adBean.label));
        String url = adBean.getImageUrl();
        List<String> urls = new ArrayList<>();
        urls.add(url);
        urlGroups.put(url, urls);
        drawableRefs.put(new ArrayList<>(urls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
        loadedUrls.put(new ArrayList<>(urls), new ArrayList<String>());
        failedUrls.put(new ArrayList<>(urls), new ArrayList<String>());
        groupRendered.put(new ArrayList<>(urls), false);
        loadImage(contentView, urls, urls.get(0), iv, style);
    }

    /**
     * 1张小图
     */
    private void bindSmallPic(View contentView, int style) {
        View rootLayout = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) contentView.findViewById(R.id.tv_label);
        ImageButton btnClose = (ImageButton) contentView.findViewById(R.id.iv_close);

        btnClose.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        if (adBean == null) {
            return;
        }

        tvTitle.setText(StringUtil2.safeString(adBean.title));
        tvLabel.setText(StringUtil2.safeString(adBean.label));

        Glide.with(this).load(adBean.getImageUrl()).into(iv);
    }

    /**
     * 视频
     */
    private void bindVideo(View contentView, int style) {
        View rootLayout = contentView.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) contentView.findViewById(R.id.tv_label);
        ImageButton btnClose = (ImageButton) contentView.findViewById(R.id.iv_close);
        TextView tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        Bitmap bitmap ;
        btnClose.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        if (adBean == null || TextUtils.isEmpty(adBean.videoUrl)) {
            return;
        }

        tvTime.setText(TimeUtil2.formatTime(adBean.duration));

        tvTitle.setText(StringUtil2.safeString(adBean.title));
        tvLabel.setText(StringUtil2.safeString(adBean.label));
        List<String> urls= new ArrayList<>();

        // The group holds the cover URL when there is one, otherwise the video URL, which is then
        // the URL reported back by the thumbnail path.
        if(!TextUtils.isEmpty(adBean.coverUrl)){
            urls.add(adBean.coverUrl);
            urlGroups.put(adBean.coverUrl, urls);

        }else {
            urls.add(adBean.videoUrl);
            urlGroups.put(adBean.videoUrl, urls);

        }
            if (!StringUtil2.isEmpty(adBean.coverUrl)) {
                drawableRefs.put(new ArrayList<>(urls), new WeakReference<List<Drawable>>(new ArrayList<Drawable>()));
                loadedUrls.put(new ArrayList<>(urls), new ArrayList<String>());
                failedUrls.put(new ArrayList<>(urls), new ArrayList<String>());
                groupRendered.put(new ArrayList<>(urls), false);
                loadImage(contentView, urls, urls.get(0), iv, style);
            } else {
                try {
                    bitmap = StringUtil2.getVideoThumbnail(adBean.videoUrl);
                    // Resizes this view the way ImageTarget does, then passes on the drawable the
                    // ImageView built from the bitmap.
                    if (bitmap != null) {
                        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                        lp.width = adWidth;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentView.setLayoutParams(lp);
                        iv.setImageBitmap(bitmap);
                        List<Drawable> drawables = new ArrayList<>();
                        drawables.add( iv.getDrawable());
                        WeakReference<List<Drawable>> pDrawable = new WeakReference<List<Drawable>>(drawables);
                        // In this path the failed list is null rather than empty.
                        if (listener instanceof QYNativeListenerExtend) {
                            ((QYNativeListenerExtend) listener).onAdViewLoadSuccess(style, pDrawable, urls, null);
                        }
                    } else if (listener instanceof QYNativeListenerExtend) {
                        ((QYNativeListenerExtend) listener).onAdViewLoadFailed(style, null, urls);
                    }
                }catch (Exception e){
                    // Any exception while taking the thumbnail is reported as a failure for the
                    // video URL.
                    e.printStackTrace();
                    if (listener instanceof QYNativeListenerExtend) {
                        ((QYNativeListenerExtend) listener).onAdViewLoadFailed(style, null, urls);
                    }
                }
            }


    }

    /**
     * Height mode of the last measure pass; it is only logged.
     */
    private int measureMode;

    /**
     * Leaves LinearLayout's measurement unchanged and only logs the height mode the parent asked
     * for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureMode = MeasureSpec.getMode(heightMeasureSpec);
        if (measureMode == MeasureSpec.AT_MOST) {
            Logger.debug("mediaAdView", "onMeasure:wrap_content");
        } else if(measureMode == MeasureSpec.EXACTLY) {
            Logger.debug("mediaAdView", "onMeasure:match_parent或固定高度");
        }else if(measureMode == MeasureSpec.UNSPECIFIED){
            Logger.debug("mediaAdView", "onMeasure:未知");
        } else {
            Logger.debug("mediaAdView", "onMeasure:以上都不是");
        }
    }

    /**
     * Estimated pixel height set by updateViewHeight or addImageHeight and returned by
     * getViewHeight; measurement does not use it.
     */
    private int viewHeight =0;

    /**
     * Resets the estimate to 55dp, then adds the image's pixel height once Glide delivers the
     * bitmap, so until then getViewHeight returns only the base. For example, if dp2px(55) returns
     * 165 and the bitmap is 300 px tall, the estimate becomes 465. A second call resets the base,
     * but any earlier pending load still adds its height.
     */
    public void addImageHeight(String url) {

        viewHeight = DeviceInfo3.dp2px(55.0F);
            Glide.with(context).asBitmap().load(url).
                    into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            applyBitmap((Bitmap) resource,transition);                       }

                        public void applyBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            int imageWidth = bitmap.getWidth();
                            int imageHeight = bitmap.getHeight();
                            viewHeight +=imageHeight;
                        }

                    });
    }
    /**
     * Returns the estimate as it stands; right after addImageHeight it may not yet include the
     * image height.
     */
    public int getViewHeight() {
        return viewHeight;
    }
    /**
     * update view height by ad style
     */
    public void updateViewHeight(FlashBean adBean){
        if (adBean == null){
            return;
        }
        int style = adBean.style;
        Logger.debug("mediaAdView", "onMeasure:type" + style);
        switch (style) {
            case 5:
                viewHeight = DeviceInfo3.dp2px(135.0F);
                break;
            case 7:
                viewHeight = DeviceInfo3.dp2px(100.0F);
                break;
            default:
               addImageHeight(adBean.getImageUrl());

                break;
        }
    }

}
