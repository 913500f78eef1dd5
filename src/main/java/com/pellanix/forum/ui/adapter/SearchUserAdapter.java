/*
 * Shows user search results as RecyclerView rows, each with an avatar, an optional avatar frame,
 * optional title images, a nickname and a post count. onCreateViewHolder inflates the row layout
 * and wraps it in ItemViewHolder, whose constructor binds the widgets. It also attaches a row
 * click handler that forwards to the inherited item click listener. onBindViewHolder then fills
 * those widgets from the SearchUserData at the bound position. For a non-null entry, each optional
 * part is set in both branches, so a recycled row does not keep the previous user's frame, titles
 * or name.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.SearchUserData;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.FrameDecorator;
import app.util.ImageLoader2;

/**
 * 搜索用户Adapter
 */
public class SearchUserAdapter extends BMBaseAdapter<SearchUserData> {

    public Context context;

    public SearchUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with false lets the layout params come from viewGroup while leaving
        // the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_boradinfos_list, viewGroup, false);
        final RecyclerView.ViewHolder holder = new ItemViewHolder(view);
        // 点击整行时回调条目点击监听，位置取自 view 的 tag
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (itemClickListener != null) {
                    // The cast unboxes the view's tag, so the tag must hold an Integer position
                    // when the row is clicked. The check above skips the call when no listener is
                    // set.
                    itemClickListener.onItemClick(view,(int) view.getTag());
                }

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        SearchUserData data = getDataSet().get(position);
        // A null entry returns before any widget is touched, so the holder keeps whatever it last
        // displayed.
        if (data == null) {
           return;
        }

        /************用户头像 Start*****************************************************/
        ImageLoader2.loadImageWithPlaceholder(context,data.new_head_url,itemViewHolder.ivUserHead,R.drawable.bm_default_icon);

        if (data.user_head_frame != null && !TextUtils.isEmpty(data.user_head_frame.url)) {
            ImageLoader2.loadImage(context, data.user_head_frame.url, itemViewHolder.ivUserHeadFrame);
            itemViewHolder.ivUserHeadFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the frame's space, so the avatar does not shift
            // between users with and without a frame.
            itemViewHolder.ivUserHeadFrame.setVisibility(View.INVISIBLE);
        }

        /************用户头像 End*****************************************************/

        /************用户头衔 Start*****************************************************/

        if (data.list_title_img != null && data.list_title_img.size() > 0) {
            // The new object is not kept; only constructing it with the title list and the layout
            // is relied on here.
            new FrameDecorator(context, data.list_title_img, itemViewHolder.layoutUserTitle);
            itemViewHolder.layoutUserTitle.setVisibility(View.VISIBLE);
        } else {
            // GONE is used when the list is null or empty, which removes the title strip from the
            // row's layout.
            itemViewHolder.layoutUserTitle.setVisibility(View.GONE);
        }

        /************用户头衔 End*****************************************************/

        /************用户名昵称 Start*****************************************************/

        if (data.user_nick != null && !TextUtils.isEmpty(data.user_nick)) {
            itemViewHolder.tvUserName.setText(data.user_nick);
        } else {
            // Clearing the text stops a recycled row from showing the previous user's nickname.
            itemViewHolder.tvUserName.setText("");
        }

        /************用户名昵称 End*****************************************************/

        /************发帖、回贴数量 Start*****************************************************/

        itemViewHolder.tvUserPostNum.setText(data.post_num);

        /************发帖、回贴数量 End*****************************************************/

        //用户item点击事件
        itemViewHolder.layoutSearchUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        //防止用户头衔滑动
        itemViewHolder.slScrollTitle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event before the scroll view handles it, so the
                // title strip cannot be dragged.
                return true;
            }
        });
    }

    public class ItemViewHolder extends PageViewHolder {
        @BindView(R.id.layout_search_user)
        public LinearLayout layoutSearchUser;
        @BindView(R.id.hv_item_boradinfos_headphoto)
        public CircleImageView ivUserHead;
        @BindView(R.id.iv_head_frame)
        public ImageView ivUserHeadFrame;
        @BindView(R.id.tv_item_boradinfos_adminname)
        public TextView tvUserName;
        @BindView(R.id.scroll_touxian)
        public HorizontalScrollView slScrollTitle;
        @BindView(R.id.iv_board_touxian)
        public LinearLayout layoutUserTitle;
        @BindView(R.id.tv_item_boradinfos_postnumb)
        public TextView tvUserPostNum;

        public ItemViewHolder(View view) {
            super(view);
            // Binding fills the annotated fields below through the matching binding class, so any
            // missing id throws here when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

}
