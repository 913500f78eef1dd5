/*
 * RadioGroup that wraps its buttons into rows instead of a single line. onMeasure rebuilds the
 * rows list from each child's unconstrained size and the available width, and onLayout positions
 * children from that list, so layout relies on the rows from the latest measure. Adding a button
 * to a row also sets its click listener, which passes the button's trimmed text to the
 * OnSelectListener when one is set. The spacing setters take dp and convert them to pixels, while
 * the field defaults of 10 are raw pixels.
 */
package com.torvenix.pellanix.basecommons.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MyRadioGroup extends RadioGroup {
    /**
     * Rebuilt in every onMeasure and read by onLayout.
     */
    public List<RadioRow> rows;
    public int horizontalSpacing = 10; //控件之间的水平间距
    public int verticalSpacing = 10; //行之间的垂直间距
    /**
     * May be null; the click handler checks before calling it.
     */
    public OnSelectListener listener;

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor chains here, so context is always set before the spacing
     * setters use it.
     */
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rows = new ArrayList<>();
    }

    //设置相邻控件之间的水平间距
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = dpToPx(this.context,horizontalSpacing);
    }

    //设置行之间的垂直间距
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dpToPx(this.context,verticalSpacing);
    }

    //设置监听
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first for RadioGroup's own measuring; the measured size it sets is
        // replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rows.clear();
        //获取可用的宽度
        int currentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        RadioRow currentRow = null;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // measure(0, 0) is UNSPECIFIED in both directions, so each button gets its natural
            // size whatever the group's width.
            v.measure(0, 0);
            if (currentRow == null) {
                currentRow = new RadioRow();
            }
            // The first button of a row is added unconditionally, so a button wider than the
            // available width sits alone in its row. Example: 300 available, spacing 10, widths
            // 100, 100, 100: the row width goes 100, then 210, then 210 + 10 + 100 = 320 > 300, so
            // the third starts a new row.
            if (currentRow.getViews().size() == 0) {
                currentRow.addView(v);
            } else if (currentRow.getWidth() + horizontalSpacing + v.getMeasuredWidth() > currentWidth) {
                rows.add(currentRow);
                currentRow = new RadioRow();
                currentRow.addView(v);
            } else {
                currentRow.addView(v);
            }

            // The last row is added here because no later button closes it.
            if (i == getChildCount() - 1) {
                rows.add(currentRow);
            }
        }


        //获取高度
        int height = 0;
        // Height is padding plus each row's tallest button plus one spacing per gap: two rows 40
        // tall with spacing 10 give 90 plus padding.
        height = height + getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            height += rows.get(i).getHeight();
        }
        //获取垂直间距的总高度
        height += (rows.size() - 1) * verticalSpacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        //如果没有子View，则不显示
        if (getChildCount() == 0) {
            // With no children the group takes no space at all, padding included.
            setMeasuredDimension(0, 0);
        }
    }

    public static int getHorizontalSpacing(MyRadioGroup myRadioGroup) {
        return myRadioGroup.horizontalSpacing;
    }

    //和ViewGroup一样复写onLayout方法把子View摆放上去
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout positions the children first; each child is then laid out again here from
        // rows.
        super.onLayout(changed, l, t, r, b);
        int currentL = getPaddingLeft();
        int currentT = getPaddingTop();
        for (int i = 0; i < rows.size(); i++) {
            RadioRow r1 = rows.get(i);
            // Each row after the first starts below the previous row's height plus
            // verticalSpacing.
            if (i > 0) {
                RadioRow r2 = rows.get(i - 1);
                currentT = currentT + r2.getHeight() + verticalSpacing;
            }
            List<View> views = r1.getViews();
            for (int a = 0; a < views.size(); a++) {
                View v = views.get(a);
                if (a == 0) {
                    v.layout(currentL, currentT,
                            currentL + v.getMeasuredWidth(),
                            currentT + v.getMeasuredHeight());
                } else {
                    View v1 = views.get(a - 1);
                    // Reads the previous button's right edge, already set by its layout call
                    // earlier in this loop.
                    int left = v1.getRight() + horizontalSpacing;
                    // Each later child takes the top of the one before it and keeps its own
                    // measured height.
                    v.layout(left, v1.getTop(), left + v.getMeasuredWidth(),
                            v1.getTop() + v.getMeasuredHeight());
                }
            }
        }
    }

    /**
     * Row of buttons built during onMeasure; width and height grow as views are added.
     */
    public class RadioRow {
        public List<View> views;//一行中的控件
        public int width;//一行中所有控件的宽度之和
        public int height;//一行中高度最高的控件的高度

        public RadioRow() {
            this.views = new ArrayList<>();
        }

        public int getHeight() {
            return height;
        }

        public List<View> getViews() {
            return views;
        }

        public int getWidth() {
            return width;
        }

        public void addView(View v) {
            // A view already in the row is ignored. Each child must be a RadioButton for the cast,
            // and setting the listener replaces any click listener the button had.
            if (!views.contains(v)) {

                ((RadioButton) v).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getListener(MyRadioGroup.this) != null) {
                            getListener(MyRadioGroup.this).onTextSelected(((RadioButton) view).getText().toString().trim());
                        }
                    }
                });


                // The first view adds only its width; each later one adds the horizontal spacing
                // plus its width, matching the gap onLayout leaves.
                if (views.size() == 0) {
                    width = v.getMeasuredWidth();
                } else {
                    width += (v.getMeasuredWidth() + getHorizontalSpacing(MyRadioGroup.this));
                }
                height = Math.max(v.getMeasuredHeight(), height);
                views.add(v);
            }
        }
    }

    public static OnSelectListener getListener(MyRadioGroup myRadioGroup) {
        return myRadioGroup.listener;
    }

    public Context context;
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 28 px.
        return  (int) (dpValue * scale + 0.5f);
    }

    public interface OnSelectListener {
        void onTextSelected(String str);
    }
}
