/*
 * A reusable tile for permission-check helper and recommendation entries: each constructor
 * inflates one layout into this RelativeLayout and caches its four child views. The public setters
 * then change the corner badge, the centre picture, the title and the extra marker image. Every
 * setter checks its cached view for null first, so a layout without one of the ids leaves that
 * call with no effect instead of throwing.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.torvenix.pellanix.help.R;

/**
 * 权限检测 辅助工具推荐图标通用布局
 */
public class BmPermissionCheckHelpAndRecommendItem extends RelativeLayout {

    private TextView mFlagTxt;
    private ImageView mMianXiuGaiImg;
    private ImageView mMiddleImg;
    private TextView mTitleTxt;

    public BmPermissionCheckHelpAndRecommendItem(Context context) {
        super(context);
        initView(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BmPermissionCheckHelpAndRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; inflate attaches the layout to this view, so the lookups
     * that follow search the newly added children.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_permission_check_help_and_recommend, this);
        mFlagTxt = findViewById(R.id.tv_itemHelpAndRecommend_flag);
        mMianXiuGaiImg = findViewById(R.id.iv_itemHelpAndRecommend_mianXiuGai);
        mMiddleImg = findViewById(R.id.iv_itemHelpAndRecommend_img);
        mTitleTxt = findViewById(R.id.tv_itemHelpAndRecommend_txt);

    }

    /**
     * 设置角标的背景和文字，或隐藏角标
     */
    public void setFlag(@DrawableRes int bgRes, String content, boolean isShow) {
        if (mFlagTxt != null) {
            // Background and text are only applied when showing; hiding leaves the previous ones
            // in place for a later show.
            if (isShow) {
                mFlagTxt.setVisibility(VISIBLE);
                mFlagTxt.setBackgroundResource(bgRes);
                mFlagTxt.setText(content);
            } else {
                mFlagTxt.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置中间显示的图片
     *
     * @param resId ：图片资源id
     */
    public void setImg(@DrawableRes int resId) {
        if (mMiddleImg != null) {
            // The picture is set as the view background rather than as the ImageView source, so it
            // is drawn to the view's bounds instead of by its scale type.
            mMiddleImg.setBackgroundResource(resId);
        }
    }

    public ImageView getImg() {
        return mMiddleImg;
    }

    /**
     * 设置标题
     *
     * @param title ：文字
     */
    public void setTitle(String title) {
        if (mTitleTxt != null) {
            mTitleTxt.setText(title);
        }
    }

    /**
     * 是否显示免修改标识
     *
     * @param isShow ：true 显示
     */
    public void isShowMianXiuGai(boolean isShow) {
        if (mMianXiuGaiImg != null) {
            if (isShow) {
                mMianXiuGaiImg.setVisibility(VISIBLE);
            } else {
                mMianXiuGaiImg.setVisibility(GONE);
            }
        }
    }
}
