/*
 * A ConstraintLayout row for one game in a topic list, showing the game's name and its icon with
 * corner-mark tags. Each constructor inflates the layout and caches the two child views, and the
 * setters then write into them. An empty name is ignored, so the earlier text stays. An empty icon
 * URL falls back to a default drawable.
 */
package com.torvenix.pellanix.mvp.ui.view.item.appdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pellanix.basecommonlib.entity.AppCornerMarkEntity;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.torvenix.pellanix.help.R;

import java.util.List;

public class TopicsGameItem extends ConstraintLayout {
    private TextView topicsGameName;
    private BmRoundCardImageView topicsGameIcon;

    public TopicsGameItem(Context context) {
        super(context);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called by each constructor. The setters below depend on the two views it looks up.
     */
    public void initView(){
        inflate(getContext(), R.layout.topics_game_item,this);
        topicsGameName = (TextView) findViewById(R.id.topics_game_name);
        topicsGameIcon = (BmRoundCardImageView) findViewById(R.id.topics_game_icon);
    }

    /**
     * 设置游戏名称
     */
    public void setTopicsGameName(String topicsGameNameStr){
        // A null or empty name leaves the text the view already had in place.
        if(!TextUtils.isEmpty(topicsGameNameStr)) {
            topicsGameName.setText(topicsGameNameStr);
        }
    }
    /**
     * 设置游戏Icon
     */
    public void setTopicsGameIcon(String topicsGameIconStr){
        if(!TextUtils.isEmpty(topicsGameIconStr)) {
            topicsGameIcon.setIconImage(topicsGameIconStr);
        }else {
            // A null or empty URL shows the shared default icon, so an earlier image is not left
            // behind.
            topicsGameIcon.setIconImage(com.torvenix.basecommonres.R.drawable.default_icon);
        }
    }
    /**
     * 设置Tag
     */
    public void setTagGameIcon(List<AppCornerMarkEntity> tagList){
            // The list is passed straight through without a null or empty check. How such input is
            // handled is up to setTagImage.
            topicsGameIcon.setTagImage(tagList);
    }
}
