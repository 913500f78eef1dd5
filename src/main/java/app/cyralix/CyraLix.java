/*
 * Builds a full-screen guide overlay on top of an activity's decor view. show() creates a
 * CyraLixView with the highlight areas, places free views at their own offsets, stacks the texts
 * and an optional button in a vertical container centered in the overlay, and then attaches it. A
 * touch listener decides on each finger-up whether to dismiss, whether to forward a click to a
 * highlighted view and whether to notify the GuideListener. dismiss() detaches the overlay and
 * reports onDismiss only if it was attached. CyraLixBuilder collects the items and flags and hands
 * them to the full constructor, and show() must run before dismiss() because guideView is created
 * there.
 */
package app.cyralix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.R;
import com.pellanix.basecommonlib.widget.cyraLix.support.HShape;
import com.torvenix.pellanix.basecommons.weight.cyraLix.view.CyraLixView;

import java.util.ArrayList;
import java.util.List;

import app.cyralix.listener.GuideListener;
import app.cyralix.model.GuideButton;
import app.cyralix.model.GuideText;
import app.cyralix.model.HighlightArea;
import app.cyralix.model.ViewItem;

public class CyraLix {
    /**
     * Created anew by each show(), and null until the first show().
     */
    public CyraLixView guideView;
    public FrameLayout decorView;
    public GuideListener listener;
    public List<HighlightArea> highlightAreas = new ArrayList<>();
    public List<ViewItem> viewItems = new ArrayList<>();
    public List<GuideText> textItems = new ArrayList<>();
    public LinearLayout container;

    public GuideButton buttonTip;
    public Activity activity;
    /**
     * When true, a finger-up outside a highlighted view dismisses the overlay.
     */
    public boolean cancelable;
    /**
     * When true, a finger-up inside a highlighted view also calls performClick on that view after
     * dismissing. The builder fills it from dismissOnTouch.
     */
    public boolean touchable;

    /**
     * Uses null lists and no button, cancelable true and touchable false. show() skips null lists,
     * and the touch handler treats null highlight areas as none.
     */
    public CyraLix(Activity activity){
        this(activity,null, null,null,null,true,false);
    }

    /**
     * Stores the lists as given, so a null list means "none" for show(). The activity's window
     * must already exist, because its decor view is cast to FrameLayout here and later hosts the
     * overlay.
     */
    public CyraLix(Activity activity, List<HighlightArea> highlightAreas, List<ViewItem> viewItems, List<GuideText> textItems, GuideButton buttonTip, boolean cancelable,boolean touchable) {
        this.activity = activity;
        this.highlightAreas = highlightAreas;
        this.viewItems = viewItems;
        this.textItems = textItems;
        this.buttonTip = buttonTip;
        this.cancelable = cancelable;
        this.touchable = touchable;
        decorView = (FrameLayout) activity.getWindow().getDecorView();
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    public boolean isShowing(){
        // indexOfChild returns -1 when the overlay is not attached, so this is false before show()
        // and after dismiss().
        return decorView.indexOfChild(guideView) > 0;
    }

    /**
     * Each call builds a fresh overlay and container from the current lists. The listener's onShow
     * fires only after the overlay is in the decor view, and only if setListener ran first.
     */
    public void show(){
        guideView = new CyraLixView(activity);
        guideView.setHighLightAreas(highlightAreas);
        container = new LinearLayout(activity);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        // Free views go straight onto the overlay at their own offsets, not into the centered
        // container.
        if (viewItems!=null) {
            for (ViewItem item : viewItems) {
                addToContainer(item.view, item.offsetX, item.offsetY, item.layoutParams);
            }
        }

        if (textItems!=null) {
            for (GuideText textItem : textItems) {
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // At density 3.0, 5dp becomes 15px of padding on every side.
                int textMarginPx = dp2px(activity, 5f);
                tv.setPadding(textMarginPx, textMarginPx, textMarginPx, textMarginPx);
                tv.setGravity(Gravity.CENTER);
                tv.setText(textItem.text);
                tv.setTextColor(Color.WHITE);
                // A size of -1 selects the default of 12. TextView.setTextSize(float) reads the
                // value as sp.
                tv.setTextSize(textItem.size == -1 ? 12 : textItem.size);
                container.addView(tv);

            }
        }

        if (buttonTip != null) {
            TextView tv = new TextView(activity);
            tv.setGravity(Gravity.CENTER);
            tv.setText(buttonTip.text);
            tv.setTextColor(Color.WHITE);
            // Same -1 convention, with 13 as the default size.
            tv.setTextSize(buttonTip.size == -1 ? 13 : buttonTip.size);
            tv.setBackgroundResource(R.drawable.selector_novice_guide);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp2px(activity, 10f);
            tv.setLayoutParams(params);
            int buttonMarginH = dp2px(activity, 8f);
            int buttonMarginV = dp2px(activity, 5f);
            tv.setPadding(buttonMarginH, buttonMarginV, buttonMarginH, buttonMarginV);
            // Without a supplied listener the button dismisses the overlay. A supplied listener
            // replaces that behavior, so it has to call dismiss() itself to close the guide.
            tv.setOnClickListener(buttonTip.onClickListener == null ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } : buttonTip.onClickListener);
            container.addView(tv);
        }


        // Both offsets are Integer.MAX_VALUE, so the text and button column is centered
        // horizontally and vertically in the overlay.
        addToContainer(container, Integer.MAX_VALUE, Integer.MAX_VALUE, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Attached last, once all children exist, filling the whole decor view.
        decorView.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        // With both flags false, no touch listener is set here.
        if (cancelable || touchable) {
            guideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Down and move events are consumed so they do not reach the views below, and
                    // only the finger-up is evaluated.
                    if(event.getAction() != MotionEvent.ACTION_UP)
                        return true;
                    else {
                        // Each area is checked in turn. With cancelable false and touchable true,
                        // a tap outside every highlight leaves the overlay up, while a tap inside
                        // one dismisses it and then clicks that view.
                        if (getHighlightAreas(CyraLix.this) != null && getHighlightAreas(CyraLix.this).size() > 0) {
                            for (HighlightArea area : (List<HighlightArea>) getHighlightAreas(CyraLix.this)) {
                                View tmpView = area.view;

                                // The listener hears only about the highlighted view that was
                                // touched.
                                if (getListener(CyraLix.this) != null && tmpView != null && isTouchInside(tmpView, event))
                                    getListener(CyraLix.this).onHighlightViewClick(tmpView);
                                // 保持原本的点击事件处理
                                if (tmpView != null && isTouchInside(tmpView, event)) {
                                    dismiss();
                                    if (isTouchable(CyraLix.this)) {
                                        tmpView.performClick();
                                    }
                                } else if (isCancelable(CyraLix.this)) {
                                    dismiss();
                                }
                            }
                            // Returning false on the finger-up leaves the event unconsumed by this
                            // listener.
                            return false;
                        } else {
                            // With no highlight areas, any finger-up dismisses the overlay
                            // whatever the flags are.
                            dismiss();
                            return false;
                        }
                    }
                }
            });
        }

        if (listener != null) {
            listener.onShow();
        }


    }

    /**
     * release() runs on every call, but removal and onDismiss happen only while the overlay is
     * attached, so a second call does not report onDismiss again. guideView must already have been
     * created by show().
     */
    public void dismiss(){
        guideView.release();
        if (decorView.indexOfChild(guideView) > 0) {
            decorView.removeView(guideView);
            if(listener != null) listener.onDismiss();
        }
    }

    // Integer.MAX_VALUE centers on that axis; a negative offset aligns to the right/bottom edge.
    private void addToContainer(View target, int offsetX, int offsetY, RelativeLayout.LayoutParams layoutParams) {
        // Caller-supplied params are modified in place, with the rules and margins added to them.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        if (offsetX == Integer.MAX_VALUE) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            // Example: offsetX -40 adds ALIGN_PARENT_RIGHT with rightMargin 40, so the view's
            // right edge sits 40px from the overlay's right. An offsetX of 40 gives leftMargin 40
            // instead.
            if (offsetX < 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.rightMargin = -offsetX;
            } else {
                layoutParams.leftMargin = offsetX;
            }
        }

        if (offsetY == Integer.MAX_VALUE) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else {
            if (offsetY < 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.bottomMargin = -offsetY;
            } else {
                layoutParams.topMargin = offsetY;
            }
        }
        // Adds to the overlay itself, not to the container field.
        guideView.addView(target, layoutParams);
    }

    /**
     * Compares the event's raw coordinates with the view's on-screen position. Both are screen
     * coordinates, so the overlay's own origin does not matter.
     */
    public boolean isTouchInside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        return !(event.getRawX() < viewX
                || event.getRawX() > (viewX + view.getWidth())
                || event.getRawY() < viewY
                || event.getRawY() > (viewY + view.getHeight()));

    }

    /**
     * The touch listener uses these static accessors, which read the fields at touch time, so
     * reassigning them after show() changes hit testing and the flags used.
     */
    public static List getHighlightAreas(CyraLix cyraLix) {
        return cyraLix.highlightAreas;
    }

    public static GuideListener getListener(CyraLix cyraLix) {
        return cyraLix.listener;
    }
    public static boolean isTouchable(CyraLix cyraLix){
        return cyraLix.touchable;
    }
    public static boolean isCancelable(CyraLix cyraLix){
        return cyraLix.cancelable;
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, so 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Starts with empty lists, cancelable true and dismissOnTouch false. build() passes the same
     * list objects, so items added to the builder after build() still reach show().
     */
    public static class CyraLixBuilder {
          public Activity activity;

          public List<HighlightArea> highlightAreas = new ArrayList<>();
          public List<ViewItem> viewItems = new ArrayList<>();
          public List<GuideText> textItems = new ArrayList<>();
          public boolean cancelable = true;
          /**
           * Passed as the constructor's touchable argument.
           */
          public boolean dismissOnTouch;

          public GuideButton buttonTip;

          public CyraLixBuilder(Activity activity) {
              this.activity = activity;
          }

          /**
           * Adds an area with flags 0.
           */
          public CyraLixBuilder addHighlight(View view, @HShape int shape){
              HighlightArea area = new HighlightArea(view,shape,0);
              highlightAreas.add(area);
              return this;
          }

        public CyraLixBuilder addHighlightWithFlags(View view, @HShape int shape, int flags) {
            HighlightArea area = new HighlightArea(view, shape, flags);
            highlightAreas.add(area);
            return this;
        }

          public CyraLixBuilder addHighlightArea(HighlightArea area){
              highlightAreas.add(area);
              return this;
          }

          public CyraLixBuilder addViewItem(View view,int offsetX,int offsetY){
              viewItems.add(new ViewItem(view,offsetX,offsetY));
              return this;
          }
          /**
           * layoutParams may be null, and addToContainer then falls back to WRAP_CONTENT.
           */
          public CyraLixBuilder addViewItemWithParams(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams layoutParams){
              viewItems.add(new ViewItem(view,offsetX,offsetY, layoutParams));
              return this;
          }

          public CyraLixBuilder addText(String msg,int size){
              GuideText guideText = new GuideText(msg, size);
              textItems.add(guideText);
              return this;
          }

          /**
           * The ImageView is created from the builder's activity at this call, so resId is
           * resolved immediately.
           */
          public CyraLixBuilder addImage(int resId, int offsetX, int offsetY){
              ImageView iv = new ImageView(activity);
              iv.setImageResource(resId);
              viewItems.add(new ViewItem(iv,offsetX,offsetY));
              return this;

          }

          /**
           * Either button setter replaces any button set earlier.
           */
          public CyraLixBuilder setButtonText(String text, int size){
              buttonTip = new GuideButton(text, size);
              return this;
          }

          public CyraLixBuilder setButton(String text, int size, View.OnClickListener onClickListener){
              buttonTip = new GuideButton(text, size, onClickListener);
              return this;
          }

          public CyraLixBuilder setCancelable(boolean cancelable){
              this.cancelable = cancelable;
              return this;
          }

          public CyraLixBuilder setDismissOnTouch(boolean tof){
              this.dismissOnTouch = tof;
              return this;
          }


          public CyraLix build() {
              return new CyraLix(activity, highlightAreas,
                      viewItems,textItems, buttonTip, cancelable, dismissOnTouch);
          }

      }
}
