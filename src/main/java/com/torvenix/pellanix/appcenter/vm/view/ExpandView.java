/*
 * Lays out a list of strings or caller-supplied views as a grid of column-wide cells, one
 * horizontal LinearLayout per row stacked in a single-column GridLayout, and can fold it to its
 * first rowMin rows behind a toggle button. The constructor reads XML attributes, then setupView
 * builds the button. setTextItems or setViewItems picks the mode and calls fillRows, which
 * rebuilds every row and collapses when there are more items than columnCount * rowMin; clicking
 * the button expands. Most setters change a field and rebuild through fillRows, and onMeasure
 * resizes each cell to the measured width.
 */
package com.torvenix.pellanix.appcenter.vm.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.torvenix.pellanix.appcenter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.util.DensityUtil2;

/**
 * 继承GridLayout
 */
public class ExpandView extends GridLayout{

	//////////////////////////////////////////////////xml中暴露的属性开始////////////////////////////////////////////////////////////////////////////////////////////
	/** 一行显示几个View，默认为4个 */
	public int columnCount = DEFAULT_COLUMN_COUNT;
	/** 一开始显示的行数(超过默认行数就有“更多”按钮), 默认2行 */
	public int rowMin = DEFAULT_ROW_MIN;
	/** “更多”按钮的图片，箭头 */
	public @DrawableRes int moreButtonIcon = DEFAULT_MORE_ICON;
	/** “更多”按钮的文字,默认为空字符串。 */
	public String moreButtonText = DEFAULT_MORE_TEXT;
	/** 主要给textItems用的，item背景色 */
	public @ColorInt int textBgColor = DEFAULT_BG_COLOR;
	/** 主要给textItems用的，item文字背景 */
	public @DrawableRes int textBgRes = DEFAULT_BG_RES;
	/** 主要给textItems用的，item文字颜色 */
	public @ColorInt int textColor = DEFAULT_TEXT_COLOR;
    /** 主要给textItems用的，item文字大小 */
	public int textSize = DEFAULT_TEXT_SIZE;
	/** 点击展开更多动画时间，默认0 */
	public int itemDuration = DEFAULT_ITEM_DURATION;
	/** item内边距，默认5dp */
	public int itemPadding = DEFAULT_ITEM_PADDING;
	/** item间距，默认0dp */
	public int itemSpace = DEFAULT_ITEM_SPACE;
	/** item高度 */
	public int itemHeight = DEFAULT_ITEM_HEIGHT;

	///////////////////////////////////////////////////////////////xml中暴露的属性结束//////////////////////////////////////////////////////////////////////////////////
	/** 一开始展开行数默认值. */
	public static final int DEFAULT_ROW_MIN = 2;
	/** 一行显示几个item默认值. */
	public static final int DEFAULT_COLUMN_COUNT = 4;
	/** 此常量用于指定列表的item是什么类型的view*/
	public static final int MODE_TEXT = 1;
	/** 此常量用于指定列表的item是什么类型的view*/
	public static final int MODE_VIEW = 2;
	public static final int DEFAULT_BG_COLOR = Color.WHITE;
	public static final int DEFAULT_BG_RES = 0;
	/**
	 * With no attribute, parseAttributes uses 280 / 2 * density as the default and divides by
	 * density again, so itemHeight becomes 140.
	 */
	public static final int DEFAULT_ITEM_HEIGHT = 280;
	public static final int DEFAULT_ITEM_SPACE = 0;
	/** item内边距，默认5dp */
	public static final int DEFAULT_ITEM_PADDING = 5;
	/** 点击展开更多动画时间，默认0 */
	public static final int DEFAULT_ITEM_DURATION = 0;
	/**
	 * Passed to getDimensionPixelSize and then divided by 3, so without the attribute textSize
	 * becomes 12, which createItemView treats as dp.
	 */
	public static final int DEFAULT_TEXT_SIZE = 36;
	public static final int DEFAULT_TEXT_COLOR = Color.BLACK;
	/** 默认“更多”按钮图标. */
	public static final int DEFAULT_MORE_ICON = R.drawable.icon_expand_on;
	/** 默认“更多”按钮文字. */
	public static final String DEFAULT_MORE_TEXT = "";
	/** “更多”按钮内边距15dp. */
	public static final int DEFAULT_BUTTON_PADDING = 15;

    /* 上下文对象. */
	public Context context;
	/* 文本类型items */
	public List<String> textItems = new ArrayList<String>();
	/* 自定义view类型items */
	public List<View> viewItems = new ArrayList<View>();
	/* 状态标识，item是可点击文本类型还是自定义view类型 */
	public int mode = MODE_TEXT;
	/** “更多”按钮. */
	public TextView moreButton;
	/** 标识行是否展开. */
	public boolean expanded = true;
	/** 记录点击事件监听事件. */
	public OnItemClickListener2 itemClickListener;
	/** 屏幕宽度. */
	public int screenWidth = 0;
	/** 总行数. */
	public int rowTotal = 0;

	public ExpandView(Context context) {
		this(context, null);
	}

	public ExpandView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes must be parsed before setupView, because setupView reads itemDuration,
	 * moreButtonIcon, moreButtonText, textSize, textColor, textBgColor and itemSpace to build the
	 * toggle button.
	 */
	public ExpandView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		//解析xml属性
		parseAttributes(context, attrs);

		//设置view
		setupView();
	}

	/**
	 * 设置view
	 */
	private void setupView() {
		// 先设置一列，每一行是一个LinearLayout
		super.setColumnCount(1);

		// item使用布局动画的时间，默认是0啦
		itemDuration = itemDuration < 0 ? 0:itemDuration;

		// 动画
		LayoutTransition transition = new LayoutTransition();
		// The transition animates rows as collapseRows and expandRows change their visibility; a
		// negative duration was clamped to 0 just above.
		transition.setDuration(itemDuration);
		this.setLayoutTransition(transition);
		// The first basis for cell width is the display width in pixels; onMeasure later replaces
		// it with this view's measured width.
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		Drawable moreDrawable = getResources().getDrawable(moreButtonIcon);

		// "更多"按钮
		moreButton = createItemView(context, moreButtonText, textSize, textColor, moreDrawable, textBgColor, DEFAULT_BUTTON_PADDING, itemSpace, 0);
		// Since the button carries a drawable, createItemView gives it the gray selector and hides
		// its line; it joins no row until collapseRows inserts it.
		moreButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// expandRows also takes the button out of its row, so it is shown only while the
				// grid is collapsed.
				expandRows(); // 展开
			}
		});
	}

	/**
	 * 查找xml属性.
	 */
	private void parseAttributes(Context context, AttributeSet attrs) {
		// 查找xml attributes
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandView);
		if (a != null) {
			// Dimensions arrive in pixels and are divided by density to get dp back, because later
			// code converts dp to pixels again. The space value is also halved, since each cell
			// gets it as a margin on both sides.
			float density = context.getResources().getDisplayMetrics().density;
			// 列数
			columnCount = a.getInteger(R.styleable.ExpandView_wkp_column, DEFAULT_COLUMN_COUNT);
			// 最小行数
			rowMin = a.getInteger(R.styleable.ExpandView_wkp_rowMin, DEFAULT_ROW_MIN);
            // item间距
			itemSpace = (int) (a.getDimension(R.styleable.ExpandView_wkp_space, DEFAULT_ITEM_SPACE) / density / 2);
			// 动画时间
			itemDuration = a.getInteger(R.styleable.ExpandView_wkp_itemDuration, DEFAULT_ITEM_DURATION);
			// item的高度
			itemHeight = Math.round(a.getDimension(R.styleable.ExpandView_wkp_itemHeight, DEFAULT_ITEM_HEIGHT / 2 * density) / density);
    		// "更多"按钮的图片,默认为箭头
			moreButtonIcon = a.getResourceId(R.styleable.ExpandView_wkp_moreButtonImg, DEFAULT_MORE_ICON);
            //"更多"按钮的文本，默认为空字符串。
            String text = a.getString(R.styleable.ExpandView_wkp_moreButtonText);
            // A missing or empty attribute falls back to DEFAULT_MORE_TEXT, so moreButtonText is
            // never null after parsing.
            moreButtonText = TextUtils.isEmpty(text) ? DEFAULT_MORE_TEXT : text;
			// 背景
			textBgColor = a.getColor(R.styleable.ExpandView_wkp_textBgColor, DEFAULT_BG_COLOR);
			// 文本颜色
			textColor = a.getColor(R.styleable.ExpandView_wkp_textColor, DEFAULT_TEXT_COLOR);
			// item文字大小
			textSize = a.getDimensionPixelSize(R.styleable.ExpandView_wkp_textSize, DEFAULT_TEXT_SIZE) / 3;
			// item文字背景
			textBgRes = a.getResourceId(R.styleable.ExpandView_wkp_textBgRes, DEFAULT_BG_RES);
			// No attribute may be read from the TypedArray after recycle.
			a.recycle();
		}
	}

	/**
	 * 填充item
	 * @param dataList 文本或自定义view列表
	 */
	private <T> void fillRows(@NonNull final List<T> dataList) {

		// 先清除之前所有view
		for (int i = 0; i < getChildCount(); i++) {
			((ViewGroup) getChildAt(i)).removeAllViews();
		}
		// Each row's children are detached first so caller-supplied views have no parent when they
		// are added to new rows; adding a view that still has a parent throws
		// IllegalStateException.
		removeAllViews();
		// expanded is reset before items are built because showBottomLine, called during item
		// creation, then measures against rowTotal; collapseRows below switches it back when
		// needed.
		expanded = true;

		// 根据item总数，设置行数
		rowTotal = (dataList.size() * 1.0f / columnCount > dataList.size() / columnCount ? dataList.size() / columnCount + 1 : dataList.size() / columnCount);
		// rowTotal is a ceiling division: the float quotient exceeds the integer one only when
		// there is a remainder. 9 items in 4 columns give 2.25 > 2, so 3 rows; 8 items give
		// exactly 2; an empty list gives 0.
		for (int row = 0; row < rowTotal; row++) {

			// 创建一行——布局
			LinearLayout rowLayout = createRowLayout(context, itemHeight, itemSpace);
			// 当前行（一行有N个：column）
			for (int column = row * columnCount; column < (row + 1) * columnCount && column < dataList.size(); column++) {
				// column is the item's index in the whole list; the loop stops at the row's last
				// column or at the list end, so the last row may be short (9 items, 4 columns: row
				// 2 holds index 8 only). It is copied to a final for the click listener.
				final int itemIndex = column;
				View itemView = null;
				if (mode == MODE_TEXT) {
					// The row number is passed so showBottomLine can leave out the line of the
					// last visible row.
					itemView = createItemView(context, (String) dataList.get(itemIndex), textSize, textColor, null, textBgColor, itemPadding, itemSpace, row);
				} else {
					// In MODE_VIEW every element must be a View, or the cast throws
					// ClassCastException.
					itemView = (View) dataList.get(itemIndex);

					// 按列宽设置自定义view的宽度和间距
					ViewGroup.LayoutParams lp = itemView.getLayoutParams();
					// LinearLayout params already on the view are changed in place, other params
					// are copied, and a view without params starts at 0 by 0.
					LinearLayout.LayoutParams params = lp instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) lp
							: lp != null ? new LinearLayout.LayoutParams(lp) : new LinearLayout.LayoutParams(0, 0);
					// The width subtracts the view's earlier margins; setMargins below then
					// replaces them with itemSpace in pixels, and onMeasure later resets the
					// width.
					params.width = screenWidth / columnCount - params.leftMargin - params.rightMargin;
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
					int spacePx = DensityUtil2.dp2px(context, itemSpace);
					params.setMargins(spacePx, 0, spacePx, 0);
					itemView.setLayoutParams(params);
				}
				rowLayout.addView(itemView);

				// Setting this listener replaces any click listener the caller put on a custom
				// view; it reports the item's index in dataList, and only when a listener is
				// registered.
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        if (itemClickListener != null){
                            itemClickListener.onItemClick(v, ExpandView.this, itemIndex);
                        }
					}
				});
			}
			addView(rowLayout);
		}
		// Collapse only when the items overflow the rows kept visible: with 4 columns and rowMin
		// 2, 9 items collapse and 8 do not. This also guarantees that row rowMin - 1 exists for
		// collapseRows.
		if (dataList.size() > columnCount * rowMin)
			collapseRows();
	}

	/********************************************************************* 功能函数开始 *****************************************************************************************************/
	private TextView createItemView(Context context, final String text, int textSize, int textColor, Drawable drawable, int textBgColor, int itemPadding,
                                    int itemSpace, int row) {

		// Each cell, including the toggle button, is a BorderTextView sized to one column.
		BorderTextView itemView = new BorderTextView(context);

		// text
		if ("收起".equals(text)) {
			// The text matched by the check above is not shown; it gets the icon_expand_off
			// drawable instead, which sends it down the drawable branch below.
			itemView.setText(DEFAULT_MORE_TEXT);
			drawable = getResources().getDrawable(R.drawable.icon_expand_off);
		}else {
			itemView.setText(text);
		}
		itemView.setTextColor(textColor);
		// The dp size is converted to pixels and passed to setTextSize as a pixel size.
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil2.dp2px(context, textSize));

		// Both values are dp converted to pixels; space is the margin on each side, which is why
		// the width below subtracts it twice.
		int padding = DensityUtil2.dp2px(context, itemPadding);
		int space = DensityUtil2.dp2px(context, itemSpace);

        // One column minus both margins: a 1080-pixel screen, 4 columns and space 0 give 270
        // pixels; height fills the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / columnCount - space * 2, ViewGroup.LayoutParams.MATCH_PARENT);
		// Drawable cells get the drawable at its minimum size, the white line and the gray
		// selector. Text cells get padding, a line unless they sit in the last visible row, and
		// textBgRes (or the gray selector when it is 0) for non-empty text, otherwise plain
		// textBgColor.
		if(drawable != null) {
			// 处理图片
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            itemView.setCompoundDrawables(drawable, null, null, null);
			itemView.setButtomShowHide(false);
            itemView.setBackgroundResource(R.drawable.bm_selector_item_default_gray);
        }else {
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setButtomShowHide(showBottomLine(row));
            if (!TextUtils.isEmpty(text)) {
                itemView.setBackgroundResource(textBgRes != 0 ? textBgRes : R.drawable.bm_selector_item_default_gray);
            }else {
                itemView.setBackgroundColor(textBgColor);
            }
		}

        // 设置间距
        params.setMargins(space, 0, space, 0);
		itemView.setLayoutParams(params);
		itemView.setGravity(Gravity.CENTER);
		return itemView;
	}

	/**
	 * 创建一行，即row
	 *
	 * @param row_height 行高
	 * @param itemspace 上下间距
	 * @return 行布局
	 */
	private LinearLayout createRowLayout(Context context, int row_height, int itemspace) {

		// row_height and itemspace are in dp and converted to pixels here.
		int height = DensityUtil2.dp2px(context, row_height);
		// The row spacing becomes both top and bottom margin, so neighbouring rows end up twice
		// that far apart.
		int space = DensityUtil2.dp2px(context, itemspace);

		LinearLayout row = new LinearLayout(context);
		// This is GridLayout.LayoutParams, since the class extends GridLayout; the row fills the
		// width of the single grid column.
		LayoutParams params = new LayoutParams();
		params.width = GridLayout.LayoutParams.MATCH_PARENT;
		params.height = height;
		params.setMargins(0, space, 0, space);
		row.setLayoutParams(params);
		row.setOrientation(LinearLayout.HORIZONTAL);
		return row;
	}

	/**
	 * 判断是否展示底部分割线，最后一个可见行不加
	 * @param row 行号
	 * @return 是否展示
	 */
	private boolean showBottomLine(int row){
        // The last visible row has no line: rowTotal - 1 while expanded, rowMin - 1 while
        // collapsed. With rowTotal 3 and rowMin 2, collapsed, rows 0 and 2 keep lines and row 1
        // does not.
        if (expanded){
			return row != rowTotal - 1;
        }else {
			return row != rowMin -1;
        }
    }

	/**
	 * 获取row的位置：顶部1，中间0，底部2
	 * @param row 行号
	 * @return 位置
	 */
	private int getRowPosition(int row){
		// Row 0 is checked first, so when only one row is visible it reports 1 rather than 2; the
		// last visible row follows the same rule as showBottomLine.
		if (row == 0){
			return 1;
		}else {
			if (expanded){
				if (row == rowTotal - 1) {
					return 2;
				} else {
					return 0;
				}
			}else {
				if (row == rowMin - 1) {
					return 2;
				} else {
					return 0;
				}
			}
		}
	}


	/**
	 * Only BorderTextView cells change; custom views in MODE_VIEW are left as they are.
	 */
	private void setBottomLine(View child, boolean show) {
		if (child instanceof BorderTextView) {
			((BorderTextView) child).setButtomShowHide(show);
		}
	}

	/********************************************************************* 功能函数结束 *****************************************************************************************************/

	/********************************************************************* 暴露方法开始 *****************************************************************************************************/
	public static interface OnItemClickListener2 {
		/**
		 * position is the item's index in the list given to setTextItems or setViewItems, and
		 * viewGroup is this ExpandView.
		 */
		public void onItemClick(View view, ViewGroup viewGroup, int position);
	}

	/**
	 * 展开
	 */
	private void expandRows() {
		// expanded must be true before showBottomLine runs so lines are measured against rowTotal;
		// row rowMin - 1 regains its line unless it is also the last row.
		expanded = true;

		// 获得“更多”按钮所在行.
		LinearLayout row = (LinearLayout) getChildAt(rowMin - 1);
		//移除"更多"按钮
		if (row.indexOfChild(moreButton) != -1){
			row.removeView(moreButton);
		}

		//全部更新一下底部分割线
		for (int i = 0; i < row.getChildCount(); i++){
			setBottomLine(row.getChildAt(i), showBottomLine(rowMin - 1));
		}

		//展开剩余行
		for (int i = rowMin; i < getChildCount(); i++) {
			LinearLayout rowItem = (LinearLayout) getChildAt(i);
			//全部更新一下底部分割线
			for (int j = 0; j < rowItem.getChildCount(); j++){
				setBottomLine(rowItem.getChildAt(j), showBottomLine(i));
			}
			// Hidden rows come back, animated by the layout transition set up in setupView.
			rowItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 收起
	 */
	public void collapseRows() {
		// Needs at least rowMin rows, since the row is fetched by index and cast; fillRows calls
		// it only when the items fill more rows than that.
		expanded = false;
		//把"更多"按钮放到默认行的最后一列
		LinearLayout row = (LinearLayout) getChildAt(rowMin - 1);
		if (row.indexOfChild(moreButton) == -1){
			// The indexOfChild check keeps repeated calls from adding the button twice; index
			// columnCount - 1 inserts it before the row's final cell.
			row.addView(moreButton, columnCount - 1);
		}

		//全部更新一下底部分割线
		for (int i = 0; i < row.getChildCount(); i++){
			setBottomLine(row.getChildAt(i), showBottomLine(rowMin - 1));
		}

		//把剩下的全部隐藏掉
		for (int i = rowMin; i < getChildCount(); i++) {
			LinearLayout rowItem = (LinearLayout) getChildAt(i);
			//全部更新一下底部分割线
			for (int j = 0; j < rowItem.getChildCount(); j++){
				setBottomLine(rowItem.getChildAt(j), showBottomLine(i));
			}
			// GONE removes these rows from layout, so the view's height shrinks to rowMin rows.
			rowItem.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击事件监听
	 * 
	 * @param wkpListener 监听器
	 */
	public void setOnItemClickListener(OnItemClickListener2 wkpListener) {
		// The field is read at click time, so a listener set after the items still receives
		// clicks; null stops delivery.
		this.itemClickListener = wkpListener;
	}

	/************************************************************************************ setter getter 开始 **************************************************/
	/** item间距，在xml中单位是dp，在java里设置单位是int */
	public ExpandView setItemSpace(int itemSpace) {
		// Halved like the XML value because each side of a cell gets it as a margin:
		// setItemSpace(10) stores 5, negatives become 0. The rebuild uses the list that matches
		// mode.
		this.itemSpace = itemSpace < 0 ? 0 : itemSpace / 2;
		if (textItems.size() > 0 || viewItems.size() > 0) {
			fillRows((List<?>) (mode == MODE_TEXT ? textItems : viewItems));
		}
		return this;
	}

	/** “更多”按钮图标 */
	public ExpandView setMoreButtonIcon(@DrawableRes int moreButtonIcon) {
		this.moreButtonIcon = moreButtonIcon;
		Drawable drawable = getResources().getDrawable(this.moreButtonIcon);
		// Bounds must be set because setCompoundDrawables draws the drawable with its current
		// bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		moreButton.setCompoundDrawables(drawable, null, null, null);
		return this;
	}

	public ExpandView setRowMin(int itemFixCount) {
		// Values of 0 or below become 1, so rowMin - 1 is always a valid row index.
		this.rowMin = itemFixCount <= 0 ? 1 : itemFixCount;
		if (textItems.size() > 0 || viewItems.size() > 0) {
			fillRows((List<?>) (mode == MODE_TEXT ? textItems : viewItems));
		}
		return this;
	}

	public ExpandView setTextBgColor(@ColorInt int textBgColor) {
		this.textBgColor = textBgColor;
        // The button gets the colour at once; text cells get it through the rebuild, where it
        // applies only to cells with empty text.
        this.moreButton.setBackgroundColor(textBgColor);
		if (textItems.size() > 0) {
			fillRows(textItems);
		}
		return this;
	}

	public int getRowTotal() {
		return rowTotal;
	}

	public ExpandView setTextBgRes(@DrawableRes int textBgRes) {
		this.textBgRes = textBgRes;
		// In text cells the value is used for non-empty text, and 0 falls back to the gray
		// selector.
		this.moreButton.setBackgroundResource(textBgRes);
		if (textItems.size() > 0) {
			fillRows(textItems);
		}
		return this;
	}

	public ExpandView setTextColor(@ColorInt int textColor) {
		this.textColor = textColor;
        this.moreButton.setTextColor(textColor);
		if (textItems.size() > 0) {
			fillRows(textItems);
		}
		return this;
	}

	public ExpandView setTextSize(int textSize) {
		this.textSize = textSize <= 0 ? 1 : textSize;
        // Values of 0 or below become 1 before being stored and applied.
        this.moreButton.setTextSize(this.textSize);
		if (textItems.size() > 0) {
			fillRows(textItems);
		}
		return this;
	}
	public ExpandView setMoreButtonText(String moreButtonText) {
		this.moreButtonText = moreButtonText;
		// Only the button's text changes; no rebuild is needed because the same button is reused
		// across fills.
		this.moreButton.setText(moreButtonText);
		return this;
	}

	/**
	 * 动画时间
	 */
	public ExpandView setItemDuration(int itemDuration) {
		this.itemDuration = itemDuration <= 0 ? 0:itemDuration;
		// Only the layout transition is replaced; the more button and its settings are kept.
		LayoutTransition transition = new LayoutTransition();
		transition.setDuration(this.itemDuration);
		this.setLayoutTransition(transition);
		return this;
	}

	/** item高度 */
	public ExpandView setItemHeight(int itemHeight) {
		// The height is in dp and reaches the rows when the rebuild creates them; it is clamped to
		// at least 1.
		this.itemHeight = itemHeight <= 0 ? 1 : itemHeight;
		if (textItems.size() > 0 || viewItems.size() > 0) {
			fillRows((List<?>) (mode == MODE_TEXT ? textItems : viewItems));
		}
		return this;
	}

	public ExpandView setViewItems(@NonNull View[] viewItems) {
		this.mode = MODE_VIEW;
		// Arrays.asList gives a fixed-size list backed by the array; mode is set first because
		// fillRows branches on it.
		this.viewItems = Arrays.asList(viewItems);
		fillRows(this.viewItems);
		return this;
	}

	public ExpandView setViewItems(@NonNull List<View> viewItems) {
		this.mode = MODE_VIEW;
		// The caller's list itself is stored, so changes made to it later show only at the next
		// rebuild.
		this.viewItems = viewItems;
		fillRows(viewItems);
		return this;
	}

	/** 一行显示多少列 */
	public ExpandView setColumns(int columns) {
		// Clamping to 1 keeps the divisions by columnCount in fillRows and onMeasure from dividing
		// by zero.
		this.columnCount = columns <= 0 ? 1:columns;
		if (textItems.size() > 0 || viewItems.size() > 0) {
			fillRows((List<?>) (mode == MODE_TEXT ? textItems : viewItems));
		}
		return this;
	}

	public ExpandView setTextItems(@NonNull String[] textItems) {
		this.mode = MODE_TEXT;
		this.textItems = Arrays.asList(textItems);
		fillRows(this.textItems);
		return this;
	}

	public ExpandView setTextItems(@NonNull List<String> textItems) {
		this.mode = MODE_TEXT;
		this.textItems = textItems;
		fillRows(textItems);
		return this;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured width replaces the display width as the cell basis; every cell, the button
		// and custom views included, is resized to one column minus twice itemSpace in pixels
		// before GridLayout measures.
		screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout row = (LinearLayout) getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				// Every cell must carry LinearLayout.LayoutParams; createItemView and fillRows set
				// them that way.
				LinearLayout.LayoutParams params =	(LinearLayout.LayoutParams) row.getChildAt(j).getLayoutParams();
				// This uses the dp-converted itemSpace, as item creation does.
				params.width = screenWidth / columnCount - 2 * DensityUtil2.dp2px(context, itemSpace);
				row.getChildAt(j).setLayoutParams(params);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/************************************************************************************ setter getter 结束 **************************************************/

	/********************************************************************* 暴露方法结束 *****************************************************************************************************/
}
