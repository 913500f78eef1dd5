/*
 * A compound LinearLayout for one video row: it inflates its layout into itself, shows an
 * introduction text and loads a thumbnail URL through Glide with rounded corners. Each constructor
 * stores the context and inflates the layout, so both setters can use the view references found
 * there.
 */
package com.torvenix.pellanix.mvp.ui.view.item.appdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pellanix.basecommonlib.utils.DensityUtil;
import app.loadmore.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.help.R;

public class AppDetailVideoItem extends LinearLayout {
    /**
     * Kept from the constructor. It is used to inflate the layout, to convert dp to pixels and as
     * the Glide request context.
     */
    private Context mContext;
    private ImageView videoIcon;
    private TextView videoIntroduction;

    public AppDetailVideoItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AppDetailVideoItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AppDetailVideoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // This view is the inflation root, so the layout's views become its children and the
        // findViewById calls below can find them.
        inflate(mContext, R.layout.app_detail_video_item, this);
        videoIcon = (ImageView) findViewById(R.id.iv_appDetail_VideoIcon);
        videoIntroduction = (TextView) findViewById(R.id.tv_appDetail_VideoIntroduction);
    }

    public void setVideoIntroduction(String videoIntroductionStr){
        videoIntroduction.setText(videoIntroductionStr);
    }

    public void setVideoIcon(String videoIconStr){
        RequestOptions options = new RequestOptions();
        // If loading fails, the video default drawable is shown. The request skips animation,
        // caches only the final transformed resource on disk and runs at high priority. The
        // corners are rounded by 2 dp, converted to pixels for the device density.
        options.error(com.torvenix.forum.R.drawable.video_defut_icon)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(DensityUtil.dip2px(mContext, 2)));

        // Loading is asynchronous. The ImageView is filled when the request finishes, or with the
        // error drawable if it fails.
        Glide.with(mContext).load(videoIconStr).apply(options).into(videoIcon);
    }
}
