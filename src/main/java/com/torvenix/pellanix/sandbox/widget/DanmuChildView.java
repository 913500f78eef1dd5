/*
 * One danmu bubble: a FrameLayout that inflates a child layout holding an avatar image and a text
 * view. setContent fills the text, background and circular avatar from a DanmuEntity, then
 * measures itself so a parent can read its size before layout. show and hide only switch
 * visibility.
 */
package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.DanmuEntity;

import app.util.ImageLoader2;

public class DanmuChildView extends FrameLayout {
    public View contentLayout;
    public ImageView userIcon;
    public TextView userContent;

    public DanmuChildView(@NonNull Context context) {
        super(context);
        initView(context);

    }


    private void LoadImage(String iconPath, ImageView imageView) {
        ImageLoader2.INSTANCE.loadCircleImage(getContext(), iconPath, imageView, R.drawable.header_circle);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // below supplies default ones.
        contentLayout = View.inflate(context, R.layout.layout_item_silde_content, null);
        userContent = contentLayout.findViewById(R.id.user_content);
        userIcon = contentLayout.findViewById(R.id.user_icon);
        addView(contentLayout);
    }


    public void hide() {
        setVisibility(View.INVISIBLE);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());

    }

    public void setContent(DanmuEntity gift) {
        this.userContent.setText(gift.getText());

        // Only a highlight value of exactly 1 gets the 0089ff background. Every other value,
        // including 0, gets the 909090 one.
        if (gift.getHighlight() == 1) {
            contentLayout.setBackgroundResource(R.drawable.bm_shape_bg_color_0089ff_r22);
        } else {
            contentLayout.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22);
        }
        LoadImage(gift.getAvatar(), userIcon);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width and height reflect the
        // content size. DanmuLayout.startAnimation reads them to place the view before it has been
        // laid out.
        measure(0, 0);
    }


    public void show() {
        setVisibility(View.VISIBLE);
    }
}
