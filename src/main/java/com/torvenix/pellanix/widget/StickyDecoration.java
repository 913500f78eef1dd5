/*
 * Draws group headers over a vertical RecyclerView, with the group of each adapter position
 * supplied by the subclass through getStickyHeaderName. getItemOffsets reserves blank space above
 * the first item of each group, and onDrawOver paints a header into that space after the children
 * are drawn, so headers sit on top of item content. The top visible child always gets a header
 * pinned to the top edge, and when the next visible child starts a different group, the pinned
 * header is pushed upward by it.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.DisplayUtils;

public abstract class StickyDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private Paint mTopLinePaint;
    private Paint mUnderLinePaint;
    private TextPaint mTextPaint;
    /**
     * Reused by every text measurement in onDrawOver, so drawing does not allocate a Rect per
     * header.
     */
    private Rect mTextBounds;
    /**
     * Header height for adapter position 0 and for the pinned header of the top visible child:
     * 48dp converted to px.
     */
    private int mFirstItemHeight;
    /**
     * Header height for every later group start: 56dp, which includes the 8dp mTopLineHeight
     * stripe at its top.
     */
    private int mOtherItemHeight;
    private int mTextMarginLeft;
    private int mTopLineHeight;
    private int mUnderLineHeight;

    public StickyDecoration(Context context) {
        mFirstItemHeight = DisplayUtils.dp2px(context, 48);
        mOtherItemHeight = DisplayUtils.dp2px(context, 56);
        mTextMarginLeft = DisplayUtils.dp2px(context, 16);
        mTopLineHeight = DisplayUtils.dp2px(context, 8);
        mUnderLineHeight = DisplayUtils.dp2px(context, 1);

        /*画背景*/
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        /*画顶部分割线*/
        mTopLinePaint = new Paint();
        mTopLinePaint.setAntiAlias(true);
        mTopLinePaint.setColor(Color.parseColor("#f8f9fb"));

        //画底部分割线
        mUnderLinePaint = new Paint();
        mUnderLinePaint.setAntiAlias(true);
        mUnderLinePaint.setColor(Color.parseColor("#eeeeee"));

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#000000"));
        mTextPaint.setTextSize(DisplayUtils.sp2px(context, 19));
        mTextPaint.setFakeBoldText(true);
        mTextBounds = new Rect();
    }

    /**
     * Nothing is drawn here; headers are drawn in onDrawOver, which runs after the children, so
     * they cover item content.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        //在此处不处理逻辑
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int left = parent.getLeft();
        int right = parent.getRight();

        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            int viewAdapterPosition = parent.getChildAdapterPosition(childAt);
            String stickyHeaderName = getStickyHeaderName(viewAdapterPosition);

            if (TextUtils.isEmpty(stickyHeaderName)) {
                continue;
            }

            // Position 0 or the topmost visible child gets a header even in the middle of a group,
            // which is what keeps the header stuck at the top.
            if (viewAdapterPosition == 0 || i == 0) {
                // Example with 1px per dp: a child scrolled to top -30 gives max(-30, 48) = 48, so
                // the header stays at 0..48; once the child's top is below 48, the header follows
                // it down.
                int viewBottom = Math.max(childAt.getTop(), mFirstItemHeight);
                View nextChildAt = parent.getChildAt(i + 1);
                String nextStickyHeaderName = getStickyHeaderName(viewAdapterPosition + 1);

                //目的是下一组开始绘制时，将上一组绘制上顶
                if (nextChildAt != null && !TextUtils.equals(stickyHeaderName, nextStickyHeaderName)) {
                    // Push-up: if the next child starts another group at top 70, viewBottom
                    // becomes 70 - 48 = 22, and the header draws from -26 to 22, partly off
                    // screen.
                    if (viewBottom > nextChildAt.getTop() - mFirstItemHeight) {
                        viewBottom = nextChildAt.getTop() - mFirstItemHeight;
                    }
                }

                //组件矩形
                canvas.drawRect(left, viewBottom - mFirstItemHeight, right, viewBottom, mPaint);

                //组件的text垂直居中
                mTextPaint.getTextBounds(stickyHeaderName, 0, stickyHeaderName.length(), mTextBounds);
                // A baseline at the header's vertical middle plus half the measured text height
                // centers the text vertically.
                canvas.drawText(stickyHeaderName, left + mTextMarginLeft, viewBottom - mFirstItemHeight / 2 + mTextBounds.height() / 2, mTextPaint);

                // A 1dp divider along the header's bottom edge, indented on the left by the text
                // margin.
                int lineY = viewBottom - mUnderLineHeight;
                //带分割线的背景(底部)
                canvas.drawLine(left + mTextMarginLeft, lineY ,
                        right, lineY + mUnderLineHeight, mUnderLinePaint);
            } else {
                // Items inside a group get no header; only the first item of each group does,
                // matching the space getItemOffsets reserved.
                if (TextUtils.equals(stickyHeaderName, getStickyHeaderName(viewAdapterPosition - 1))) {
                    continue;
                }

                //这一块功能其实就是.解决吸顶期间,当拉到两组临界点的这一刻有个向上顶出的动画
                int viewBottom = Math.max(childAt.getTop(), mOtherItemHeight);
                View nextChildAt = parent.getChildAt(i + 1);
                String nextStickyHeaderName = getStickyHeaderName(viewAdapterPosition + 1);

                // Same push-up as the pinned header, but with the 56dp height: a next child from
                // another group caps viewBottom at its top minus 56dp.
                if (nextChildAt != null && !TextUtils.equals(stickyHeaderName, nextStickyHeaderName)) {
                    if (viewBottom > nextChildAt.getTop() - mOtherItemHeight) {
                        viewBottom = nextChildAt.getTop() - mOtherItemHeight;
                    }
                }

                canvas.drawRect(left, viewBottom - mOtherItemHeight, right, viewBottom, mPaint);

                mTextPaint.getTextBounds(stickyHeaderName, 0, stickyHeaderName.length(), mTextBounds);
                // Text is centered with mFirstItemHeight, in the bottom 48dp of the 56dp header
                // (viewBottom - 24dp), below the 8dp stripe painted next over the rect's top.
                canvas.drawText(stickyHeaderName, left + mTextMarginLeft, viewBottom - mFirstItemHeight / 2 + mTextBounds.height() / 2, mTextPaint);

                //带分割线的背景(顶部)
                canvas.drawRect(left, viewBottom - mOtherItemHeight, right, viewBottom - mOtherItemHeight + mTopLineHeight, mTopLinePaint);

                int lineY = viewBottom - mUnderLineHeight;
                //带分割线的背景(底部)
                canvas.drawLine(left + mTextMarginLeft, lineY,
                        right,
                        lineY + mUnderLineHeight, mUnderLinePaint);
            }
        }
    }

    /**
     * Returns the group name for an adapter position; empty or null means no header, and equal
     * names at adjacent positions form one group. It is also called with the position after a
     * visible item, which can be one past the adapter's end.
     */
    public abstract String getStickyHeaderName(int position);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        String name = getStickyHeaderName(pos);

        // Items without a group name get no reserved space and no header.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (pos == 0) {
            outRect.top = mFirstItemHeight;
        } else {
            String preName = getStickyHeaderName(pos - 1);

            // Only a group's first item is offset; with 1px per dp, names A, A, B give top offsets
            // 48, 0, 56 for positions 0, 1, 2.
            if (!TextUtils.equals(name, preName)) {
                outRect.top = mOtherItemHeight;
            }
        }
    }

}
