package com.pellanix.basecommonlib.widget.assninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine pictures in a grid of square cells, three a row (one picture: one cell, four: two by
 * two); each cell loads its thumbnail, and a tap goes to the adapter.
 */
public class AssNineGridView extends ViewGroup {

    protected int columnCount;
    protected int rowCount;
    protected int gridWidth;
    protected int gridHeight;
    protected int gridSpace;
    protected List<AssImageInfo> mAssImageInfo;
    private final int maxSize = 9;
    private AssNineGridViewAdapter mAdapter;

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridSpace = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setAdapter(AssNineGridViewAdapter adapter) {
        mAdapter = adapter;
        List<AssImageInfo> infos = adapter.getImageInfo();
        removeAllViews();
        mAssImageInfo = infos;
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(infos.size(), maxSize);
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        rowCount = (count + columnCount - 1) / columnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> mAdapter.onImageItemClick(getContext(), this, index, mAdapter.getImageInfo()));
            addView(imageView);
            Glide.with(getContext()).load(infos.get(i).thumbnailUrl).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (mAssImageInfo != null && !mAssImageInfo.isEmpty()) {
            int inner = width - getPaddingLeft() - getPaddingRight();
            gridWidth = (inner - gridSpace * 2) / 3;
            gridHeight = gridWidth;
            width = gridWidth * columnCount + gridSpace * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpace * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (gridWidth + gridSpace) * column;
            int top = getPaddingTop() + (gridHeight + gridSpace) * row;
            child.measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }
}
