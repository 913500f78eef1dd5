/*
 * Builds the header of a forum board: the icon, name and post count, a list of pinned top posts, a
 * row of moderator avatars, an "all"/"essence" filter pair and a popup that switches the time
 * sort. The host calls setOnSortModeListener to register a listener and setAdapterData to fill the
 * views. The filter tabs and the popup share the sortOrder and essenceFilter strings. Each user
 * choice updates one of those strings and passes both current values to the listener, so the
 * listener always receives the full query state rather than only the part that changed.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.forum.ui.BoradInfosActivity;
import com.pellanix.forum.ui.adapter.TopPostAdapter;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumUser;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.forum.callbacks.ActionListener;
import app.view.rx.binding.ViewClicks;
import app.util.ToastUtils;
import app.util.ImageLoader2;
import app.util.DisplayUtils;

public class BForumLayout extends LinearLayout {

    public Context hostContext;
    public ForumRoundCardImageView forumIconImage;
    public TextView forumNameText;
    public TextView topicAllText;
    public TextView essenceText;
    public TextView reverseOrderText;
    public LinearLayout splitLayout;
    public ImageView expandImage;
    public TextView postNumText;
    public LinearLayout moderatorList;
    public PageRecyclerView recyclerView;
    public RelativeLayout boradInfoLayout;
    public View hideView;
    public TopPostAdapter topPostAdapter;
    public ForumsInfo forumsInfo;
    /**
     * Receives (sortOrder, essenceFilter, label) on each filter or sort change. It must be set
     * before the user taps a tab, because the tab handlers call it without a null check.
     */
    public ActionListener sortModeListener;

    /**
     * "0" and "1" are the only values assigned: the popup sets sortOrder to "1" for the reply-time
     * label and "0" for the post-time label, and essenceFilter is "0" for all topics and "1" for
     * essence only.
     */
    public String sortOrder = "0";
    public String essenceFilter = "0";

    public BForumLayout(Context context) {
        super(context);
        hostContext = context;
        initViews();
    }

    public BForumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        initViews();
    }

    public BForumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        initViews();
    }

    @SuppressLint("CheckResult")
    private void initListeners() {
        // The initial tab selection matches essenceFilter "0". Later, the tab handlers read
        // isSelected to ignore taps on the tab that is already active.
        topicAllText.setSelected(true);
        essenceText.setSelected(false);
        topPostAdapter = new TopPostAdapter(hostContext);
        // Creating the adapter here, during construction, means the topPostAdapter null check in
        // setAdapterData passes on every later bind.
        recyclerView.setupAdapter(new LinearLayoutManager(getContext()), false, topPostAdapter);

        boradInfoLayout.setOnClickListener(v -> {
            // Opens the board info screen only when every link from forumsInfo down to a non-empty
            // board id is present; any missing link shows a toast instead.
            if (forumsInfo != null && forumsInfo.data != null && forumsInfo.data.b_forum != null && forumsInfo.data.b_forum.id != null && !TextUtils.isEmpty(forumsInfo.data.b_forum.id)) {
                Intent intent = new Intent(hostContext, BoradInfosActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_forum_id", forumsInfo.data.b_forum.id);
                intent.putExtras(bundle);
                hostContext.startActivity(intent);
            } else {
                ToastUtils.show(hostContext, "暂未开放");
            }
        });

        // throttleFirst lets through only the first click in each one-second window, so fast
        // repeated taps cannot stack several popups, which are anchored under expandImage.
        ViewClicks.clicks(splitLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    showSortPopup(expandImage);
                });

        ViewClicks.clicks(topicAllText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!topicAllText.isSelected()) {
                        topicAllText.setSelected(true);
                        essenceText.setSelected(false);
                        essenceFilter = "0";
                        // Passes the current sortOrder unchanged with the new filter "0", so
                        // switching tabs keeps the time sort the user chose in the popup.
                        sortModeListener.onResult(sortOrder, "0", "全部排序");
                    }
                });

        ViewClicks.clicks(essenceText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!essenceText.isSelected()) {
                        topicAllText.setSelected(false);
                        essenceText.setSelected(true);
                        essenceFilter = "1";
                        sortModeListener.onResult(sortOrder, "1", "精华排序");
                    }
                });
    }

    private void initViews() {
        // Inflates the header into this layout itself. All lookups must finish before
        // initListeners runs, because it attaches handlers to these fields.
        LinearLayout.inflate(getContext(), R.layout.dz_layout_borad_head, this);
        boradInfoLayout = findViewById(R.id.rl_boradinfo);
        forumNameText = findViewById(R.id.tv_forum_name);
        postNumText = findViewById(R.id.tv_post_num);
        recyclerView = findViewById(R.id.recyclerview);
        reverseOrderText = findViewById(R.id.reverse_order);
        topicAllText = findViewById(R.id.tv_topic_all);
        essenceText = findViewById(R.id.tv_essence);
        splitLayout = findViewById(R.id.split_linear);
        expandImage = findViewById(R.id.tv_expand);
        forumIconImage = findViewById(R.id.tv_forum_icon);
        moderatorList = findViewById(R.id.moderator_list);
        hideView = findViewById(R.id.hide_view);
        initListeners();
    }

    public void setAdapterData(ForumsInfo forumsInfo) {
        this.forumsInfo = forumsInfo;
        if (forumsInfo != null) {
            forumIconImage.setIconImage(forumsInfo.data.b_forum.head_img_url);
            forumNameText.setText(forumsInfo.data.b_forum.forum_introduction);
            postNumText.setText(hostContext.getString(R.string.borad_post_number, forumsInfo.data.b_forum.forum_all_speak_num));
            if (topPostAdapter != null) {
                // A non-null list fully replaces the adapter contents and shows hideView. A null
                // list hides hideView but leaves the previous items in the adapter.
                if (forumsInfo.data.list_top_post != null) {
                    topPostAdapter.getItems().clear();
                    topPostAdapter.getItems().addAll(forumsInfo.data.list_top_post);
                    topPostAdapter.notifyDataSetChanged();
                    hideView.setVisibility(VISIBLE);
                } else {
                    hideView.setVisibility(GONE);
                }
            }
            ArrayList<ForumUser> listBoardAdmin = forumsInfo.data.list_forum_admin;
            if (listBoardAdmin != null && listBoardAdmin.size() > 0) {
                // Clearing first keeps a re-bind from stacking duplicate avatars. When the new
                // list is empty, the old avatars remain but the whole row is hidden.
                moderatorList.removeAllViews();
                for (int i = 0; i < forumsInfo.data.list_forum_admin.size(); i++) {
                    ForumUser item = forumsInfo.data.list_forum_admin.get(i);
                    CircleImageView moderatorView = new CircleImageView(getContext());
                    LayoutParams layoutParams = new LayoutParams(DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp15),
                            DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp15));
                    // Every avatar is a 15dp square, and only the later ones get a left gap; for
                    // three moderators the margins are 0, 4dp and 4dp.
                    if (i > 0) {
                        layoutParams.leftMargin = DisplayUtils.INSTANCE.getDimenPixelSize(R.dimen.dp4);
                    }
                    moderatorList.addView(moderatorView, layoutParams);
                    ImageLoader2.INSTANCE.loadImage(hostContext, item.new_head_url, moderatorView, R.drawable.bm_default_icon);
                }
                moderatorList.setVisibility(VISIBLE);
            } else {
                moderatorList.setVisibility(GONE);
            }
        }
    }

    public void setOnSortModeListener(ActionListener sortModeListener) {
        this.sortModeListener = sortModeListener;
    }

    @SuppressLint("CheckResult")
    private PopupWindow showSortPopup(View view) {

        // 创建PopupWindow对象，指定宽度和高度
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        // Measuring with UNSPECIFIED gives the content its natural size, which then becomes the
        // popup's exact width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The offset puts the popup's right edge 80px right of the anchor's left edge; for a
        // content width of 300px, xOff is 80 - 300 = -220.
        final PopupWindow window = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);

        // 弹窗相对锚点的水平偏移
        int xOff = 80 - contentView.getMeasuredWidth();

        // Closes the open popup on a back-key press and consumes the event. Any other key falls
        // through.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (window.isShowing()) {
                    window.dismiss();
                    return true;
                }
            }
            return false;
        });

        TextView sortItem = contentView.findViewById(R.id.reply);
        // The single popup item shows the label opposite to the current one, so tapping it always
        // toggles the sort. If the current text matches neither label, the item keeps its text
        // from the layout.
        if (reverseOrderText.getText().equals("回复时间排序")) {
            sortItem.setText("发帖时间排序");
        } else if (reverseOrderText.getText().equals("发帖时间排序")) {
            sortItem.setText("回复时间排序");
        }
        ViewClicks.clicks(sortItem)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With no listener set, the popup stays open and nothing changes. Otherwise
                    // each branch updates the visible label, the stored sortOrder and the listener
                    // together, passing the current essenceFilter unchanged.
                    if (sortModeListener != null) {
                        window.dismiss();
                        if (sortItem.getText().equals("回复时间排序")) {
                            reverseOrderText.setText("回复时间排序");
                            sortOrder = "1";
                            sortModeListener.onResult("1", essenceFilter, "回复时间排序");
                        } else if (sortItem.getText().equals("发帖时间排序")) {
                            reverseOrderText.setText("发帖时间排序");
                            sortOrder = "0";
                            sortModeListener.onResult("0", essenceFilter, "发帖时间排序");
                        }
                    }
                });

        // 设置PopWindow的背景
        window.setBackgroundDrawable(new ColorDrawable());

        // 设置点击Window外部是否消失
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        // 设置获得焦点
        window.setFocusable(true);
        // Returning false means the interceptor never consumes a touch, so outside-touch dismissal
        // and item clicks behave normally.
        window.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 显示PopupWindow
        window.showAsDropDown(view, xOff, 0);

        return window;
    }


}
