/*
 * Shows a section title row with optional left, middle and right text and a "more" icon, and hides
 * the whole row when all three texts are empty. setText is the only public way to fill it: each
 * private setter shows its label for non-empty text and hides it otherwise. The icon's final
 * visibility is set at the end of setText from the left and right texts. Clicks go to the
 * container found as relat_homepage_more.
 */
package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.help.R;

/**
 * Description：首页标题View
 */
public class BmHomepageTitleView extends RelativeLayout {

    private TextView leftTitleTxt; // 左侧标题
    private TextView rightTitle; // 右边标题
    private TextView middleTitle; //中间标题
    private View homepageMore; // 右更多图标
    private RelativeLayout relatHomepageMore;

    public BmHomepageTitleView(Context context) {
        super(context);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.bm_view_homepage_title, this);
        leftTitleTxt = (TextView) findViewById(R.id.id_tv_homepage_leftTitle);
        middleTitle = (TextView) findViewById(R.id.id_tv_homepage_middleTitle);
        rightTitle = (TextView) findViewById(R.id.id_tv_homepage_rightTitle);
        homepageMore = findViewById(R.id.view_homepage_more);
        relatHomepageMore = (RelativeLayout) findViewById(R.id.relat_homepage_more);
    }

    /**
     * 设置左、中、右标题，全为空时隐藏
     */
    public void setText(String left,String middle,String right){
        // Even when the row is hidden, the labels are still updated, so a later visible state
        // starts from the current texts.
        if (TextUtils.isEmpty(left)&&TextUtils.isEmpty(middle)&&TextUtils.isEmpty(right)){
            this.setVisibility(View.GONE);
        }else {
            this.setVisibility(View.VISIBLE);
            setLeftTitle(left);
            setRightTitle(right);
            setMiddleTitle(middle);
        }
        setLeftTitle(left);
        setRightTitle(right);
        setMiddleTitle(middle);
        // This runs last, so it decides the icon. A left text of "" with a right text of "More"
        // keeps it visible; empty left and right texts hide it even when a middle text is set.
        homepageMore.setVisibility(TextUtils.isEmpty(left) && TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置左侧标题
     */
    private void setLeftTitle(String text){
        if(!TextUtils.isEmpty(text)){
            leftTitleTxt.setVisibility(View.VISIBLE);
            // The more icon is shown by a left or right title; setText hides it when both are
            // empty.
            homepageMore.setVisibility(View.VISIBLE);
            leftTitleTxt.setText(text);
        }else{
            leftTitleTxt.setVisibility(View.GONE);
        }
    }

    /**
     * 设置中间间标题
     */
    private void setMiddleTitle(String middle){
        if(!TextUtils.isEmpty(middle)){
            middleTitle.setVisibility(View.VISIBLE);
            middleTitle.setText(middle);
        }else{
            middleTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧标题
     */
    private void setRightTitle(String text){
        if(!TextUtils.isEmpty(text)){
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(text);
            homepageMore.setVisibility(View.VISIBLE);
        }else{
            rightTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件跳转
     */
    public void setRightTitleClickListener(OnClickListener rightTitleClickListener){
        // The listener sits on the container, so taps anywhere in it count, not just on the right
        // text.
        relatHomepageMore.setOnClickListener(rightTitleClickListener);
    }
}
