/*
 * Re-measures the grid after the parent's pass so that cells are square and sized from the
 * available width. With images, the width is rebuilt from whole cells plus gaps and padding, and
 * the height comes from rowCount rows of that size. With no images, the full given width is kept
 * and the height is 0.
 */
package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CommentAssNineGridView extends AssNineGridView {


    public CommentAssNineGridView(Context context) {
        super(context);
    }

    public CommentAssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentAssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure runs first, and setMeasuredDimension below then overrides its
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //1. 获取控件的宽度
        int withSize = View.MeasureSpec.getSize(widthMeasureSpec);
        withSize = withSize - getPaddingLeft() - getPaddingRight();

        // 没有图片时保持原始宽度
        int with = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        if(mAssImageInfo != null && mAssImageInfo.size()>0) {

            //2、控制每个item的宽度
            gridWidth = (withSize - gridSpace * (columnCount - 1)) / columnCount;
            //3.在设置生九宫格之前，就控制好控件的高度
            gridHeight = gridWidth;
            //3计算宽度
            with = gridWidth * columnCount + gridSpace * (columnCount - 1) + getPaddingLeft() + getPaddingRight();

            //4、计算控件的高度
            height = gridHeight * rowCount + gridSpace * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(with,height);
    }
}
