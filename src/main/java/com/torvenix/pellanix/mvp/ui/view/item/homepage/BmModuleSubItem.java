/*
 * Inflates a module tile with an icon and a clickable container, loads the icon with rounded
 * corners when a URL is given, and falls back to a default drawable when it is not.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.help.R;

/**
 * 功能模块子项
 */

public class BmModuleSubItem extends LinearLayout {

    private ImageView classifyIcon;
    /**
     * Container view that receives clicks; the icon itself gets no listener here.
     */
    private LinearLayout classifyContainer;

    public BmModuleSubItem(Context context) {
        super(context);
        initViews();
    }

    public BmModuleSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmModuleSubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ImageView getIcon() {
        return classifyIcon;
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_module_subitem, this);
        classifyIcon = (ImageView) findViewById(R.id.id_iv_module_icon);
        classifyContainer = (LinearLayout) findViewById(R.id.id_module_container);
    }


    /**
     * A null or empty URL shows icon_menu_default, which also clears any image left from earlier
     * use; any other value goes to BmImageLoader as a rounded image.
     */
    public void setClassifyIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            //图标加载圆角
            BmImageLoader.displayRoundImage(getContext(), url, classifyIcon);
        }else{
            classifyIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_default));
        }

    }

    /**
     * The listener is attached to the inner container, not to the whole tile.
     */
    public void setClassifyContainerOnClickLisenter(View.OnClickListener lisenter) {
        classifyContainer.setOnClickListener(lisenter);
    }
}
