/*
 * Shows a recommended app in a vertical list row with an icon, name, tag line, download button,
 * and either a row of keyword chips or an introduction block. setIntroduceLayout chooses between
 * the two: keywords, when the list is non-empty, fill the existing child TextViews and hide the
 * introduction; otherwise the introduction text and game type are shown. addKeyWord builds the tag
 * line from at most the first two tag names plus a trailing string. As an IUpdateDownloadButton it
 * updates only the button text; progress calls do nothing.
 */
package com.torvenix.pellanix.mvp.ui.view.item.homepage;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressNewButton;
import com.torvenix.downframework.android.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

/**
 * @des 首页垂直单行条目
 */

public class BmRecommendAppItemV extends LinearLayout implements IUpdateDownloadButton {

    private TextView appName,gameType;
    private TextView appIntro;
    private BmRoundCardImageView appIcon;
    private BmDetailProgressNewButton downBtn;
    /**
     * Root view inside the layout, exposed so callers can attach clicks to the whole row.
     */
    private ConstraintLayout parentLayot;

    private LinearLayout  appKeyWords;
    private TextView mTagsName;
    private LinearLayout  appIntroduction;



    public BmRecommendAppItemV(Context context) {
        super(context);
        initViews();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmRecommendAppItemV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.bm_item_recommend4_subitem, this);
        gameType = findViewById(R.id.id_tv_item_game_type);
        // The game-type label gets its background resource here, once, rather than from the
        // layout.
        gameType.setBackgroundResource(R.drawable.apptypebg);
        parentLayot = findViewById(R.id.clickparent);
        appIcon = (BmRoundCardImageView) findViewById(R.id.img_parent_layout);
        appName = (TextView) findViewById(R.id.app_name);
        appIntro = (TextView) findViewById(com.torvenix.forum.R.id.id_tv_item_app_content);
        downBtn = (BmDetailProgressNewButton) findViewById(com.torvenix.forum.R.id.id_bpb_item_down);
        appIntroduction = (LinearLayout) findViewById(R.id.introduce_layout);
        mTagsName = (TextView) findViewById(R.id.tagsshow);
        appKeyWords = (LinearLayout) findViewById(R.id.ll_item_app_keywords);
        downBtn.setType("blue");
        // inflate with a root returns that root, so the item tags itself, and the item can be read
        // back from the view's tag.
        view.setTag(this);
    }


    public void setAppIcon(String icon) {
        if (!TextUtils.isEmpty(icon)) {
            appIcon.setIconImage(icon);
        } else {
            // An empty or null URL shows the shared default_icon resource instead.
            appIcon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
        }
    }

    public void setTagImage(List<AppCornerMarkEntity> list){
        appIcon.setTagImage(list);
    }

    public void setAppName(String name) {
        // An empty name removes the name view instead of leaving stale text.
        if (!TextUtils.isEmpty(name)) {
            appName.setText(name);
            appName.setVisibility(VISIBLE);
        } else {
            appName.setVisibility(GONE);
        }
    }

    /**
     * 设置关键字
     */
    public void setIntroduceLayout(List<AppKeywordsEntity> appKeywordsEntityList, String gameTypeText , String introTxt) {
        // The number of keyword views is fixed by the layout: child i shows keyword i if one
        // exists and its word is non-empty, and otherwise it is hidden. With 4 children and 2
        // keywords, children 0 and 1 can show and children 2 and 3 are hidden; with 6 keywords
        // only 4 appear.
        if (appKeywordsEntityList != null && appKeywordsEntityList.size() > 0) {
            int eightNumber = appKeywordsEntityList.size();
            for (int i = 0; i < appKeyWords.getChildCount(); i++) {
                // The cast requires every child of the keyword row to be a TextView.
                TextView textView = (TextView) appKeyWords.getChildAt(i);
                if (i < eightNumber) {
                    textView.setVisibility(VISIBLE);
                    String keyWord = appKeywordsEntityList.get(i).getWord();
                    if (!TextUtils.isEmpty(keyWord)) {
                        textView.setText(keyWord);
                    } else {
                        textView.setVisibility(GONE);
                    }
                } else {
                    textView.setVisibility(GONE);
                }
            }
            // In keyword mode, gameType and appIntro keep whatever visibility they had before;
            // only their container is hidden.
            appKeyWords.setVisibility(VISIBLE);
            appIntroduction.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(introTxt)) {
                appIntro.setVisibility(VISIBLE);
                // The introduction is parsed as HTML, so markup in it is rendered instead of shown
                // as text.
                appIntro.setText(Html.fromHtml(introTxt));
            } else {
                appIntro.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(gameTypeText)){
                gameType.setVisibility(VISIBLE);
                gameType.setText(gameTypeText);
            }else {
                gameType.setVisibility(GONE);
            }
            appKeyWords.setVisibility(GONE);
            appIntroduction.setVisibility(VISIBLE);
        }
    }

    /**
     *游戏标签
     */
    public void initKeywordTextView(TextView textView, AppKeywordsEntity appKeywords) {
        // A null entry leaves the view untouched; a null word becomes "", and other words are
        // trimmed before display.
        if (appKeywords != null) {
            String word = appKeywords.getWord();
            if (word != null) {
                word = word.trim();
            } else {
                word = "";
            }
            textView.setText(word);
            String color = appKeywords.getColor();
            if (!TextUtils.isEmpty(color)) {
                try {
                    // mutate gives this view its own copy of the background, so recoloring does
                    // not reach other views that share the drawable. The background must be a
                    // GradientDrawable; if it is not, or the color string cannot be parsed, the
                    // exception is logged and the text stays set with its old colors.
                    GradientDrawable background = (GradientDrawable) textView.getBackground().mutate();
                    // A 2 px stroke and the fill both use the configured color, with white
                    // centered text on top.
                    background.setStroke(2, Color.parseColor(color));
                    background.setColor(Color.parseColor(color));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setGravity(Gravity.CENTER);
                } catch (Exception e) {
                    BmLogUtils.i("颜色配置错误" + e.getMessage());
                }
            }
        }
    }

    public void addKeyWord(List<TagsEntity> tagsEntityList, int gameGenre, String spae) {

        StringBuilder stringBuilder = new StringBuilder();
        // Only tags 0 and 1 are used. Tags "RPG" and "Card" with spae "1.2GB" give "RPG · Card
        // 1.2GB"; an empty or null list gives just spae.
        if (tagsEntityList!=null&& tagsEntityList.size()!=0) {
            for (int i = 0; i < tagsEntityList.size(); i++) {
                switch (i) {
                    case 0:
                        stringBuilder.append(tagsEntityList.get(0).getName());
                        break;
                    case 1:
                        stringBuilder.append(" · ");
                        stringBuilder.append(tagsEntityList.get(1).getName());
                        break;
                    default:
                        break;
                }
            }
            stringBuilder.append("  ");
        }
        // Appended as given; StringBuilder writes a null String as the text "null".
        stringBuilder.append(spae);
        mTagsName.setText(stringBuilder.toString());
    }

    @Override
    public void updateStatus(AppInfo appInfo) {
        // The whole AppInfo goes to the button, which sets its own label from it.
        downBtn.setText(appInfo);
    }

    @Override
    public void setOnButtonListener(View.OnClickListener listener) {
        downBtn.setOnClickListener(listener);
    }

    /**
     * Not used by this row; download state reaches the button only through updateStatus.
     */
    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void setProgressBarVisibility(int visibility) {

    }



    /**
     * Same button that updateStatus and setOnButtonListener act on.
     */
    public BmDetailProgressNewButton getDownBtn(){
        return downBtn;
    }

    public ConstraintLayout getParentLayot() {
        return parentLayot;
    }
}
