/*
 * Builds a row of category icons from a list of app entries and keeps a small indicator bar in
 * step with the horizontal scroll position. The first addSubItem call creates one BmHeader1SubItem
 * per entry and then calls initMenuView; later calls only refill the children that already exist.
 * The constructor reads the screen width in pixels, and that width sets each cell's width and
 * decides whether the row overflows. initMenuView writes progress and scrollViewWidth, and the
 * scroll listener reads both to move the indicator thumb, so both stay 0 until initMenuView finds
 * overflow.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.CustomHorizontalScrollView;
import com.torvenix.pellanix.appcenter.ui.view.HorizontalMenuView;
import com.torvenix.braroria.utils.UIUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 首页header1 分类图标，可横向滑动
 */
public class BmHomepageHeader1Item extends LinearLayout{
    /**
     * Holds the sub items; whether it has any children decides between first fill and refill in
     * addSubItem.
     */
    public LinearLayout homepageHeader;
    private HorizontalMenuView menuView;
    /**
     * Width in pixels by which the content exceeds the screen; divisor in the scroll listener.
     */
    private float scrollViewWidth;
    /**
     * Distance in pixels the indicator thumb can travel, that is the track width minus the thumb
     * width.
     */
    private float progress;
    private CustomHorizontalScrollView mScrollView;
    private int mScreenWidth;
    private Context mContext;

    /**
     * Number of cells that fit across the screen, so each cell is mScreenWidth / countView pixels
     * wide, for example 1080 / 5 = 216.
     */
    private int countView = 5;
    /**
     * Total indicator track width in dp; initMenuView converts it to pixels before it is used.
     */
    private int menuViewAllWidth = 28;//单位dp
    /**
     * Same context as mContext, stored again in initViews; the click listeners and analytics calls
     * use this one.
     */
    private Context context;

    public BmHomepageHeader1Item(Context context) {
        super(context);
        this.mContext = context;
        initViews(context);
    }

    public BmHomepageHeader1Item(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews(context);
    }

    public BmHomepageHeader1Item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {

        this.context = context;
        inflate(getContext(), R.layout.bm_item_homepage_header1, this);
        homepageHeader = (LinearLayout) findViewById(R.id.homepage_header);
        menuView = (HorizontalMenuView) findViewById(R.id.horizontalmenuview);
        mScrollView = (CustomHorizontalScrollView) findViewById(R.id.horizon_scrollView);

        // Screen width in pixels from the default display; it is measured once at construction and
        // not updated afterwards.
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = mWindowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;

        setLister();
    }

    /**
     * 添加图标
     */
    @SuppressLint("CheckResult")
    public void addSubItem(List<BmHomeAppInfoEntity> beans, int maxCount ,  String eventName) {
        // An empty container means this is the first call, so children are created; otherwise the
        // existing children are rewritten in place.
        int childCount = homepageHeader.getChildCount();
        if(childCount == 0 ) {
            //第一次设置：添加item
            if( beans != null ) {
                for (int i = 0; i < beans.size(); i++) {
                    BmHomeAppInfoEntity bean = beans.get(i);
                    BmHeader1SubItem subItem = new BmHeader1SubItem(getContext());
                    subItem.setClassifyIcon(bean.getIcon());
                    subItem.setClassifyName(bean.getName());
                    // Integer division, so with a 1080 px screen each cell asks for 216 px, and a
                    // weight of 1 lets it take leftover space.
                    LayoutParams params = new LayoutParams(mScreenWidth / countView, LayoutParams.WRAP_CONTENT, 1.0f);
                    subItem.setLayoutParams(params);

                    // On the "myapp" and "bmmyapp" channels, entries named by either share label
                    // get no child at all, so the container can end up with fewer children than
                    // beans.
                    if ((TextUtils.equals("myapp", CheckVersionUtil.getChannel(mContext)) ||  // 指定渠道隐藏分享入口
                            TextUtils.equals("bmmyapp", CheckVersionUtil.getChannel(mContext))) &&
                            (TextUtils.equals("玩家分享", bean.getName()) ||
                                    TextUtils.equals("biu分享", bean.getName())
                            )) {
                        continue;
                    } else {
                        // The limit uses the bean index i, which still counts skipped entries; a
                        // cell past maxCount keeps its space but is invisible and unclickable, and
                        // 0 means no limit. With maxCount 8 and 10 beans, indices 8 and 9 are
                        // hidden.
                        if (maxCount != 0 && i >= maxCount) {
                            subItem.setVisibility(INVISIBLE);
                            subItem.setClickable(false);
                        }
                        homepageHeader.addView(subItem);
                        // A click logs and reports eventName with the entry name, then navigates;
                        // a null jump URL reports the event but opens nothing.
                        subItem.setClassifyContainerOnClickLisenter(view -> {
                            BmLogUtils.aTag("SY", eventName + bean.getName());
                            TCAgent.onEvent(context, eventName, bean.getName());
                            if (bean.getJumpUrl() != null) {
                                // A URL containing "http" opens a web view; otherwise speed 1
                                // passes dataId and filter to goWantPage, and any other speed
                                // passes the speed and jumpType as strings.
                                if (bean.getJumpUrl().contains("http")) {
                                    PageJumpUtil.goWebView(context, bean.getJumpUrl(), bean.getJumpType(),bean.getName());//start web page
                                } else {
                                    if (bean.getSpeed() == 1) {
                                        PageJumpUtil.goWantPage(context, bean.getJumpUrl(), bean.getName(), String.valueOf(bean.getDataId()), bean.getFilter());
                                    } else {
                                        PageJumpUtil.goWantPage(context, bean.getJumpUrl(), bean.getName(), String.valueOf(bean.getSpeed()) , String.valueOf(bean.getJumpType()));
                                    }
                                }
                            }
                        });
                    }
                }
                // The count includes invisible cells, so the indicator is sized for the full
                // laid-out width.
                initMenuView(countView, homepageHeader.getChildCount());
            }
        } else if (beans != null) {
            // The loop fills the existing children in order from the beans; entries hidden by
            // channel are skipped without taking a child, as on first fill.
            int childIndex = 0;
            // The loop stops when the existing children run out: extra beans are dropped, no
            // children are added, and initMenuView is not called again. Cells made invisible on an
            // earlier call are not made visible here.
            for (int i = 0; i < beans.size() && childIndex < childCount; i++) {
                BmHomeAppInfoEntity bean = beans.get(i);

                if( ( TextUtils.equals("myapp" , CheckVersionUtil.getChannel(mContext)) ||  // 指定渠道隐藏分享入口
                        TextUtils.equals("bmmyapp" , CheckVersionUtil.getChannel(mContext))) &&
                        ((TextUtils.equals("玩家分享" , bean.getName())  ||
                                TextUtils.equals("biu分享" , bean.getName())
                        ))){
                    continue;
                }else {
                    // The cast requires every child of the container to be a BmHeader1SubItem.
                    BmHeader1SubItem subItem = (BmHeader1SubItem) homepageHeader.getChildAt(childIndex++);
                    subItem.setClassifyIcon(bean.getIcon());
                    subItem.setClassifyName(bean.getName());
                    LayoutParams params = new LayoutParams(mScreenWidth / countView, LayoutParams.WRAP_CONTENT, 1.0f);
                    subItem.setLayoutParams(params);
                    if (maxCount != 0 && i >= maxCount) {
                        subItem.setVisibility(INVISIBLE);
                        subItem.setClickable(false);
                    }
                    // This replaces the listener set on first fill; it reports to TCAgent but
                    // makes no BmLogUtils call.
                    subItem.setClassifyContainerOnClickLisenter(view -> {
                        TCAgent.onEvent(context, eventName , bean.getName());
                        if (bean.getJumpUrl() != null) {
                            if (bean.getJumpUrl().contains("http")) {
                                PageJumpUtil.goWebView(context, bean.getJumpUrl(), bean.getJumpType(),bean.getName());//start web page
                            } else {
                                if (bean.getSpeed() == 1) {
                                    PageJumpUtil.goWantPage(context, bean.getJumpUrl(), bean.getName(), String.valueOf(bean.getDataId()), bean.getFilter());
                                } else {
                                    PageJumpUtil.goWantPage(context, bean.getJumpUrl(), bean.getName(), String.valueOf(bean.getSpeed()) ,String.valueOf(bean.getJumpType()));
                                }
                            }
                        }
                    });
                }
            }
        }


    }

    /**
     * Total content width is the cell width times the number of children. With 1080 px, 5 and 8
     * children that gives 1728, which exceeds 1080, so the bar is shown. Taking an 84 px track,
     * the thumb is 1080*84/1728 = 52.5, progress is 31.5 and scrollViewWidth is 648. If the
     * content fits, the bar is hidden.
     */
    private void initMenuView(int countView, int childCount) {
        float needWidths = 1.0f * mScreenWidth / countView * childCount;
        if (needWidths > mScreenWidth) {
            menuView.setVisibility(View.VISIBLE);
            int  menuViewallDp = UIUtil.dip2px(mContext, menuViewAllWidth);
            float menuWidth = mScreenWidth * menuViewallDp / needWidths;
            menuView.setSlideWidth(menuWidth);
            progress = menuViewallDp - menuWidth;
            scrollViewWidth = needWidths - mScreenWidth;
        } else {
            menuView.setVisibility(View.GONE);
        }
    }



    private void setLister() {
        mScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // The scroll offset is mapped linearly onto the thumb's travel: x 324 gives 15.75 and
            // x 648 gives 31.5, the end of the track.
            float slidProgress = progress * x / scrollViewWidth;

            menuView.setmProgress(slidProgress);
        });
    }


}
