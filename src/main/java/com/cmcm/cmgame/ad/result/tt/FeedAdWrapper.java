/*
 * Wraps a TTFeedAd and draws it into an inflated feed layout holding an image, a logo, a title and
 * a description. getView and onBind both inflate the layout lazily, so either one may run first
 * and both see the same views. onBind fills the views from the ad and registers the image for
 * interaction through TTFeedAdInteractionListener. onHandleShow later attaches the container to
 * the banner container held in the inherited adParams.
 */
package com.cmcm.cmgame.ad.result.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdOperationListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：穿山甲 Feed 广告结果
 */
public class FeedAdWrapper extends AbstractAdResult<TTFeedAd> {

    /**
     * Null until initViews first runs; the child view fields are looked up at that same moment.
     */
    public ViewGroup container;
    public ImageView imageView;
    public ImageView logoView;
    public TextView descView;
    public TextView titleView;

    public FeedAdWrapper(@NonNull TTFeedAd originStub, @NonNull AdConfig adConfig, @NonNull AdSource source) {
        super(originStub, adConfig, source);
    }

    @Nullable
    @Override
    public View getView() {
        initViews();
        return container;
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdParams adParams, @Nullable IAdOperationListener adOperationListener) {
        initViews();
        // Only the first image is loaded, and only when the list is non-empty and its URL is
        // non-empty; otherwise the image view keeps its layout content.
        if (originObj.getImageList() != null && !originObj.getImageList().isEmpty()
                && !TextUtils.isEmpty(originObj.getImageList().get(0).getImageUrl())) {
            ImageLoader.load(ContextHolder.getContext(), originObj.getImageList().get(0).getImageUrl(), imageView);
        }

        descView.setText(originObj.getDescription());
        titleView.setText(originObj.getTitle());
        logoView.setImageBitmap(originObj.getAdLogo());

        // The image view is the only entry in the list, which is passed as both the click views
        // and the creative views.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(imageView);
        originObj.registerViewForInteraction(container, clickViews, clickViews, new TTFeedAdInteractionListener(this));
    }

    private void initViews() {
        if (container == null) {
            // Inflated with no parent, so onHandleShow can add it to the banner container later.
            container = (ViewGroup)LayoutInflater.from(ContextHolder.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout, null);
            imageView = container.findViewById(R.id.cmgame_sdk_flow_ad_image);
            logoView = container.findViewById(R.id.cmgame_sdk_ad_logo);
            descView = container.findViewById(R.id.cmgame_sdk_ad_desc);
            titleView = container.findViewById(R.id.cmgame_sdk_ad_title);
        }
    }

    @Override
    public void onHandleShow(Activity activity) {
        View view = getView();
        // A view that already has a parent is skipped, because Android's addView throws for a
        // child that already has one; this also stops repeated show calls from adding the view
        // twice.
        if (view == null || view.getParent() != null) {
            return;
        }
        if (adParams == null) {
            return;
        }
        if (adParams.getBannerContainer() == null) {
            return;
        }

        adParams.getBannerContainer().addView(view);
    }
}
