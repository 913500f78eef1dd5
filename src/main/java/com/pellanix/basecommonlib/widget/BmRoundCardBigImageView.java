/*
 * A FrameLayout that inflates the large app-icon layout and shows one icon inside a CardView, with
 * up to four corner-mark images over it. Callers set the icon from a URL or a drawable resource,
 * and can change the card's corner radius in the same call. Callers then pass a list of corner
 * marks, which fills the tag views by list position. Every image load goes through BmImageLoader
 * with the Context stored at construction.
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

public class BmRoundCardBigImageView extends FrameLayout {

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

    public BmRoundCardBigImageView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BmRoundCardBigImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BmRoundCardBigImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Inflates into this view itself, so the findViewById calls below search the inflated
     * children. All three constructors end here, so the fields are set before any setter runs.
     */
    private void initView() {
        inflate(mContext, R.layout.bm_item_app_bigicon, this);
        cardviewImage = findViewById(R.id.cardviewImage);
        iconImage = findViewById(R.id.app_icon);
        tagOneImage = findViewById(R.id.app_left_icon);
        tagTwoImage = findViewById(R.id.app_right_icon);
        tagThreeImage = findViewById(R.id.app_top_icon);
        tagFourImage = findViewById(R.id.app_buttom_icon);
    }

    /**
     * A null or empty URL shows default_icon instead, so the icon view never stays blank on
     * missing data.
     */
    public void setIconImage(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            BmImageLoader.displayImage(mContext, iconUrl, iconImage);
        } else {
            BmImageLoader.displayImage(mContext, R.drawable.default_icon, iconImage);
        }
    }

    /**
     * Unlike setIconImage, this has no empty-URL fallback; the URL goes straight to the loader
     * with -1 as the last argument.
     */
    public void setIconCenterCrop(String iconUrl) {
        BmImageLoader.displayCenterCropImage(mContext, iconUrl, iconImage, -1);
    }

    public void setIconImage(int iconResId) {
        BmImageLoader.displayImage(mContext, iconResId, iconImage);
    }

    /**
     * The radius is set only when the layout holds a view with id cardviewImage; the icon is
     * loaded either way.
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
     * Shows list entry 0 in the view bound from app_left_icon, entry 1 in app_right_icon, entry 2
     * in app_top_icon and entry 3 in app_buttom_icon. Entries past index 3 match no case and are
     * ignored. For a two-item list, the first two tag views load their URLs and become visible,
     * and the other two are hidden.
     */
    public void setTagImage(List<AppCornerMarkEntity> cornerMarks) {
        if (cornerMarks == null || cornerMarks.size() == 0) {
            tagOneImage.setVisibility(View.GONE);
            tagTwoImage.setVisibility(View.GONE);
            tagThreeImage.setVisibility(View.GONE);
            tagFourImage.setVisibility(View.GONE);
        } else {
            // The first tag view is not hidden here because a non-empty list always has index 0,
            // which makes it visible in the loop.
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
