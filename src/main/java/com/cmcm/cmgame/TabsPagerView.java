package com.cmcm.cmgame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube2.CubeAdapter;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs card of a cube: a row of tab titles over the selected tab's cards, which the cube's
 * card views show. The first tab is selected when the data is set; a tap on a title selects it.
 */
public class TabsPagerView extends LinearLayout {
    private final LinearLayout tabStrip;
    private final RecyclerView pageView;
    private final List<TextView> tabViews = new ArrayList<>();
    private List<List<CubeLayoutInfo>> pages = new ArrayList<>();
    private CubeAdapter adapter;
    private CubeContext cubeContext;
    private int selected = -1;

    public TabsPagerView(Context context) {
        this(context, null);
    }

    public TabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabStrip = new LinearLayout(context);
        tabScroll.addView(tabStrip);
        addView(tabScroll);
        pageView = new RecyclerView(context);
        pageView.setLayoutManager(new LinearLayoutManager(context));
        pageView.setNestedScrollingEnabled(false);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCubeContext(CubeContext cubeContext) {
        if (this.cubeContext != cubeContext) {
            this.cubeContext = cubeContext;
            adapter = new CubeAdapter(cubeContext);
            pageView.setAdapter(adapter);
            int current = selected;
            selected = -1;
            if (!tabViews.isEmpty()) {
                selectTab(Math.max(current, 0));
            }
        }
    }

    /** One title and card list per tab; ids without a title and cards are not shown. */
    public void setTabData(List<String> subTabIds, List<String> titles, List<List<CubeLayoutInfo>> data) {
        tabStrip.removeAllViews();
        tabViews.clear();
        pages = data;
        selected = -1;
        for (int i = 0; i < titles.size() && i < data.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabStrip.addView(tab);
            tabViews.add(tab);
        }
        if (!tabViews.isEmpty()) {
            selectTab(0);
        }
    }

    public int getSelectedTab() {
        return selected;
    }

    public void selectTab(int index) {
        if (index == selected || adapter == null) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            tab.setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            tab.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        adapter.setLayouts(pages.get(index));
    }
}
