/*
 * Renders a horizontal row of small remote images into a given LinearLayout, one ImageView per
 * list item, loaded with Glide. Each constructor stores the context and layout and renders at
 * once, and the list type and parameter order decide which renderer runs. Rendering is skipped
 * when the context is null or a destroyed activity.
 */
package com.torvenix.braroria.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.braroria.R;
import com.torvenix.braroria.bean.GVTitleInfos;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.BraroRiaHeadframeBean;
import com.torvenix.braroria.bean.TitleInfos;

import java.util.List;

public class GvImagesView {

    /**
     * Context used to build views and start Glide loads; also checked before rendering.
     */
    private Context mContext;

    /**
     * Target row; its existing children are removed on every render.
     */
    private LinearLayout gvAuthorTitle;

    /**
     * Renders the whole list of headframe beans immediately.
     */
    public GvImagesView(Context mContext,List<BraroRiaHeadframeBean> mList,LinearLayout gv_author_title) {
        this.mContext = mContext;
        this.gvAuthorTitle = gv_author_title;
        setImages(mList);
    }

    public GvImagesView(Context mContext,LinearLayout gv_author_title,List<TitleInfos> titleInfoslist) {
        this.mContext = mContext;
        this.gvAuthorTitle = gv_author_title;
        setImagess(titleInfoslist);
    }

    public GvImagesView(LinearLayout gv_author_title,List<GVVideoDetailsBean.TitleInfosBean> titleInfoslist,Context mContext) {
        this.mContext = mContext;
        this.gvAuthorTitle = gv_author_title;
        setImagesss(titleInfoslist);
    }



    /**
     * Renders at most the first three items; module_type is not read.
     */
    public GvImagesView(String module_type,Context mContext,List<GVTitleInfos> mList,LinearLayout gv_author_title) {
        this.mContext = mContext;
        this.gvAuthorTitle = gv_author_title;
        setImageGv(mList);
    }
    /**
     * Same renderer as the three-argument TitleInfosBean constructor; the leading String only
     * selects this overload.
     */
    public GvImagesView(String module_type,LinearLayout gv_author_title,List<GVVideoDetailsBean.TitleInfosBean> titleInfoslist, Context mContext) {
        this.mContext = mContext;
        this.gvAuthorTitle = gv_author_title;
        setImagesss(titleInfoslist);
    }

    /**
     * Renders every item in the list; a null or empty list leaves the row empty because views are
     * removed first.
     */
    private void setImagesss(List<GVVideoDetailsBean.TitleInfosBean> mList) {
        if (checkContext(mContext)) {
            return;
        }
        if (gvAuthorTitle!= null){
            gvAuthorTitle.removeAllViews();//清除图标
            // Each item adds one view, so a list of 5 yields 5 images in list order.
            if (mList != null && mList.size() > 0) {
                for (int i=0;i < mList.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // 2 dp left gap between images; the row itself sets no right or vertical
                    // margins.
                    lp.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(lp);
                    // This scale type replaces the FIT_START set a few lines above.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // With adjustViewBounds on, images scale down to fit within 54 dp wide by 134
                    // dp tall, keeping their aspect ratio.
                    imageView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                    imageView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));
                    // The same drawable shows while loading and when loading fails.
                    RequestOptions options = new RequestOptions().centerInside().placeholder(R.drawable.gv_touxian_empty).error(R.drawable.gv_touxian_empty).priority(Priority.HIGH);
                    Glide.with(mContext).load(mList.get(i).getUrl()).apply(options).into(imageView);
                    gvAuthorTitle.addView(imageView);
                }
            }
        }
    }


    private void setImageGv(List<GVTitleInfos> mList) {
        if (checkContext(mContext)) {
            return;
        }
        if (gvAuthorTitle!= null){
            gvAuthorTitle.removeAllViews();//清除图标
            if (mList != null && mList.size() > 0) {
                // Stops at three views, e.g. a list of 7 shows items 0, 1 and 2.
                for (int i=0;i < mList.size() && i < 3; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                    imageView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));
                    RequestOptions options = new RequestOptions().centerInside().placeholder(R.drawable.gv_touxian_empty).error(R.drawable.gv_touxian_empty).priority(Priority.HIGH);
                    Glide.with(mContext).load(mList.get(i).getUrl()).apply(options).into(imageView);
                    gvAuthorTitle.addView(imageView);
                }
            }
        }
    }

    private void setImagess(List<TitleInfos> mList) {
        if (checkContext(mContext)) {
            return;
        }
        if (gvAuthorTitle!= null){
            gvAuthorTitle.removeAllViews();//清除图标
            if (mList != null && mList.size() > 0) {
                for (int i=0;i < mList.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                    imageView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));
                    RequestOptions options = new RequestOptions().centerInside().placeholder(R.drawable.gv_touxian_empty).error(R.drawable.gv_touxian_empty).priority(Priority.HIGH);
                    Glide.with(mContext).load(mList.get(i).getUrl()).apply(options).into(imageView);
                    gvAuthorTitle.addView(imageView);
                }
            }
        }
    }

    private void setImages(List<BraroRiaHeadframeBean> mList) {
        if (checkContext(mContext)) {
            return;
        }
        if (gvAuthorTitle!= null){
            gvAuthorTitle.removeAllViews();//清除图标
            if (mList != null && mList.size() > 0) {
                for (int i=0;i < mList.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(UIUtil.dip2px(mContext, 2), 0, 0, 0);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setMaxHeight(ConvertUtils.dp2px(mContext, 134));
                    imageView.setMaxWidth(ConvertUtils.dp2px(mContext, 54));
                    RequestOptions options = new RequestOptions().centerInside().placeholder(R.drawable.gv_touxian_empty).error(R.drawable.gv_touxian_empty).priority(Priority.HIGH);
                    Glide.with(mContext).load(mList.get(i).getUrl()).apply(options).into(imageView);
                    gvAuthorTitle.addView(imageView);
                }
            }
        }
    }

    /**
     * Returns true when rendering must be skipped: for a null context, or for an activity that is
     * already destroyed.
     */
    private static boolean checkContext(Context context) {
        if (null == context) return true;
        // isDestroyed exists only from API 17, so older activities, like non-activity contexts,
        // are treated as usable.
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 17) {
            Activity activity = (Activity) context;
            return activity.isDestroyed();
        }
        return false;
    }
}
