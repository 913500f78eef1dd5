/*
 * Wraps one Campaign as MGFeedData. The text, image and rating getters read the campaign's fields
 * and fall back to an empty string or 0 when the campaign is null. View registration and release
 * go to the adapter that built this object, with the campaign passed as the key for that adapter's
 * lookups.
 */
package com.valretix.room.mobvista.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.Campaign;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

/**
 * MG cooperative Feed ad data implementation
 */
public class MtgFeedAdData implements MGFeedData {

    /**
     * Both fields are set only in the constructor, and either may be null; every method below
     * checks for null before using them.
     */
    private BaseFeedAdAdapter mFeedAdAdapter;
    private Campaign mRealFeedAd;

    public MtgFeedAdData(BaseFeedAdAdapter feedAdAdapter, Campaign realFeedAd) {
        mFeedAdAdapter = feedAdAdapter;
        mRealFeedAd = realFeedAd;
    }

    @Override
    public String getTitle() {
        return mRealFeedAd == null ? "" : mRealFeedAd.getAppName();

    }

    @Override
    public String getDescription() {
        return mRealFeedAd == null ? "" : mRealFeedAd.getAppDesc();
    }

    @Override
    public String getIconUrl() {
        return mRealFeedAd == null ? "" : mRealFeedAd.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return mRealFeedAd == null ? "" : mRealFeedAd.getImageUrl();
    }

    /**
     * This value is fixed at 0 and is not read from the campaign.
     */
    public int getType() {
        return 0;
    }

    @Override
    public double getRating() {
        return mRealFeedAd == null ? 0 : mRealFeedAd.getRating();
    }

    @Override
    public String getActionText() {
        return mRealFeedAd == null ? "" : mRealFeedAd.getAdCall();
    }

    /**
     * The adapter matches the campaign against the data and callbacks it keeps for each campaign.
     */
    @Override
    public void registerView(ViewGroup itemView, ViewGroup container, List<View> clickViews, List<View> creativeViews, MGFeedAd.FeedADInteractCallback interactionListener) {
        // With no adapter, the call does nothing and no view is registered.
        if (mFeedAdAdapter != null) {
            mFeedAdAdapter.registerViewForInteraction(itemView, container, clickViews, creativeViews, mRealFeedAd);
        }
    }

    @Override
    public void release() {
        if (mFeedAdAdapter != null) {
            // The adapter drops its entries for this campaign, so later clicks on it are logged
            // instead of being delivered.
            mFeedAdAdapter.release(mRealFeedAd);
        }
    }
}
