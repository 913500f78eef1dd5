/*
 * An image tile with an optional title bar: the constructors inflate the layout and cache the
 * image, title and title container. setImage loads a URL through BmImageLoader, and setTitle shows
 * or hides the title bar.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.help.R;

public class BmRecommendImageItem extends RelativeLayout {

    private ImageView imageView;
    private TextView titleView;
    /**
     * Context kept from construction for image loading.
     */
    private Context context;
    private LinearLayout imageViewContainer;

    public BmRecommendImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BmRecommendImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BmRecommendImageItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context){
        this.context = context;
        inflate(context, R.layout.item_recommend_image, this);
        imageView = findViewById(R.id.id_iv_recommend_image_image);
        titleView = findViewById(R.id.id_tv_item_recommend_image_title);
        imageViewContainer = findViewById(R.id.id_iv_recommend_image_title_container);
    }

    /**
     * Looks the image view up again if the cached reference is null, then loads the URL using the
     * context saved at construction.
     */
    public void setImage(String url){
        if (this.imageView == null) {
            this.imageView = findViewById(R.id.id_iv_recommend_image_image);
        }
        BmImageLoader.displayImage(this.context, url, this.imageView);
    }

    public void setTitle(String title){
        if (this.titleView == null) {
            this.titleView = findViewById(R.id.id_tv_item_recommend_image_title);
        }
        if (this.imageViewContainer == null) {
            this.imageViewContainer = findViewById(R.id.id_iv_recommend_image_title_container);
        }
        // An empty or null title hides the whole container rather than showing an empty bar; any
        // other title makes it visible and sets the text.
        if (TextUtils.isEmpty(title)) {
            this.imageViewContainer.setVisibility(GONE);
        } else {
            this.imageViewContainer.setVisibility(VISIBLE);
            this.titleView.setText(title);
        }
    }
}
