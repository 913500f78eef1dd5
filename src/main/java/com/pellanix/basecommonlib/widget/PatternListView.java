/*
 * Lays out a list of image entries as up to three horizontal rows of three ImageView cells each
 * and forwards a click on a cell to a listener as that cell's image URL. The constructors build
 * all three rows and their nine cells once. After that, setImages only changes each cell's
 * visibility, height, tag and image. setImages splits the list into rows of two or three entries.
 * A short last row either keeps its empty cells invisible but sized, or removes them so the filled
 * cells stretch. Each cell's tag holds its URL, and the shared click handler reads the tag at
 * click time.
 */
package com.pellanix.basecommonlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.R;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class PatternListView extends LinearLayout {
    private LinearLayout viewOne, viewTwo, viewThree;
    public OnClickResultlistener<String> onClickResultListener;
    private Context context;

    public PatternListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PatternListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PatternListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private ImageView getImageView(boolean first) {
        ImageView imageView = new ImageView(getContext());
        // Width 0 with weight 1 makes the cells in a row share its width equally. A GONE cell
        // drops out of the share so the rest widen, while an INVISIBLE cell keeps its slot.
        LinearLayout.LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (!first) {
            // Every call in this class passes false, so each cell, including the first in a row,
            // gets this left margin.
            lp.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp4);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(lp);
        return imageView;

    }


    private void initView() {
        // Row one keeps its own params object without a margin; rows two and three share a second
        // params object, so the topMargin set for row two also carries over to row three.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewOne = new LinearLayout(getContext());
        viewOne.setOrientation(LinearLayout.HORIZONTAL);
        addView(viewOne, lp);
        initView(viewOne);

        viewTwo = new LinearLayout(getContext());
        viewTwo.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp4);
        addView(viewTwo, lp);
        initView(viewTwo);

        viewThree = new LinearLayout(getContext());
        viewThree.setOrientation(LinearLayout.HORIZONTAL);
        lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp4);
        addView(viewThree, lp);
        initView(viewThree);
    }

    /**
     * With an entry, the cell is shown, its rounded image is loaded, and its height is set to
     * width. Without one, colors picks between keeping the height and hiding the cell with
     * INVISIBLE, so it still holds its slot, or removing it with GONE.
     */
    private void initImage(View view, PatternEntity patternEntity, int width, boolean colors) {
        if (!ObjectUtils.isEmpty(patternEntity)) {
            ImageView imageView = (ImageView) view;
            imageView.setVisibility(View.VISIBLE);
            BmImageLoader.displayRoundImage(context, patternEntity.getImage_url(), imageView, 5);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = width;
            imageView.setLayoutParams(params);
            // The click handler reads this tag when the cell is clicked, so it always reports the
            // URL of the latest entry bound here.
            imageView.setTag(patternEntity.getImage_url());

        } else {
            if (colors) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = width;
                view.setLayoutParams(lp);
                view.setVisibility(INVISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView(LinearLayout groupView) {
        if (groupView == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            ImageView imageView = getImageView(false);
            // The listener and the tag are both read at click time, so a listener set after
            // construction still receives clicks. TextUtils.isEmpty also rejects a null tag, which
            // covers cells that were never bound.
            imageView.setOnClickListener(v -> {
                if (onClickResultListener != null && !TextUtils.isEmpty(((String) v.getTag()))) {
                    onClickResultListener.onResult(((String) v.getTag()));
                }
            });
            groupView.addView(imageView);
        }
    }

    public void setOnClickResultlistener(OnClickResultlistener<String> listener) {
        this.onClickResultListener = listener;
    }

    /**
     * Sets cell heights by entry count. With colors false, one entry gets a dp200-tall cell
     * spanning the row and two entries get dp162 cells with the third gone. Three or more entries
     * use dp106 for the first three cells, and any later entries are ignored. With colors true,
     * every cell stays dp106 tall and empty cells stay invisible, so a partial row lines up with
     * full rows above it.
     */
    private void initView(LinearLayout groupView, List<PatternEntity> data, boolean colors) {
        if (groupView == null) {
            return;
        }
        if (data != null && data.size() > 0) {
            groupView.setVisibility(VISIBLE);
        } else {
            groupView.setVisibility(GONE);
        }
        // Relies on the three children added by initView(LinearLayout) during construction.
        View one = groupView.getChildAt(0);
        View two = groupView.getChildAt(1);
        View three = groupView.getChildAt(2);

        // setImages only passes lists with at least one entry. Lists of three or more fall through
        // to the shared three-cell branch below.
        if (data.size() <= 2) {
            if (data.size() == 1) {
                if (colors) {
                    initImage(one, data.get(0), context.getResources().getDimensionPixelSize(R.dimen.dp106), true);
                    initImage(two, null, context.getResources().getDimensionPixelSize(R.dimen.dp106), true);
                    initImage(three, null, context.getResources().getDimensionPixelSize(R.dimen.dp106), true);
                } else {
                    initImage(one, data.get(0), context.getResources().getDimensionPixelSize(R.dimen.dp200), false);
                    initImage(two, null, 0, false);
                    initImage(three, null, 0, false);
                }
                return;
            } else if (data.size() == 2) {
                if (colors) {
                    initImage(one, data.get(0), context.getResources().getDimensionPixelSize(R.dimen.dp106), true);
                    initImage(two, data.get(1), context.getResources().getDimensionPixelSize(R.dimen.dp106), true);
                    initImage(three, null, context.getResources().getDimensionPixelSize(R.dimen.dp106), true);
                } else {
                    initImage(one, data.get(0), context.getResources().getDimensionPixelSize(R.dimen.dp162), false);
                    initImage(two, data.get(1), context.getResources().getDimensionPixelSize(R.dimen.dp162), false);
                    initImage(three, null, 0, false);
                }
                return;
            }
        }
        initImage(one, data.get(0), context.getResources().getDimensionPixelSize(R.dimen.dp106), false);
        initImage(two, data.get(1), context.getResources().getDimensionPixelSize(R.dimen.dp106), false);
        initImage(three, data.get(2), context.getResources().getDimensionPixelSize(R.dimen.dp106), false);
    }

    /**
     * Replaces the context used for resource lookups and image loading, then splits data. For
     * example, 4 entries give rows of 2+2, 5 give 2+3 and 6 give 3+3. Eight entries give 3+3+2,
     * where the third row uses colors mode, so its two cells keep row width alignment and the last
     * slot is invisible.
     */
    public void setImages(Context context, ArrayList<PatternEntity> data) {
        this.context = context;
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }
        ArrayList<PatternEntity> first;
        ArrayList<PatternEntity> second;

        // Up to three entries fill only the first row, so one or two entries get the taller
        // single-row cell heights.
        if (data.size() <= 3) {
            first = data;
            initView(viewOne, first, false);
            viewTwo.setVisibility(GONE);
            viewThree.setVisibility(GONE);
        } else {
            if (data.size() == 4) {
                first = new ArrayList(data.subList(0, 2));
                second = new ArrayList(data.subList(2, 4));
                initView(viewOne, first, false);
                initView(viewTwo, second, false);
                viewThree.setVisibility(GONE);
            } else if (data.size() == 5) {
                first = new ArrayList(data.subList(0, 2));
                second = new ArrayList(data.subList(2, 5));
                initView(viewOne, first, false);
                initView(viewTwo, second, false);
                viewThree.setVisibility(GONE);
            } else {
                first = new ArrayList(data.subList(0, 3));
                second = new ArrayList(data.subList(3, 6));
                initView(viewOne, first, false);
                initView(viewTwo, second, false);
                if (data.size() > 6) {
                    // With more than nine entries this list is longer than three, but initView
                    // shows only its first three.
                    ArrayList<PatternEntity> third = new ArrayList(data.subList(6, data.size()));
                    initView(viewThree, third, true);
                } else {
                    viewThree.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Parses a fixed color string. A "0x" prefix, matched case-insensitively, is read as hex and
     * forced opaque by setting the top alpha byte. Any other text is read as decimal. If parsing
     * throws, the result stays white.
     */
    public int getColor() {
        int color = Color.WHITE;
        String colors = "0x684e74";
        if (colors.toLowerCase().startsWith("0x")) {
            try {
                color = Integer.parseInt(colors.substring(2), 16) | 0xff000000; // 添 加alpha通道信息
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (!TextUtils.isEmpty(colors))
                    color = Integer.parseInt(colors) | 0xff000000;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return color;
    }
}
