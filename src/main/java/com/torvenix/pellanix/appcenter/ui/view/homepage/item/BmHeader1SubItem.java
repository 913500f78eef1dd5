/*
 * One home header category entry: inflates a layout holding an icon, a name and a clickable
 * container, and exposes setters that fill them. An empty icon URL shows the default menu
 * drawable, and the remote image loader gets that same drawable as its placeholder. An empty name
 * leaves the current text unchanged.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.appcenter.R;

import app.util.ImageLoader2;

/**
 * 首页头部分类子项
 */
public class BmHeader1SubItem extends LinearLayout {

    public ImageView icon;
    public TextView name;

    public LinearLayout classifyContainer;

    public BmHeader1SubItem(Context context) {
        super(context);
        initView();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the lookups that
        // follow search the new children.
        inflate(getContext(), R.layout.bm_item_header1_subitem, this);
        icon = (ImageView) findViewById(R.id.id_iv_header_classifyIcon);
        name = (TextView) findViewById(R.id.id_tv_header_classifyName);
        classifyContainer = (LinearLayout) findViewById(R.id.id_ll_header1_classifyContainer);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    // 分类容器点击事件
    public void setClassifyContainerOnClickLisenter(OnClickListener onClickListener) {
        // Clicks go to the inner container rather than to this view itself, so the tap area is
        // whatever that container covers.
        classifyContainer.setOnClickListener(onClickListener);
    }

    // 分类icon图标
    public void setClassifyIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.displayImage(getContext(), url, icon, R.drawable.icon_menu_default);
        } else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_default));
        }
    }

    // 分类名称
    public void setClassifyName(String classifyNameStr) {
        if (!TextUtils.isEmpty(classifyNameStr)) {
            name.setText(classifyNameStr);
        }
    }
}
