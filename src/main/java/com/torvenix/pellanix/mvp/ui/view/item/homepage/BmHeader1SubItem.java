/*
 * A LinearLayout tile in a header category list, holding an icon, a name and a clickable
 * container, all from one layout. The constructors inflate the layout and cache the three child
 * views. The setters load the icon from a URL with a default fallback, set the name, and attach a
 * click listener to the inner container instead of the whole tile. The getters hand out the icon
 * and name views so callers can change them directly.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.help.R;

public class BmHeader1SubItem extends LinearLayout {
//头部分类列表的子项

    private ImageView classifyIcon;
    private TextView classifyName;
    /**
     * This inner container is the only view that receives the click listener, so taps on this tile
     * outside it never reach that listener.
     */
    private LinearLayout classifyContainer;

    public ImageView getIcon() {
        return classifyIcon;
    }

    public TextView getName() {
        return classifyName;
    }

    public BmHeader1SubItem(Context context) {
        super(context);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHeader1SubItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bm_item_header1_subitem, this);
        classifyIcon = (ImageView) findViewById(R.id.id_iv_header_classifyIcon);
        classifyName = (TextView) findViewById(R.id.id_tv_header_classifyName);
        classifyContainer = (LinearLayout) findViewById(R.id.id_ll_header1_classifyContainer);
    }

    /**
     * 设置分类Icon
     * @param classifyIcon
     */
    public void setClassifyIcon(String classifyIcon){
        if (!TextUtils.isEmpty(classifyIcon)) {
            // A non-empty URL is loaded through BmImageLoader, with the default menu icon passed
            // as the fallback drawable.
            BmImageLoader.displayImage(getContext(), classifyIcon, this.classifyIcon, R.drawable.icon_menu_default);
        }else {
            // An empty URL sets the default icon directly, so a reused tile does not keep an
            // earlier icon.
            this.classifyIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_default));
        }
    }

    /**
     * 设置分类名
     * @param classifyName
     */
    public void setClassifyName(String classifyName) {
        // Empty names are skipped, which leaves the earlier text in place.
        if (!TextUtils.isEmpty(classifyName)) {
            this.classifyName.setText(classifyName);
        }
    }
    /*设置分类Container的点击事件*/
    public void setClassifyContainerOnClickLisenter(View.OnClickListener onClickLisenter){
        // The listener goes on the inner container, not on this tile.
        classifyContainer.setOnClickListener(onClickLisenter);
    }
}
