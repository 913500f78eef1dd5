/*
 * An AppCompatTextView that can paint a filled line along its bottom edge, inset from the left and
 * right. Visibility, insets, color and thickness are read once from the buttom_line styleable
 * attributes, with fixed defaults when there are no attributes. onDraw paints the line over the
 * text drawn by the superclass.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellanix.basecommonlib.R;

/**
 * @desc 底部线条的textview
 */
public class TextViewButtomLine extends AppCompatTextView {
	private boolean mLineVisible;
	private float mLinePaddLeft;
	private float mLinePaddRight;
	private int mLineColor;
	private float mLineHeight = 2;

	private Paint mLinePaint;

	public TextViewButtomLine(Context context) {
		this(context, null);
	}

	public TextViewButtomLine(Context context, AttributeSet attrs) {
		// Passing textViewStyle as the default style keeps normal TextView theming for views
		// inflated from XML.
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public TextViewButtomLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.buttom_line);
			mLineVisible = a.getBoolean(R.styleable.buttom_line_buttom_lineVisible, false);
			mLinePaddLeft = a.getDimension(R.styleable.buttom_line_buttom_linePaddLeft, dp2px(16));
			mLinePaddRight = a.getDimension(R.styleable.buttom_line_buttom_linePaddRight, dp2px(0));
			mLineColor = a.getColor(R.styleable.buttom_line_buttom_lineColor, Color.parseColor("#e8e8e8"));
			// The default of 2 is in raw pixels, not dp, because getDimension returns pixels and
			// uses the default value as given.
			mLineHeight = a.getDimension(R.styleable.buttom_line_buttom_lineHeight, 2);
			
			a.recycle();
		} else {
			mLineVisible = false;
			mLinePaddLeft = dp2px(16);
			mLinePaddRight = dp2px(0);
			mLineHeight = 2;
			mLineColor = Color.parseColor("#e8e8e8");
		}

		mLinePaint = new Paint();
		mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// The paint takes the color once here, so changing mLineColor later does not change the
		// line.
		mLinePaint.setColor(mLineColor);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mLineVisible) {
			// The line fills the bottom mLineHeight pixels. For example, a 48px-high view with
			// height 2 gets a rect from y 46 to 48, running from the left inset to width minus the
			// right inset.
			canvas.drawRect(mLinePaddLeft, getHeight() - mLineHeight, getWidth() - mLinePaddRight, getHeight(), mLinePaint);
		}
	}

	protected int dp2px(float dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 16dp at density
		// 2.75 gives 44.5, which becomes 44.
		return (int) (dp * scale + 0.5f);
	}
}
