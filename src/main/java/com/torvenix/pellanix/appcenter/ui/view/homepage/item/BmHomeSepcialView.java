/*
 * Home topic card: inflates a layout with a card wrapping one image, then loads a remote image
 * into it by URL. A default drawable is given to the loader as the placeholder.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torvenix.pellanix.appcenter.R;

import app.util.ImageLoader2;

/**
 * 首页-专题
 */
public class BmHomeSepcialView extends FrameLayout {

    public CardView cardView;
    public ImageView image;

    public BmHomeSepcialView(Context context) {
        super(context);
        initView();
    }

    public BmHomeSepcialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomeSepcialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bm_home_special_view, this);
        cardView = (CardView) findViewById(R.id.special_cardview);
        image = (ImageView) findViewById(R.id.special_img);
    }


    /**
     * Unlike the other item views, the URL is passed to the loader without an empty check, so an
     * empty value is left to the loader to handle.
     */
    public void setSepecialImg(String decoration) {
        ImageLoader2.displayImage(getContext(), decoration, image, R.drawable.default_show);
    }

}
