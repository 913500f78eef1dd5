/*
 * ViewGroup that flows its children left to right and wraps onto a new line when the next child
 * plus its margins would pass the width inside the padding. onLayout rebuilds lines and
 * lineHeights on each pass and then places children row by row, each row as tall as its tallest
 * child plus margins. onMeasure totals only the children that fit within a single row's width,
 * while onLayout places every child. Both passes cast each child's params to MarginLayoutParams,
 * which the two generate overrides supply.
 */
package com.torvenix.pellanix.basecommons.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLineLayout extends ViewGroup {
    /**
     * 保存所有的View 以行为单位
     */
    public List<List<View>> lines = new ArrayList<>();
    /**
     * 每行的高度
     */
    public List<Integer> lineHeights = new ArrayList<>();

    public FlowLineLayout(Context context) {
        this(context, null);
    }

    public FlowLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children inflated from XML get MarginLayoutParams so their layout_margin attributes are
     * read; the casts in onMeasure and onLayout rely on this.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both lists are cleared so lines from an earlier pass do not pile up.
        lines.clear();
        lineHeights.clear();
        //当前viewgroup的宽度
        int width = getWidth();
        //记录当前行的view
        List<View> lineViews = new ArrayList<>();
        //当前行内view的总宽度
        int lineWidth = 0;
        //当前行的行高
        int lineHeight = 0;
        int cCount = getChildCount();
        //确定所有view的位置  哪一行 哪一列
        for (int i = 0; i < cCount; i++) {
            // Wrap test: with a content width of 300 and no margins, children 120, 120 and 100
            // give a first line of 240; the third would make 340 > 300, so it starts line two,
            // whose height becomes its own height.
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //取得孩子的测量宽高
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            //超过最大宽度
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //记录当前行的行高
                lineHeights.add(lineHeight);
                //记录当前行的views
                lines.add(lineViews);
                //重置行高 ，换行处理
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
                lineWidth = 0;
            }

            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        //将最后一行添加进去
        lineHeights.add(lineHeight);
        // A line is only stored when a later child wraps, so the last line is added here.
        lines.add(lineViews);
        //设置childview的位置
        int iLeft = getPaddingLeft(), iTop = getPaddingTop();
        // Placement: x restarts at the left padding for each line and y grows by each line's
        // height; each child's box is offset by its left and top margins.
        int lineCount = lines.size();
        for (int i = 0; i < lineCount; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are not positioned and take no horizontal space during placement.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                //child的位置信息
                int cLeft = iLeft + lp.leftMargin;
                int cTop = iTop + lp.topMargin;
                int cRight = cLeft + child.getMeasuredWidth();
                int cBottom = cTop + child.getMeasuredHeight();

                child.layout(cLeft, cTop, cRight, cBottom);

                iLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            iLeft = getPaddingLeft();
            iTop += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY specs are used as given; otherwise the accumulated size plus padding is used.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //当前行的宽度和高度
        int iWidth = 0;
        int iHeight = 0;
        //总宽度
        int width = 0;
        //总高度
        int height = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            //测量child的宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Children are measured against the group's own specs, and those measured sizes are
            // what onLayout later positions.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子view 占据的宽度
            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //只统计能放进第一行的child
            if (iWidth + cWidth <= widthSize - getPaddingLeft() - getPaddingRight()) {
                // A child that would not fit is skipped, but later narrower children can still be
                // added; with 300 available, widths 200, 150 and 80 count 200 and 80, giving 280.
                iWidth += cWidth;
                iHeight = Math.max(iHeight, cHeight);
            }
            //最后一个元素
            if (i == cCount - 1) {
                // Totals are taken once, at the last child; with no children both stay 0 and the
                // size is just the padding.
                height += iHeight;
                width = Math.max(width, iWidth);
            }
        }
        //如果是wrap_content 设置为测量得到的宽度
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight()
                , heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom());
    }
}
