package com.torvenix.braroria.weiget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A heart that a tap toggles: it shows the like drawable when liked and the unlike drawable when
 * not, and tells its OnLikeListener of each tap.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {

    public boolean liked;
    public int likeDrawableRes;
    public int unlikeDrawableRes;
    public OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawableRes = resId;
        showState();
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        showState();
    }

    private void showState() {
        int res = liked ? likeDrawableRes : unlikeDrawableRes;
        if (res != 0) {
            setImageResource(res);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }
}
