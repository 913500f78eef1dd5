/*
 * Flow layout in which children wrap to a new line when the next one, with its margins, would pass
 * the padded width, and onMeasure can cap the number of rows it counts. With noMaxLines false, the
 * default, at most maxLines rows add to the measured width and height; with it true every row
 * counts. onLayout still builds and places every row from the cleared lines and lineHeights lists,
 * so the cap affects only the measured size.
 */
package com.torvenix.pellanix.basecommons.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  在FlowLineLayout的基础上  增加了maxLines  设置最大行
 */
public class FlowLineNewLinLayout extends ViewGroup {

    public List<List<View>> lines = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();
    /**
     * Maximum number of rows counted in onMeasure when noMaxLines is false.
     */
    public int maxLines = 3;
    /**
     * False by default, so maxLines applies unless this is set or the boolean constructor passes
     * true.
     */
    public boolean noMaxLines ;

    public FlowLineNewLinLayout(Context context) {
        this(context, null);
    }

    public FlowLineNewLinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLineNewLinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing true turns the row cap off.
     */
    public FlowLineNewLinLayout(Context context, boolean isMaxLines) {
        this(context, null);
        this.noMaxLines = isMaxLines;
    }

    /**
     * Both passes cast each child's params to MarginLayoutParams, which XML inflation gets from
     * here.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lines are rebuilt on each layout pass with the same wrap test as onMeasure, but against
        // the view's actual width.
        lines.clear();
        lineHeights.clear();

        int width = getWidth();

        List<View> lineViews = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            //超过最大宽度 进行换行
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // The finished line is stored, and the wrapping child starts the next one with its
                // own margin-inclusive height.
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
                lineWidth = 0;
            }

            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        // The last line is never closed by a wrap, so it is stored here.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int iLeft = getPaddingLeft();
        int iTop = getPaddingTop();
        int lineCount = lines.size();

        // Rows go top to bottom, with x reset to the left padding for each row; GONE children are
        // skipped.
        for (int i = 0; i < lineCount; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int left = iLeft + lp.leftMargin;
                int top = iTop + lp.topMargin;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();

                child.layout(left, top, right, bottom);

                iLeft += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            iLeft = getPaddingLeft();
            iTop += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int iWidth = 0;
        int iHeight = 0;

        int width = 0;
        int height = 0;

        int cCount = getChildCount();
        // Number of rows started so far, counting the first.
        int rows = 1;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (iWidth + cWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                if (noMaxLines) {
                    width = Math.max(iWidth, width);
                    height += iHeight;
                    iWidth = cWidth;
                    iHeight = cHeight;
                }else{
                    // Once maxLines rows are reached, wrapping children are not counted and do not start
                    // a row, so measured height stops growing.
                    if (rows < maxLines) {
                        // Closes the current row into the totals and starts a new one with this
                        // child. Example: 300 available, maxLines 3, widths of 200: children one
                        // to three each open a row, so rows reaches 3; child four then finds rows
                        // == 3, is not counted, and the height stays three rows.
                        rows++;
                        width = Math.max(iWidth, width);
                        height += iHeight;
                        iWidth = cWidth;
                        iHeight = cHeight;
                    }
                }
            } else {
                iWidth += cWidth;
                iHeight = Math.max(iHeight, cHeight);
            }
            // The still-open row is added at the last child; with no children the size is only the
            // padding.
            if (i == cCount - 1) {
                height += iHeight;
                width = Math.max(width, iWidth);
            }
        }

        // EXACTLY specs are used as given; otherwise the totals plus padding.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Only stored; it takes effect on the next measure pass.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setNoMaxLines(boolean noMaxLines) {
        this.noMaxLines = noMaxLines;
    }
}
