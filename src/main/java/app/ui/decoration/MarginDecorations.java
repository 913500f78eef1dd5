/*
 * Static helpers that draw a Drawable as a line along one side of a RecyclerView child, just
 * outside that child's margins. Each helper computes bounds from the child's edges, its
 * MarginLayoutParams margins and the drawable's intrinsic size, then calls setBounds and draw on
 * the given Canvas. Plain variants span the child plus its margins along that side. Extended
 * variants also reach past each end by the drawable's intrinsic width (for top and bottom lines)
 * or height (for left and right lines), so neighbouring lines can meet at the corners. The
 * drawable needs a positive intrinsic size, because Drawable reports -1 when it has none.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通过RecyclerView上设置的{@link ViewGroup.MarginLayoutParams marginLayoutParams}来绘制对应的Decoration装饰
 */
@SuppressWarnings({"SuspiciousNameCombination", "unused"})
public class MarginDecorations {

    //------------------ TOP ------------------//


    /**
     * 绘制Top line, Top line 的宽度包含了Left margin 和 Right margin.
     */
    public static void drawTopExtended(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        // Example: a child with left 100 and right 300, side margins of 10 and a 4-wide drawable
        // gives left = 100-10-4 = 86 and right = 300+10+4 = 314.
        final int left = child.getLeft() - params.leftMargin - decoration.getIntrinsicWidth();
        final int right = child.getRight() + params.rightMargin + decoration.getIntrinsicWidth();
        // The line's bottom edge sits at the outer edge of the top margin and it grows upward. A
        // child top of 50, a topMargin of 8 and a height of 2 give top 40 and bottom 42.
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - decoration.getIntrinsicHeight();
        decoration.setBounds(left, top, right, bottom);
        decoration.draw(c);
    }


    /**
     * 绘制Top line, Top line 的宽度包含了Left margin 和 Right margin.
     */
    public static void drawTop(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        // The line spans exactly from the left margin's outer edge to the right margin's outer
        // edge, with no extension beyond them.
        final int left = child.getLeft() - params.leftMargin;
        final int right = child.getRight() + params.rightMargin;
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - decoration.getIntrinsicHeight();
        decoration.setBounds(left, top, right, bottom);
        decoration.draw(c);
    }

    //------------------ BOTTOM ------------------//

    /**
     * 绘制bottom line, bottom line 的宽度包含了Left margin 和 Right margin.
     */
    public static void drawBottomExtended(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin - decoration.getIntrinsicWidth();
        final int right = child.getRight() + params.rightMargin + decoration.getIntrinsicWidth();
        // The line starts at the outer edge of the bottom margin and grows downward by the
        // intrinsic height. A child bottom of 200, a bottomMargin of 8 and a height of 2 give 208
        // to 210.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + decoration.getIntrinsicHeight();
        decoration.setBounds(left, top, right, bottom);
        decoration.draw(c);
    }

    /**
     * 绘制bottom line.
     */
    public static void drawBottom(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        final int left = child.getLeft() - params.leftMargin;
        final int right = child.getRight() + params.rightMargin;
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + decoration.getIntrinsicHeight();
        decoration.setBounds(left, top, right, bottom);
        decoration.draw(c);
    }

    //------------------ LEFT ------------------//

    /**
     * 绘制left line, left line 的高度包含top margins 和 bottom margins.
     */
    public static void drawLeftExtended(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        // The line stretches vertically past both margins by the intrinsic height. Its thickness
        // is the intrinsic width.
        final int top = child.getTop() - params.topMargin - decoration.getIntrinsicHeight();
        final int bottom = child.getBottom() + params.bottomMargin + decoration.getIntrinsicHeight();
        final int right = child.getLeft() - params.leftMargin;
        final int left = right - decoration.getIntrinsicWidth();
        // Passing left + intrinsic width as the right bound gives the same value as the right
        // computed above, which is the outer edge of the left margin.
        decoration.setBounds(left, top, left + decoration.getIntrinsicWidth(), bottom);
        decoration.draw(c);
    }

    /**
     * 绘制left line.
     */
    public static void drawLeft(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        // Same left-side placement as the extended version, but the line spans only the child plus
        // its top and bottom margins.
        final int top = child.getTop() - params.topMargin;
        final int bottom = child.getBottom() + params.bottomMargin;
        final int right = child.getLeft() - params.leftMargin;
        final int left = right - decoration.getIntrinsicWidth();
        decoration.setBounds(left, top, left + decoration.getIntrinsicWidth(), bottom);
        decoration.draw(c);
    }

    //------------------ RIGHT ------------------//

    /**
     * 绘制Right 线，Right line 的高度包含top margins 和 Bottom margins.
     */
    public static void drawRightExtended(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        // Vertical extension works the same way as drawLeftExtended, mirrored onto the right side.
        final int top = child.getTop() - params.topMargin - decoration.getIntrinsicHeight();
        final int bottom = child.getBottom() + params.bottomMargin + decoration.getIntrinsicHeight();
        // The line starts at the outer edge of the right margin and grows rightward by the
        // intrinsic width. A child right of 300, a rightMargin of 10 and a width of 4 give 310 to
        // 314.
        final int left = child.getRight() + params.rightMargin;
        final int right = left + decoration.getIntrinsicWidth();
        decoration.setBounds(left, top, right, bottom);
        decoration.draw(c);
    }

    /**
     * 绘制Right line.
     */
    public static void drawRight(Canvas c, Drawable decoration, View child, ViewGroup.MarginLayoutParams params) {
        // The height covers the child plus its top and bottom margins only.
        final int top = child.getTop() - params.topMargin;
        final int bottom = child.getBottom() + params.bottomMargin;
        final int left = child.getRight() + params.rightMargin;
        final int right = left + decoration.getIntrinsicWidth();
        decoration.setBounds(left, top, right, bottom);
        decoration.draw(c);
    }

}
