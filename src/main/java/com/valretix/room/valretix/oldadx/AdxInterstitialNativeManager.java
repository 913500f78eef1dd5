/*
 * Keeps the state for one interstitial display in a process-wide singleton and launches
 * AdxInterstitialNativeActivity to show it. Each show method stores the ad bean, the listener and,
 * for fragment display, the fragment before starting the activity, which reads them back in its
 * initData and initView; a later show call therefore replaces what an earlier one stored. The
 * activity's events return through the on* methods and go to the stored listener, and a failed
 * launch is reported to it as SHOW_ERROR.
 */
package com.valretix.room.valretix.oldadx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.TemplateFragment;

import java.lang.ref.WeakReference;

public class AdxInterstitialNativeManager
{

    public static final String TAG = "ValretixAds_" + AdxInterstitialNativeManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and never reset.
     */
    public static AdxInterstitialNativeManager sInstance;
    /**
     * Set by the activity's initData; the WeakReference lets a finished activity be collected.
     */
    public WeakReference<Activity> cachedYSInsertActivity;
    public InterstitialAdEventListener mInterstitialAdEventListener;
    /**
     * Only the deprecated showAd overload sets this.
     */
    public Object mUpcomingTTNativeAd;
    public NativeCustomBean mNativeCustomBean;
    /**
     * showAd does not clear it, but its intent flag is false, so the activity still uses WebView
     * mode.
     */
    public Fragment mShowingFragment;

    /**
     * Double-checked creation: the class lock is taken only while no instance exists.
     */
    public static AdxInterstitialNativeManager getInstance()
    {
        if(sInstance == null)
        {
            synchronized(AdxInterstitialNativeManager.class)
            {
                if(sInstance == null)
                {
                    sInstance = new AdxInterstitialNativeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * WebView mode: the false flag makes the activity load the bean's HTML template.
     */
    public void showAd(Activity activity, NativeCustomBean nativeCustomBean, 
            InterstitialAdEventListener adEventListener)
    {
        mNativeCustomBean = nativeCustomBean;
        mInterstitialAdEventListener = adEventListener;
        final Intent intent = new Intent(activity, AdxInterstitialNativeActivity.class);
        intent.putExtra(AdxInterstitialNativeActivity.KEY_IS_USE_FRAGMENT, false);
        tryStartActivity(activity, intent);
    }
    
    /**
     * Fragment mode: the activity shows this fragment in a centered container instead of a
     * WebView.
     */
    public void showFragment(Activity activity, NativeCustomBean nativeCustomBean, Fragment fragment,
            InterstitialAdEventListener adEventListener)
    {
        mNativeCustomBean = nativeCustomBean;
        mShowingFragment = fragment;
        mInterstitialAdEventListener = adEventListener;
        final Intent intent = new Intent(activity, AdxInterstitialNativeActivity.class);
        intent.putExtra(AdxInterstitialNativeActivity.KEY_IS_USE_FRAGMENT, true);
        tryStartActivity(activity, intent);
    }
    
    /**
     * Same path as showFragment, taking a TemplateFragment.
     */
    public void showToutiao(Activity activity, NativeCustomBean nativeCustomBean, TemplateFragment fragment,
            InterstitialAdEventListener adEventListener)
    {
        mNativeCustomBean = nativeCustomBean;
        mShowingFragment = fragment;
        mInterstitialAdEventListener = adEventListener;
        final Intent intent = new Intent(activity, AdxInterstitialNativeActivity.class);
        intent.putExtra(AdxInterstitialNativeActivity.KEY_IS_USE_FRAGMENT, true);
        tryStartActivity(activity, intent);
    }

    @Deprecated
    public void showAd(Activity activity, NativeCustomBean nativeCustomBean, Object tTNativeAd,
            InterstitialAdEventListener adEventListener)
    {
        // A null ad fails at once with SHOW_ERROR and stores nothing.
        if(tTNativeAd == null)
        {
            if(adEventListener != null)
            {
                adEventListener.onAdFailed(nativeCustomBean.ourBlockId, 
                        ValretixAdsError.SHOW_ERROR, 
                        "Start YS_Activity Error!");
            }
        }
        else
        {
            mNativeCustomBean = nativeCustomBean;
            mUpcomingTTNativeAd = tTNativeAd;
            mInterstitialAdEventListener = adEventListener;
            try
            {
                Intent activityIntent = new Intent(activity, AdxInterstitialNativeActivity.class);
                // This intent carries KEY_FROM_TT rather than KEY_IS_USE_FRAGMENT, so the
                // activity's flag defaults to false and it uses WebView mode.
                activityIntent.putExtra(AdxInterstitialNativeActivity.KEY_FROM_TT, mUpcomingTTNativeAd != null);
                activity.startActivity(activityIntent);
            }
            catch (Throwable e)
            {
                if(adEventListener != null)
                {
                    adEventListener.onAdFailed(mNativeCustomBean.ourBlockId, 
                            ValretixAdsError.SHOW_ERROR, 
                            "Start YS_Activity Error!");
                }
            }
        }
    }
    
    /**
     * Any Throwable from startActivity, such as ActivityNotFoundException when the activity is not
     * declared in the manifest, goes to the listener just stored instead of being thrown.
     */
    private void tryStartActivity(Activity sender, Intent intent)
    {
        try
        {
            sender.startActivity(intent);
        }catch(Throwable e)
        {
            if(mInterstitialAdEventListener != null)
            {
                mInterstitialAdEventListener.onAdFailed(mNativeCustomBean.ourBlockId, 
                        ValretixAdsError.SHOW_ERROR, 
                        "Start AdxInterstitialNativeActivity Error!");
            }
        }
    }

    public NativeCustomBean getNativeCustomBean()
    {
        return mNativeCustomBean;
    }

    /**
     * Returns null before setActivity has run or once the activity has been collected.
     */
    public Activity getActivity()
    {
        if(cachedYSInsertActivity == null)
        {
            return null;
        }
        return cachedYSInsertActivity.get();
    }

    public Object getTTNativeAd()
    {
        return mUpcomingTTNativeAd;
    }

    public InterstitialAdEventListener getInterstitialAdEventListener()
    {
        return mInterstitialAdEventListener;
    }

    public void setActivity(Activity activity)
    {
        cachedYSInsertActivity = new WeakReference<>(activity);
    }

    /**
     * Each on* method drops the event when no listener is stored.
     */
    public void onAdShow(String ourBlockId, String platformId)
    {
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdShow(ourBlockId, platformId);
        }
    }

    public void onAdFailed(String ourBlockId, ValretixAdsError error, String msg)
    {
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdFailed(ourBlockId, error, msg);
        }
    }

    public void onAdClose(String ourBlockId)
    {
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdClose(ourBlockId);
        }
    }

    public void onAdClick(String ourBlockId)
    {
        if(mInterstitialAdEventListener != null)
        {
            mInterstitialAdEventListener.onAdClick(ourBlockId);
        }
    }

    public Fragment getShowingFragment()
    {
        return mShowingFragment;
    }
}
