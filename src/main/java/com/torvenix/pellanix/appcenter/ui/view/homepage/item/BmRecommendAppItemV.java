/*
 * A recommendation list item that inflates its layout into itself, keeps each child view in a
 * public field, and offers setters that either fill a child or hide it when the data is null or
 * empty. As a DownloadView it passes download state to the progress button through updateStatus.
 * Its two progress callbacks do nothing. bindKeywordsAndTags chooses between two layouts: keyword
 * chips with an optional ranking row, or an introduction text with a type label. playVideo sets up
 * a muted player with its own controller and thumbnail. Every constructor calls initView, so all
 * fields are set before any setter runs.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.AppVideoEntity;
import com.torvenix.pellanix.basecommons.bean.CategoryEntity;
import com.torvenix.pellanix.basecommons.bean.TagAppTop;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.FullScreenRotateMatchController;

import java.util.List;

import app.download.callback.DownloadView;
import app.util.ImageLoader2;

import xyz.doikki.videoplayer.player.VideoView;

public class BmRecommendAppItemV extends LinearLayout implements DownloadView {

    public TextView appNameView;
    public TextView appLabelView;
    public TextView appTypeView;
    public TextView tagsView;
    public TextView contentView;
    public BmRoundCardImageView iconView;
    public BmDetailProgressNewButton downButton;
    public ConstraintLayout parentLayout;
    public LinearLayout introduceLayout;
    public LinearLayout keywordsLayout;
    public CardView cardView;
    public VideoView videoView;

    public LinearLayout tagTopLayout;
    public TextView categoryView;
    public TextView tagTopNameView;

    public BmRecommendAppItemV(Context context) {
        super(context);
        initView();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as root, so it is attached here and inflate
        // returns this same object.
        View view = inflate(getContext(), R.layout.bm_item_recommend4_subitem, this);
        appTypeView = findViewById(R.id.id_tv_item_game_type);
        appTypeView.setBackgroundResource(R.drawable.apptypebg);
        parentLayout = findViewById(R.id.clickparent);
        iconView = (BmRoundCardImageView) findViewById(R.id.img_parent_layout);
        appNameView = (TextView) findViewById(R.id.tv_app_name);
        appLabelView = findViewById(R.id.tv_app_label);
        contentView = findViewById(R.id.id_tv_item_app_content);
        downButton = (BmDetailProgressNewButton) findViewById(R.id.id_bpb_item_down);
        introduceLayout = findViewById(R.id.introduce_layout);
        tagsView = findViewById(R.id.tagsshow);
        keywordsLayout = findViewById(R.id.ll_item_app_keywords);
        cardView = findViewById(R.id.item_card_view);
        videoView = findViewById(R.id.video_view);
        tagTopLayout = findViewById(R.id.ll_item_app_tag_top);
        categoryView = findViewById(R.id.tv_item_app_tag_top_category);
        tagTopNameView = findViewById(R.id.tv_item_app_tag_top_name);
        downButton.setType("blue");
        // Because view is this object, the view is stored as its own tag.
        view.setTag(this);
    }

    public BmDetailProgressNewButton getDownBtn() {
        return downButton;
    }

    public ConstraintLayout getParentLayot() {
        return parentLayout;
    }

    /**
     * A null or empty URL falls back to the bundled default icon.
     */
    public void setAppIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.setIconImage(iconUrl);
        } else {
            iconView.setIconImage(R.drawable.default_icon);
        }
    }

    /**
     * An empty label is hidden with GONE rather than shown blank, so it takes no space in the row.
     */
    public void setAppLabel(String appLabel) {
        if (!TextUtils.isEmpty(appLabel)) {
            appLabelView.setText(appLabel);
            appLabelView.setVisibility(View.VISIBLE);
        } else {
            appLabelView.setVisibility(View.GONE);
        }
    }

    public void setAppName(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            appNameView.setText(appName);
            appNameView.setVisibility(View.VISIBLE);
        } else {
            appNameView.setVisibility(View.GONE);
        }
    }

    /**
     * isVisible must not be null, because the if condition unboxes it.
     */
    public void setCardViewVisible(Boolean isVisible) {
        if (isVisible) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the download button receives the listener; clicks elsewhere on the item are not routed
     * here.
     */
    @Override
    public void setOnButtonListener(OnClickListener onClickListener) {
        downButton.setOnClickListener(onClickListener);
    }

    public void setTagImage(List<AppCornerMarkEntity> tagList) {
        iconView.setTagImage(tagList);
    }

    /**
     * Does nothing; the only download state this view shows is what updateStatus passes to the
     * button.
     */
    @Override
    public void setProgressBarVisibility(int visibilidy) {

    }

    @Override
    public void updateProgress(int percent) {

    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        downButton.setText(appInfo);
    }


    /**
     * 绑定软件关键字及标签
     *
     * @param keywordsList 关键字
     * @param appType      软件类型
     * @param content      应用简介
     */
    public void bindKeywordsAndTags(List<AppKeywordsEntity> keywordsList,
                                    String appType,
                                    String content,
                                    TagAppTop tagAppTop,
                                    CategoryEntity category) {
        // A non-empty keyword list selects chip mode. A null or empty list selects introduction
        // mode, which shows content and type instead.
        if (keywordsList != null && keywordsList.size() > 0) {
            // 数据切换
            final int valueCount = keywordsList.size();
            // The loop walks the chip views already in keywordsLayout, not the list, so keywords
            // beyond the child count are dropped. Every child must be a TextView for the cast to
            // work. With 3 chips and 5 keywords only the first 3 show; with 3 chips and 2 keywords
            // the third is hidden.
            for (int i = 0; i < keywordsLayout.getChildCount(); i++) {
                TextView itemView = (TextView) keywordsLayout.getChildAt(i);
                if (i < valueCount) {
                    itemView.setVisibility(View.VISIBLE);
                    final String word = keywordsList.get(i).getWord();
                    if (!TextUtils.isEmpty(word)) {
                        itemView.setText(word);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
                // When a ranking entry exists, only chips 0 and 1 can stay visible, so 4 keywords
                // show as 2 chips next to the ranking row.
                if (tagAppTop != null && i > 1) {
                    itemView.setVisibility(View.GONE);
                }
            }
            keywordsLayout.setVisibility(View.VISIBLE);
            introduceLayout.setVisibility(View.GONE);
            // The ranking row is only considered in chip mode; introduction mode always hides it
            // below.
            bindTagTop(tagAppTop, category);
        } else {
            if (!TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.VISIBLE);
                // content is parsed as HTML before it is displayed.
                contentView.setText(Html.fromHtml(content));
            } else {
                contentView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appType)) {
                appTypeView.setVisibility(View.VISIBLE);
                appTypeView.setText(appType);
            } else {
                appTypeView.setVisibility(View.GONE);
            }
            keywordsLayout.setVisibility(View.GONE);
            tagTopLayout.setVisibility(View.GONE);
            introduceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定 tag-top
     */
    private void bindTagTop(TagAppTop tagAppTop, CategoryEntity category) {
        // The row is shown whenever tagAppTop is non-null. The category text is shown only when
        // the category has a non-empty name.
        if (tagAppTop != null) {
            tagTopLayout.setVisibility(View.VISIBLE);
            if (category != null && !TextUtils.isEmpty(category.getName())) {
                categoryView.setVisibility(VISIBLE);
                categoryView.setText(category.getName());
            } else {
                categoryView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(tagAppTop.getTagName())) {
                String tagString = "";
                tagString = tagString + tagAppTop.getTagName();
                // The tag name and "No. " are joined with no space between them, so name "Hot" and
                // order 3 give "HotNo. 3".
                String result = tagString + "No. " + tagAppTop.getOrder();
                tagTopNameView.setText(result);
            }
        } else {
            tagTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据
     *
     * @param itemView 关键字视图
     * @param entity   关键字
     */
    public void styleKeywordView(TextView itemView, AppKeywordsEntity entity) {
        // A null entity leaves the view unchanged.
        if (null == entity) {
            return;
        }
        // The word is trimmed, and a null word becomes empty text.
        itemView.setText(entity.getWord() != null ? entity.getWord().trim() : "");
        final String hexColor = entity.getColor();
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                // mutate gives this view its own copy of the background drawable, so recoloring
                // does not change other views that share it. The cast needs the background to be a
                // GradientDrawable.
                GradientDrawable myGrad = (GradientDrawable) itemView.getBackground().mutate();
                // The border (2 px wide) and the fill use the same color, and the text turns white
                // and centered.
                myGrad.setStroke(2, Color.parseColor(hexColor));
                myGrad.setColor(Color.parseColor(hexColor));
                itemView.setTextColor(Color.parseColor("#FFFFFF"));
                itemView.setGravity(Gravity.CENTER);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 绑定标签
     */
    public void bindTagsText(List<TagsEntity> tags, int onlineNum, String totalDownloadNumber) {
        // Builds "first · second  downloads". Tags [A, B, C] with total "500" give "A · B  500".
        // Null or empty tags give just "500".
        StringBuilder result = new StringBuilder();
        
        if (tags != null && tags.size() != 0) {
            // Only indexes 0 and 1 are appended; every later tag is skipped by the continue.
            for (int i = 0; i < tags.size(); i++) {
                if (i != 0) {
                    if (i == 1) {
                        result.append(" · ");
                        result.append(tags.get(i).getName());
                        continue;
                    } else {
                        continue;
                    }
                }
                result.append(tags.get(0).getName());
            }
            result.append("  ");
        }

        result.append(totalDownloadNumber);
        tagsView.setText(result.toString());
    }

    public void playVideo(String appName, AppVideoEntity appVideo) {
        // A new controller is built on each call, and appName is passed to its default components.
        FullScreenRotateMatchController controller = new FullScreenRotateMatchController(getContext());
        controller.addDefaultControlComponent(appName, false);
        videoView.setVideoController(controller);
        videoView.setScreenScaleType(1);
        // The video starts muted, and screen scale type 1 is applied before the URL is set.
        videoView.setMute(true);
        videoView.setUrl(appVideo.getUrl()); //设置视频地址
        // With no thumbnail, the video URL itself goes to the image loader for the cover. A flat
        // color placeholder shows while the image loads.
        if (!TextUtils.isEmpty(appVideo.getThumbnail())) {
            ImageLoader2.loadImageWithPlaceholder(getContext(), appVideo.getThumbnail(), controller.getThumb(), R.color.color_f4f4f4);
        } else {
            ImageLoader2.loadImageWithPlaceholder(getContext(), appVideo.getUrl(), controller.getThumb(), R.color.color_f4f4f4);
        }
    }
}
