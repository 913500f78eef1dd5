/*
 * A RelativeLayout that hosts the banner and forwards its work to a BVI delegate obtained from
 * MGADManager. The constructor checks the key, block id and listener. If they are invalid, it logs
 * and returns, leaving isInitialized false and bvi null, so later calls only log or do nothing.
 * Otherwise it sets full-width layout, gets the delegate and pushes the current refresh and
 * close-button settings. Window lifecycle callbacks and setters are passed to bvi when it exists,
 * and onMeasure always measures to an exact size.
 */
package com.valretix.room.valretix.platform.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valretix.adx.api.banner.BannerAdListener;
import com.valretix.adx.comm.pi.BVI;
import com.valretix.commom.utils.LogUtil;
import com.valretix.room.valretix.platform.MGADManager;

import java.util.Map;

@SuppressLint("ViewConstructor")
public class BannerView extends RelativeLayout {

    /**
     * Null when the constructor params were invalid or the manager returned no delegate; each
     * forwarding method checks for this.
     */
    public BVI bvi;
    /**
     * Set before the delegate is requested, so it can be true while bvi is null; loadAd logs the
     * two cases differently.
     */
    public boolean isInitialized = false;
    /**
     * In seconds, as AdxBannerAd passes it; the default 30 reaches the delegate in the constructor
     * until setRefreshInterval overrides it.
     */
    public int refreshTime = 30;
    public boolean showCloseButton = false;

    public BannerView(Activity context, String appKey, String blockId, BannerAdListener listener) {
        this(context, appKey, blockId, listener, null);
    }

    public BannerView(Activity context, String appKey, String blockId, BannerAdListener listener, Map params) {
        super(context);
        // TextUtils.isEmpty treats both null and "" as empty; the Activity is logged but not
        // checked.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(blockId) && listener != null) {
            isInitialized = true;
        } else {
            LogUtil.e(String.format("BannerView Constructor params error, appKey=%s, blockId=%s, activity=%s, listener=%s",
                    appKey, blockId, context, listener));
            return;
        }
        // Height is wrap_content here, and onMeasure turns that into a computed height.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bvi = MGADManager.getInstance().getBannerViewDelegate(this, context, appKey, blockId, listener);
        if (bvi != null) {
            // Only the field defaults (30 and false) can be pushed here, because no setter can run
            // before the constructor.
            bvi.setRefreshInterval(refreshTime);
            bvi.setShowCloseButton(showCloseButton);
        } else {
            LogUtil.e("BannerView plugins load error!");
        }
    }

    /**
     * Releases only the delegate; detaching from the parent is left to the caller, as
     * AdxBannerAd.destroy does first.
     */
    public void destroy() {
        if (bvi != null) {
            bvi.destroy();
        }
    }

    public void loadAd() {
        if (isInitialized) {
            if (bvi != null) {
                bvi.fetchAd();
            } else {
                LogUtil.e("BannerView init error, see more logs");
            }
        } else {
            LogUtil.e("BannerView init Params or Activity error, see more logs while new BannerView.");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bvi != null) {
            bvi.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bvi != null) {
            bvi.onDetachedFromWindow();
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (bvi != null) {
            bvi.onFinishTemporaryDetach();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED, such as a wrap_content parent, count as having no height.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            heightSpecSize = 0; // 若没有准确尺寸，直接置0
        }
        if (heightSpecSize <= 0) {
            // Integer division truncates, so a width of 1080 gives 5400 / 32 = 168. An EXACTLY
            // height of 0 also falls into this case.
            heightSpecSize = widthSpecSize * 5 / 32;// 若没返回准确尺寸，则假定宽高比为32/5
        }
        // Both specs become EXACTLY, so children are measured against a fixed box; an UNSPECIFIED
        // width of 0 yields a 0 by 0 view.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (bvi != null) {
            bvi.onStartTemporaryDetach();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (bvi != null) {
            bvi.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public void setRefreshInterval(int interval) {
        // Stored even when bvi is null, so the field always records the last requested value.
        this.refreshTime = interval;
        if (bvi != null) {
            bvi.setRefreshInterval(interval);
        }
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        if (bvi != null) {
            bvi.setShowCloseButton(showCloseButton);
        }
    }
}
