/*
 * A FrameLayout that shows a single image inside a CardView. The constructors inflate the layout
 * and find the card and the image, and setSepecialImg loads an image URL into the image view.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.help.R;

public class BmHomeSepcialView extends FrameLayout {

    private ImageView sepecialImg;
    private CardView sepecialCardView;

    public BmHomeSepcialView(Context context) {
        super(context);
        initViews();
    }

    public BmHomeSepcialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomeSepcialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.bm_home_special_view, this);
        sepecialCardView = findViewById(R.id.special_cardview);
        sepecialImg = findViewById(R.id.special_img);
    }

    public void setSepecialImg(String imgUrl){
        // The URL goes to BmImageLoader unchecked, with default_show from the forum resources
        // passed as the fallback drawable, so an empty URL is left to the loader.
        BmImageLoader.displayImage(getContext(),imgUrl,sepecialImg, com.torvenix.forum.R.drawable.default_show);
    }
}
