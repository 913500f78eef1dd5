/*
 * A sort-option tab: the constructors inflate a label and an underline, and callers set the label
 * text, toggle the underline and switch the label colour. These are independent calls, so the
 * caller must keep them in step.
 */
package com.torvenix.pellanix.mvp.ui.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.help.R;

public
class BmSecondTabItem extends LinearLayout {

    private View viewLine;
    private TextView tvSortType;
    private Context mContext;



    public BmSecondTabItem(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public BmSecondTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public BmSecondTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    public void initView(){
        inflate(getContext(), R.layout.bm_item_sort,this);
        tvSortType = findViewById(R.id.tv_sort_type);
        // The underline's id comes from another module's R class, so the inflated layout must
        // contain a view with that id for setLineVisibility to work.
        viewLine = findViewById(com.torvenix.forum.R.id.view_line);



    }

    public void setSortType(String sort_type){
        // Empty text keeps the current label.
        if (!TextUtils.isEmpty(sort_type)){
            tvSortType.setText(sort_type);
        }
    }

    public void setLineVisibility(boolean visibility){
        if(  visibility){
            viewLine.setVisibility(VISIBLE);
        }else {
            viewLine.setVisibility(GONE);
        }
    }
    public void setTextColor(boolean isviewLine){
        // True picks main_color, false picks color_909090.
        if (isviewLine){
            tvSortType.setTextColor(mContext.getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
        }else {
            tvSortType.setTextColor(mContext.getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));

        }
    }
}
