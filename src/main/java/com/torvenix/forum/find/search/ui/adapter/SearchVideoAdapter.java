/*
 * Binds video search results into a load-more list that reuses the post row layout. The video card
 * is always shown, and the image grid, preview text and section views are always hidden. Each
 * convert call fills the author header, labels, reward tag, title and time, then sizes the card
 * and loads its cover when a video URL is present. The like checkbox updates the bean and its
 * label at once and sends the change through the presenter with state "1", where the post adapter
 * sends "2". adjustVideoLayout applies the same screen-width sizing as in the post adapter.
 */
package com.torvenix.forum.find.search.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import app.lib.rx.view.ViewClicks;
import app.util.ImageLoader2;
import app.util.RequestParams;
import app.core.base.ui.util.LabelViewFactory;
import app.download.callback.ResultCallback;
import app.download.util.CommonUtils;
import app.common.util.TimeUtils;
import app.search.contract.SearchVideoContract;
import app.core.forum.utils.ScreenUtils;

public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for resources and image loading; adjustVideoLayout also reads this field for the dp
     * conversion.
     */
    public Context context;
    /**
     * Receives the praise request built by the like click handler.
     */
    public SearchVideoContract.SearchVideoPresenter presenter;
    public SearchVideoAdapter(Context context, int layoutResId, @Nullable List<SearchVideoBean> data, SearchVideoContract.SearchVideoPresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }


    @SuppressLint("CheckResult")
    @Override
    public void convert(final BaseViewHolder holder, final SearchVideoBean item) {
        holder.getViewOrNull(R.id.include_user_with_label).setVisibility(View.VISIBLE);
        holder.getViewOrNull(R.id.include_user_without_label).setVisibility(View.GONE);
        // The image grid is never used here, so every bind switches the row to video mode.
        holder.getViewOrNull(R.id.layout_item_forum_post_image).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.layout_item_forum_post_video).setVisibility(View.VISIBLE);

        ImageLoader2.Companion.loadHead( context,item.getVideo_head_url(), (ImageView) holder.getViewOrNull(R.id.civ_post_topic_head_icon));

        // With no head frame the frame view is cleared so a recycled row shows no frame.
        if (item.getHead_frame() != null) {
            ImageLoader2.loadFrame(context,item.getHead_frame().getUrl(), (ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame), -1);
        } else {
            ((ImageView) holder.getViewOrNull(R.id.iv_post_topic_head_frame)).setImageDrawable(null);
        }

        LinearLayout labelContainer = (LinearLayout) holder.getViewOrNull(R.id.ll_post_topic_label_container);
        // Labels are always cleared first; a null or empty list leaves the container empty.
        labelContainer.removeAllViews();
        if ( item.getTitle_infos() != null) {
            for (SearchVideoBean.TitleInfosBean label : item.getTitle_infos()) {
                labelContainer.addView(LabelViewFactory.create(context, label.getUrl()));
            }
        }

        // The reward tag shows only for a positive count.
        if (item.getBm_dou_num() > 0) {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.rtv_post_content_reward_number, context.getResources().getString(R.string.label_syvimex_bean, item.getBm_dou_num()));
        } else {
            holder.getViewOrNull(R.id.rtv_post_content_reward_number).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_post_topic_name, item.getVideo_user_nick());

        holder.setText(R.id.tv_post_topic_create_time, TimeUtils.formatRelativeTime(item.getCreate_time()));
        holder.setText(R.id.tv_post_title, item.getTitle());

        // Videos have no introduction or section, so these views are hidden on every bind.
        holder.getViewOrNull(R.id.tv_post_content_preview_text).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.tv_post_belongs).setVisibility(View.GONE);
        holder.getViewOrNull(R.id.iv_post_belongs).setVisibility(View.GONE);

        //视频
        if (item.getVideo_url() != null) {
            // The play count, card size and cover are bound only when a video URL is present;
            // width and height fall back to 300 and 200 through parseIntOrDefault.
            holder.setText(R.id.tv_post_read_count, item.getPlay_num() + "次播放");
            //获取布局比例，及长宽
            adjustVideoLayout(context,holder,
                    CommonUtils.parseIntOrDefault(item.getWidth(), 300),
                    CommonUtils.parseIntOrDefault(item.getHeight(), 200));

            //视频封面图
            ImageLoader2.loadFrame(context,item.getVideo_cover_img(), (ImageView) holder.getViewOrNull(R.id.img_gv_common_item_cover), -1);
        }

        CheckBox checkBox = (CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num);
        checkBox.setText(String.valueOf(item.getLike_num()));
        // Only "1" in is_praise shows the liked state; null or any other value shows grey and
        // unchecked.
        if ("1".equals(item.getIs_praise())) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
        }
        ViewClicks.clicks(holder.getViewOrNull(R.id.cb_post_thumbs_num)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                int type;
                // The CheckBox has already toggled when this runs, so isChecked is the new state.
                boolean isChecked = ((CheckBox) holder.getViewOrNull(R.id.cb_post_thumbs_num)).isChecked();

                if (isChecked) {
                    checkBox.setTextColor(context.getResources().getColor(R.color.main_color));
                    // The bean and the label change before the request goes out, so the count
                    // updates immediately.
                    item.setLike_num(item.getLike_num() + 1);
                    checkBox.setText(String.valueOf(item.getLike_num()));
                    item.setIs_praise("1");
                    type = 1;
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.color_C4C4C4));
                    // Clamped at zero, so unliking at 0 stays at 0.
                    item.setLike_num(item.getLike_num() - 1 >= 0 ? item.getLike_num() - 1 : 0);
                    checkBox.setText(String.valueOf(item.getLike_num()));
                    item.setIs_praise("0");
                    type = 0;
                }
                // State "1" marks the target as a video; type 1 likes, 0 unlikes, and target_id is
                // the video id.
                Map tokenParams = RequestParams.Companion.buildLoginParams(context);
                tokenParams.put("state", "1");
                tokenParams.put("type", String.valueOf(type));
                tokenParams.put("target_id", String.valueOf(item.getId()));
                presenter.praisePost(tokenParams, new ResultCallback<PraiseBean>() {
                    @Override
                    public void onResult(@Nullable PraiseBean result) {

                    }
                });
            }
        });

        TextView reviewsView = (TextView) holder.getViewOrNull(R.id.tv_post_comment_num);
        reviewsView.setText(String.valueOf(item.getComment_num()));
        reviewsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 根据屏幕宽高 及视频宽高 调整最大布局的样式
     */
    public void adjustVideoLayout(Context context,
                                  BaseViewHolder helper,
                                  int videoWidth,
                                  int videoHeight) {

        int screenWidth = ScreenUtils.getScreenWidth(context);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        int navigationBarHeight = ScreenUtils.getNavigationBarHeight(this.context);
        int screenWidth1 = ScreenUtils.getScreenWidth(context);
        int statusBarHeight1 = ScreenUtils.getStatusBarHeight(context);
        CardView contentLayout = (CardView) helper.getViewOrNull(R.id.layout_item_forum_post_video);

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        ImageView coverView = (ImageView) helper.getViewOrNull(R.id.img_gv_common_item_cover);
        ViewGroup.LayoutParams coverLayoutParams = coverView.getLayoutParams();
        // Square or wider videos take the screen width minus 16 dp on each side, with a height of
        // 0.56 of that; for example 984 × 551 px on a 1080 px screen where 16 dp is 48 px. Taller
        // videos swap the two values.
        if (videoWidth >= videoHeight) {
            // 宽屏取 宽作为边界
            layoutParams.width = screenWidth - ScreenUtils.dpToPx(this.context, 16.0) * 2;
            layoutParams.height = (int) (layoutParams.width * 0.56);
        } else {
            // 长屏取 高作为边界
            layoutParams.height = screenWidth - ScreenUtils.dpToPx(this.context, 16.0) * 2;
            layoutParams.width = (int) (layoutParams.height * 0.56);
        }
        // The cover's params are mutated to match the card, and the card's setLayoutParams call
        // then requests the layout.
        coverLayoutParams.width = layoutParams.width;
        coverLayoutParams.height = layoutParams.height;
        contentLayout.setLayoutParams(layoutParams);
    }
}
