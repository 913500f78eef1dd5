package sdk.view.flow.banner.item.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.adx.comm.pi.OnRenderListener;
import com.valretix.common.download.ImageLoadTask;
import com.valretix.commom.parse.AdData;

import java.util.List;

/**
 * One page of the ADX banner: the ad's first image over the whole page and a close button in its
 * top-right corner. renderAd fetches the image and tells the listener whether it could be shown.
 */
public class BannerItemView extends FrameLayout {
    private final ImageView mImageView;
    private final TextView mCloseView;
    private AdData mAdData;

    public BannerItemView(Context context) {
        super(context);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCloseView = new TextView(context);
        mCloseView.setText("关闭");
        mCloseView.setTextColor(Color.WHITE);
        mCloseView.setBackgroundColor(0x99000000);
        mCloseView.setPadding(12, 4, 12, 4);
        addView(mCloseView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void renderAd(AdData adData, final OnRenderListener listener) {
        mAdData = adData;
        AdData.AdInfo adInfo = adData == null ? null : adData.findAdData();
        List<String> imgUrls = adInfo == null || adInfo.getExtraInfo() == null ? null : adInfo.getExtraInfo().getImgUrls();
        if (imgUrls == null || imgUrls.isEmpty()) {
            listener.onRenderFailed();
            return;
        }
        new ImageLoadTask(imgUrls.get(0)) {
            @Override
            public void onReceived(Bitmap bitmap) {
                if (bitmap == null) {
                    listener.onRenderFailed();
                    return;
                }
                mImageView.setImageBitmap(bitmap);
                listener.onRenderSuccess();
            }
        }.execute();
    }

    public AdData getAdData() {
        return mAdData;
    }

    public void setCloseListener(View.OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }

    public void setCloseButtonVisible(boolean visible) {
        mCloseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
