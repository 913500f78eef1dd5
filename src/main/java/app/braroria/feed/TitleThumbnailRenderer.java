/*
 * Fills a LinearLayout with badge images loaded through Glide, one ImageView per list entry, using
 * each entry's URL. Each constructor stores the context and container and then renders one kind of
 * list at once, so the fields must be assigned before the render call reads them. The overloads
 * differ only in parameter order and types: one takes head-frame beans, one plain title infos, one
 * GV title infos, and two take video-detail title beans. Every render method uses the same layout,
 * size limits and placeholder, and each first checks isContextInvalid so no Glide load starts for
 * a dead Activity.
 */
package app.braroria.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVTitleInfos;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.BraroRiaHeadframeBean;
import com.torvenix.braroria.bean.TitleInfos;

import java.util.List;

import app.util.DisplayUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;

/**
 * 统一处理头像框、称号图片渲染的类
 */
public class TitleThumbnailRenderer {
    /**
     * Used both to build views and to scope Glide loads; when it is null, every render method does
     * nothing.
     */
    public Context context;
    /**
     * Target layout; each render clears it and then appends new images, so it holds only the most
     * recent list.
     */
    public LinearLayout container;

    /**
     * Head-frame overload; the list is rendered once here, and only the two fields are kept after
     * construction.
     */
    public TitleThumbnailRenderer(Context context, List<BraroRiaHeadframeBean> frameList, LinearLayout container) {
        this.context = context;
        this.container = container;
        renderHeadframes(frameList);
    }

    /**
     * Works like the other render methods except that only the first three entries are shown: with
     * five titles, indexes 3 and 4 fail the i < 3 test and are skipped.
     */
    private void renderGvTitles(List<GVTitleInfos> titleInfosBeanList) {

        if (!isContextInvalid(this.context)) {
            if (container != null) {
                // Views are removed before the list is checked, so a null or empty list still
                // clears the images shown before.
                container.removeAllViews();
                if (titleInfosBeanList != null && titleInfosBeanList.size() > 0) {
                    for (int i = 0; i < titleInfosBeanList.size(); i++) {
                        if (i < 3) {
                            ImageView imageView = new ImageView(context);
                            // Adjusting view bounds is what lets the max width and height set
                            // below take effect, and it keeps the image's aspect ratio within
                            // those limits.
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.FIT_START);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // A 2dp left margin spaces consecutive images; the first image gets it
                            // too.
                            layoutParams.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            imageView.setLayoutParams(layoutParams);
                            // This later call replaces FIT_START, so CENTER_INSIDE is the scale
                            // type in effect, matching the centerInside transform Glide applies.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            // Each image is capped at 54dp wide and 134dp tall, converted to
                            // pixels for the current screen density.
                            imageView.setMaxHeight(DisplayUtils.INSTANCE.dpToPx(context, 134.0F));
                            imageView.setMaxWidth(DisplayUtils.INSTANCE.dpToPx(context, 54.0F));
                            // The same empty drawable serves as placeholder and as error image, so
                            // a URL that fails looks the same as one still loading; HIGH priority
                            // moves these loads ahead of normal ones in Glide's queue.
                            RequestOptions requestOptions = new RequestOptions().centerInside()
                                    .placeholder(R.drawable.gv_touxian_empty)
                                    .error(R.drawable.gv_touxian_empty)
                                    .priority(Priority.HIGH);

                            Glide.with(context)
                                    .load(titleInfosBeanList.get(i).getUrl())
                                    .apply(requestOptions)
                                    .into(imageView);
                            container.addView(imageView);
                        }

                    }

                }
            }
        }

    }

    /**
     * Renders every head frame in list order with no count limit, using the same view setup as
     * renderGvTitles.
     */
    private void renderHeadframes(List<BraroRiaHeadframeBean> frameList) {
        if (!isContextInvalid(this.context)) {

            if (container != null) {
                container.removeAllViews();

                if (frameList != null && frameList.size() > 0) {

                    for (int i = 0; i < frameList.size(); i++) {

                        ImageView imageView = new ImageView(context);
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        imageView.setMaxHeight(DisplayUtils.INSTANCE.dpToPx(context, 134.0F));
                        imageView.setMaxWidth(DisplayUtils.INSTANCE.dpToPx(context, 54.0F));
                        RequestOptions requestOptions = new RequestOptions().centerInside()
                                .placeholder(R.drawable.gv_touxian_empty)
                                .error(R.drawable.gv_touxian_empty)
                                .priority(Priority.HIGH);

                        Glide.with(context)
                                .load(frameList.get(i).getUrl())
                                .apply(requestOptions)
                                .into(imageView);
                        container.addView(imageView);

                    }

                }
            }
        }
    }

    /**
     * Renders every TitleInfos entry in list order; the view setup is the same as in
     * renderHeadframes.
     */
    private void renderTitles(List<TitleInfos> titleInfosBeanList) {
        if (!isContextInvalid(this.context)) {

            if (container != null) {
                container.removeAllViews();
                if (titleInfosBeanList != null && titleInfosBeanList.size() > 0) {
                    for (int i = 0; i < titleInfosBeanList.size(); i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        imageView.setMaxHeight(DisplayUtils.INSTANCE.dpToPx(context, 134.0F));
                        imageView.setMaxWidth(DisplayUtils.INSTANCE.dpToPx(context, 54.0F));
                        RequestOptions requestOptions = new RequestOptions().centerInside()
                                .placeholder(R.drawable.gv_touxian_empty)
                                .error(R.drawable.gv_touxian_empty)
                                .priority(Priority.HIGH);

                        Glide.with(context)
                                .load(titleInfosBeanList.get(i).getUrl())
                                .apply(requestOptions)
                                .into(imageView);
                        container.addView(imageView);

                    }

                }
            }
        }

    }

    /**
     * Shared by both video-detail constructors; renders every entry in order with the same view
     * setup as the other methods.
     */
    private void renderDetailTitles(List<GVVideoDetailsBean.TitleInfosBean> titleInfosBeanList) {
        if (!isContextInvalid(this.context)) {
            if (container != null) {
                container.removeAllViews();
                if (titleInfosBeanList != null && titleInfosBeanList.size() > 0) {

                    for (int i = 0; i < titleInfosBeanList.size(); i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(UIUtil.dip2px(context, 2.0), 0, 0, 0);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        imageView.setMaxHeight(DisplayUtils.INSTANCE.dpToPx(context, 134.0F));
                        imageView.setMaxWidth(DisplayUtils.INSTANCE.dpToPx(context, 54.0F));
                        RequestOptions requestOptions = new RequestOptions().centerInside()
                                .placeholder(R.drawable.gv_touxian_empty)
                                .error(R.drawable.gv_touxian_empty)
                                .priority(Priority.HIGH);

                        Glide.with(context)
                                .load(titleInfosBeanList.get(i).getUrl())
                                .apply(requestOptions)
                                .into(imageView);
                        container.addView(imageView);

                    }

                }
            }
        }
    }

    /**
     * Title overload; the container comes before the list, which keeps its signature apart from
     * the head-frame constructor's (context, list, container) order.
     */
    public TitleThumbnailRenderer(Context context, LinearLayout container, List<TitleInfos> titleInfosBeanList) {
        this.context = context;
        this.container = container;
        renderTitles(titleInfosBeanList);
    }

    /**
     * GV title overload, which shows at most three titles through renderGvTitles.
     */
    public TitleThumbnailRenderer(String s, Context context, List<GVTitleInfos> titleInfosBeanList, LinearLayout container) {
        this.context = context;
        this.container = container;
        renderGvTitles(titleInfosBeanList);
    }

    /**
     * Video-detail overload with the container first and the context last.
     */
    public TitleThumbnailRenderer(LinearLayout container, List<GVVideoDetailsBean.TitleInfosBean> titleInfosBeanList, Context context) {
        this.context = context;
        this.container = container;
        renderDetailTitles(titleInfosBeanList);
    }

    /**
     * Another video-detail overload that renders through renderDetailTitles exactly like the one
     * above.
     */
    public TitleThumbnailRenderer(String s, LinearLayout container, List<GVVideoDetailsBean.TitleInfosBean> titleInfosBeanList, Context context) {
        this.context = context;
        this.container = container;
        renderDetailTitles(titleInfosBeanList);
    }

    /**
     * Returns true for a null context or for an Activity that is already destroyed, since Glide
     * refuses to start loads for one. Activity.isDestroyed exists only from API 17
     * (JELLY_BEAN_MR1), so on older devices a destroyed Activity counts as valid; any non-null
     * context that is not an Activity, such as the application context, always counts as valid.
     */
    public static boolean isContextInvalid(Context context) {
        return context == null || (context instanceof Activity &&
                Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) context).isDestroyed());
    }
}
