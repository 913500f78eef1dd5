/*
 * A FrameLayout that inflates the regular app-icon layout and shows one icon inside a CardView,
 * with up to four corner-mark images over it. Callers load the icon from a URL or a drawable
 * resource, optionally setting the card's corner radius first. Callers then pass corner marks,
 * which fill the tag views by list position. The icon view is also exposed so callers can work
 * with it directly. Every image load goes through BmImageLoader with the Context kept from
 * construction.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;

import java.util.List;

public class BmRoundCardImageView extends FrameLayout {

    /**
     * Context from the constructor, passed to every BmImageLoader call.
     */
    private Context mContext;
    private ImageView iconImage;
    private ImageView tagOneImage;
    private ImageView tagTwoImage;
    private ImageView tagThreeImage;
    private ImageView tagFourImage;
    private CardView cardviewImage;

    public BmRoundCardImageView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BmRoundCardImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BmRoundCardImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Inflates bm_item_appicon into this view and binds the children. Every constructor calls
     * this, so the view fields are set before any public method runs.
     */
    private void initView() {
        inflate(mContext, R.layout.bm_item_appicon, this);
        iconImage = findViewById(R.id.app_icon);
        tagOneImage = findViewById(R.id.app_left_icon);
        tagTwoImage = findViewById(R.id.app_right_icon);
        tagThreeImage = findViewById(R.id.app_top_icon);
        tagFourImage = findViewById(R.id.app_buttom_icon);
        cardviewImage = findViewById(R.id.cardviewImage);
    }

    /**
     * A null or empty URL falls back to the default_icon drawable rather than leaving the view
     * empty.
     */
    public void setIconImage(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            BmImageLoader.displayImage(mContext, iconUrl, iconImage);
        } else {
            BmImageLoader.displayImage(mContext, R.drawable.default_icon, iconImage);
        }
    }

    /**
     * No empty-URL fallback here: the URL and -1 are handed to the loader unchanged.
     */
    public void setIconCenterCrop(String iconUrl) {
        BmImageLoader.displayCenterCropImage(mContext, iconUrl, iconImage, -1);
    }

    public void setIconImage(int iconResId) {
        BmImageLoader.displayImage(mContext, iconResId, iconImage);
    }

    /**
     * Returns the inner ImageView, for callers that need to change it beyond what the setters
     * offer.
     */
    public ImageView getIconImageView() {
        return iconImage;
    }

    /**
     * The radius is applied only if the layout holds cardviewImage; the icon is loaded regardless.
     */
    public void setCardCornerRadius(int iconResId, int CornerRadius) {
        if (cardviewImage != null) {
            cardviewImage.setRadius(CornerRadius);
        }
        setIconImage(iconResId);
    }

    public void setCardCornerRadius(String iconUrl, int CornerRadius) {
        if (cardviewImage != null) {
            cardviewImage.setRadius(CornerRadius);
        }
        setIconImage(iconUrl);
    }

    /**
     * Maps list position to tag view: 0 to the app_left_icon view, 1 to app_right_icon, 2 to
     * app_top_icon and 3 to app_buttom_icon. Entries after the fourth are ignored. With a
     * three-item list, three tag views show their URLs and the fourth stays hidden. A null or
     * empty list hides all four.
     */
    public void setTagImage(List<AppCornerMarkEntity> cornerMarks) {
        if (cornerMarks == null || cornerMarks.size() == 0) {
            tagOneImage.setVisibility(View.GONE);
            tagTwoImage.setVisibility(View.GONE);
            tagThreeImage.setVisibility(View.GONE);
            tagFourImage.setVisibility(View.GONE);
        } else {
            // The first tag is left out here since index 0 is always present in a non-empty list
            // and the loop turns it visible.
            tagTwoImage.setVisibility(View.GONE);
            tagThreeImage.setVisibility(View.GONE);
            tagFourImage.setVisibility(View.GONE);
            for (int i = 0; i < cornerMarks.size(); i++) {
                switch (i) {
                    case 0:
                        tagOneImage.setVisibility(View.VISIBLE);
                        BmImageLoader.displayNoapplyImage(mContext, cornerMarks.get(i).getCornerMarkUrl(), tagOneImage);
                        break;
                    case 1:
                        tagTwoImage.setVisibility(View.VISIBLE);
                        BmImageLoader.displayNoapplyImage(mContext, cornerMarks.get(i).getCornerMarkUrl(), tagTwoImage);
                        break;
                    case 2:
                        tagThreeImage.setVisibility(View.VISIBLE);
                        BmImageLoader.displayNoapplyImage(mContext, cornerMarks.get(i).getCornerMarkUrl(), tagThreeImage);
                        break;
                    case 3:
                        tagFourImage.setVisibility(View.VISIBLE);
                        BmImageLoader.displayNoapplyImage(mContext, cornerMarks.get(i).getCornerMarkUrl(), tagFourImage);
                        break;
                }
            }
        }
    }
}
