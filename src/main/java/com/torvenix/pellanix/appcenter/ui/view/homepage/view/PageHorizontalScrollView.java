/*
 * A horizontal scroll view that snaps to whole pages, where the pages are the children of its
 * single direct child, captured in onFinishInflate. While a finger moves, onTouchEvent tracks its
 * speed with a VelocityTracker. On release it picks the previous page, the next page or the same
 * page from the drag distance and speed, clamps the index in getPageOffset, and smooth-scrolls
 * there. onScrollChanged turns scroll positions into ViewPager-style onPageScrolled calls so an
 * indicator can follow. currentPage, dragging and velocityX are shared between the touch handling
 * and the scroll callbacks.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.appcenter.R;

public class PageHorizontalScrollView extends HorizontalScrollView{

    /**
     * Index into pagesContainer's children. nextPage and previousPage can push it out of range for
     * a moment until getPageOffset clamps it.
     */
    public int currentPage = 0;
    public Context context;
    /**
     * True from the first MOVE until UP or CANCEL. It tells finger scrolling apart from the snap
     * animation in onScrollChanged.
     */
    public boolean dragging = false ;
    public float velocityX = 0 ;
    /**
     * Recorded at the first MOVE event, not at ACTION_DOWN.
     */
    public int downX;
    public ViewPager.OnPageChangeListener pageChangeListener; ;
    public ViewGroup pagesContainer ;//含有页面元素的容器ViewGroup
    public VelocityTracker velocityTracker = null ;//滑动速度追踪器

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ViewGroup, and it holds one child per page.
        pagesContainer = (ViewGroup) getChildAt(0);
    }
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * True on the last page while scrolling further right, or on the first page while scrolling
     * further left. This stops callbacks past either end during a drag and keeps currentPage - 1
     * from going negative in the drag branch.
     */
    private boolean isAtEdge(int l, int oldl) {
        return (currentPage == pagesContainer.getChildCount() - 1 && l >= oldl) || (currentPage == 0 && l <= oldl);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isAtEdge(l, oldl) && dragging){
            return ;
        }
        int offset;
        float ratio;
        // ratio is the offset divided by the current page's width. With the page at left 1080,
        // width 1080 and l 1350, the offset is 270 and the ratio 0.25.
        float scrollWidth = pagesContainer.getChildAt(currentPage).getWidth() ;
        if (pageChangeListener != null){
            // During a drag, moving toward the next page is measured from the current page's left
            // edge. Moving back is measured from the previous page's left edge and reported as
            // page currentPage - 1.
            if (dragging){ //用户手指触发的滑动
                if (l > oldl){ //左滑
                    offset = Math.abs(l - pagesContainer.getChildAt(currentPage).getLeft());
                    ratio = Math.abs(offset / scrollWidth);
                    pageChangeListener.onPageScrolled(currentPage, ratio, offset);
                }else{ //右滑
                    offset = Math.abs(l - pagesContainer.getChildAt(currentPage - 1).getLeft());
                    ratio = Math.abs(offset / scrollWidth);
                    pageChangeListener.onPageScrolled(currentPage - 1, ratio, offset);
                }
            }else{
                // During the snap animation currentPage already holds the target page. Forward
                // motion is therefore measured from the page before it. getChildAt returns null
                // for index -1, which is why page 0 returns early.
                if (l > oldl){ //左滑，自动切页
                    if (pagesContainer.getChildAt(currentPage - 1) == null){
                        return ;
                    }
                    offset = Math.abs(l - pagesContainer.getChildAt(currentPage - 1).getLeft());
                    ratio = Math.abs(offset / scrollWidth);
                    // A ratio of exactly 1 means the target page has been reached, so it is
                    // reported as that page with offset 0.
                    if (ratio == 1.0){
                        pageChangeListener.onPageScrolled(currentPage, 0, offset);
                    }else{
                        pageChangeListener.onPageScrolled(currentPage - 1, ratio, offset);
                    }
                }else{ //右滑
                    offset = Math.abs(l - pagesContainer.getChildAt(currentPage).getLeft());
                    ratio = Math.abs(offset / scrollWidth);
                    pageChangeListener.onPageScrolled(currentPage, ratio, offset);
                }
            }
        }
    }


    private void scrollToCurrentPage() {
        // getPageOffset runs as the argument before smoothScrollTo and clamps currentPage first,
        // so the listener below gets the clamped index.
        smoothScrollTo(getPageOffset(currentPage), 0);
        if (pageChangeListener != null){
            pageChangeListener.onPageScrolled(currentPage, 0, 0);
        }
    }

    /**
     * Clamps the index and writes it back: below 0 becomes 0, and at or past the last child
     * becomes the last child. With 4 pages, index 4 becomes 3 and returns the left edge of child
     * 3.
     */
    private int getPageOffset(int pageIndex) {
        if (pageIndex < 0) {
            currentPage = 0;
            return 0;
        }
        int childCount = pagesContainer.getChildCount();
        if (pageIndex >= (childCount - 1)) {
            currentPage = childCount - 1;
            return pagesContainer.getChildAt(childCount - 1).getLeft();
        }
        return pagesContainer.getChildAt(pageIndex).getLeft();
    }

    private void nextPage() {
        currentPage++;
        scrollToCurrentPage();
    }

    private void previousPage() {
        currentPage--;
        scrollToCurrentPage();
    }

    public PageHorizontalScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public PageHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PageHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (pagesContainer != null){
            if (velocityTracker == null) {   //用来跟踪触摸速度的。
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // downX is taken at the first MOVE event, because the ACTION_DOWN case does
                // nothing.
                if (!dragging) {
                    downX = (int) ev.getX();
                    dragging = true;
                }
                // Speed is in pixels per second. Zero readings do not overwrite velocityX, so the
                // last nonzero speed is kept for the release decision.
                velocityTracker.computeCurrentVelocity(1000);
                if (velocityTracker.getXVelocity() != 0)
                    velocityX = velocityTracker.getXVelocity();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (pagesContainer != null){
                    // A release with no move sets downX to the current x, so the distance is 0 and
                    // the view snaps back.
                    if (!dragging) {
                        downX = (int) ev.getX();
                    }
                    // A drag longer than dp140 changes page by direction (finger moving right
                    // means previous). A shorter drag beyond dp6 needs a speed above 1000 px/s:
                    // positive goes to the previous page, negative to the next. Anything else
                    // snaps back.
                    if (Math.abs(ev.getX() - downX) > getResources().getDimension(R.dimen.dp140)) {
                        if (ev.getX() - downX > 0) {
                            previousPage();
                        }else{
                            nextPage();
                        }
                    }else if(Math.abs(ev.getX() - downX) > getResources().getDimension(R.dimen.dp6) && velocityX > 1000){
                        previousPage();
                    } else if (Math.abs(ev.getX() - downX) > getResources().getDimension(R.dimen.dp6) && velocityX < -1000){
                        nextPage();
                    }else {
                        scrollToCurrentPage();
                    }
                    // Drag state is reset and the tracker recycled, ready for the next gesture.
                    // Returning true without calling super keeps the base class's own release and
                    // fling handling from running for this event.
                    dragging = false;
                    velocityX = 0;

                    if (null != velocityTracker) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    return true;
                }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setListener(@NonNull ViewPager.OnPageChangeListener listener){
        pageChangeListener = listener;
    }

}
