/*
 * Home section header with optional left, middle and right titles and a "more" area whose
 * container takes clicks. setTitles hides the whole view when all three titles are empty, and
 * otherwise shows each title only when its text is non-empty. The more marker ends up visible
 * exactly when the left or right title has text.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

public class BmHomepageTitleView extends RelativeLayout {

    public TextView leftTitle;
    public TextView middleTitle;
    public TextView rightTitle;
    public View moreView;
    public RelativeLayout moreContainer;

    public BmHomepageTitleView(Context context) {
        super(context);
        initView();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHomepageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        inflate(getContext(), R.layout.bm_view_homepage_title, this);
        leftTitle = (TextView) findViewById(R.id.id_tv_homepage_leftTitle);
        middleTitle = (TextView) findViewById(R.id.id_tv_homepage_middleTitle);
        rightTitle = (TextView) findViewById(R.id.id_tv_homepage_rightTitle);
        moreView = (View)findViewById(R.id.view_homepage_more);
        moreContainer = (RelativeLayout)findViewById(R.id.relat_homepage_more);
    }
    public void setTitles(String left, String middle, String right) {
        boolean isLeftEmpty = TextUtils.isEmpty(left);
        boolean isMiddleEmpty = TextUtils.isEmpty(middle);
        boolean isRightEmpty = TextUtils.isEmpty(right);
        // Whether the whole view shows depends only on whether any title has text. For ("", "Hot",
        // "") the view stays visible with just the middle title.
        if ( isLeftEmpty && isMiddleEmpty && isRightEmpty) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setLeftTitle(left);
            setRightTitle(right);
            setMiddleTitle(middle);
        }
        // These setters run whichever branch was taken, so even a hidden view has its child titles
        // reset to match the new input.
        setLeftTitle(left);
        setRightTitle(right);
        setMiddleTitle(middle);
        // Final say on the more marker: the setters only ever turn it on, so this is what hides it
        // when neither the left nor the right title has text. For ("", "Hot", "") it becomes GONE.
        moreView.setVisibility(isLeftEmpty && isRightEmpty ? View.GONE : View.VISIBLE);
    }
    private void setLeftTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            leftTitle.setVisibility(View.VISIBLE);
            // moreView is made visible here or for the right title; setTitles hides it again when
            // both the left and right titles are empty.
            moreView.setVisibility(VISIBLE);
            leftTitle.setText(title);
        } else {
            leftTitle.setVisibility(View.GONE);
        }

    }
    private void setMiddleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setVisibility(View.VISIBLE);
            middleTitle.setText(title);
        } else {
            middleTitle.setVisibility(View.GONE);
        }

    }
    private void setRightTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setVisibility(View.VISIBLE);
            rightTitle.setText(title);
            moreView.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(View.GONE);
        }

    }

    //设置点击事件
    public void setRightTitleClickListener(OnClickListener clickListener) {
        // The listener is set on the more container, not on the right title text.
        moreContainer.setOnClickListener(clickListener);
    }
}
