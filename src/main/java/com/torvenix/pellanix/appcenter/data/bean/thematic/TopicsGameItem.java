/*
 * A ConstraintLayout that inflates topics_game_item into itself and shows one game as a rounded
 * icon with a name, held in the public fields topicsGameIcon and topicsGameName. Each of the three
 * constructors ends in initView, so both fields are set before any setter can run. Callers then
 * fill the item through the setters.
 */
package com.torvenix.pellanix.appcenter.data.bean.thematic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.List;

public class TopicsGameItem extends ConstraintLayout {
    public BmRoundCardImageView topicsGameIcon;
    public TextView topicsGameName;

    public TopicsGameItem(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating with this as parent makes the layout's views children of this item, which the two
     * findViewById lookups need; run before the inflate, they would find nothing.
     */
    public void initView() {
        ViewGroup.inflate(getContext(), R.layout.topics_game_item, this);
        topicsGameName = findViewById(R.id.topics_game_name);
        topicsGameIcon =  findViewById(R.id.topics_game_icon);
    }

    public void setTagGameIcon(List<AppCornerMarkEntity> apt){
        topicsGameIcon.setTagImage(apt);
    }

    /**
     * A null or empty url shows the bundled default_icon drawable instead of loading from the url.
     */
    public void setTopicsGameIcon(String url) {
        if(!TextUtils.isEmpty(url)){
            topicsGameIcon.setIconImage(url);
        }else {
            topicsGameIcon.setIconImage(R.drawable.default_icon);
        }
    }

    /**
     * An empty or null name clears the current text, so a reused item never keeps an earlier
     * name.
     */
    public void setTopicsGameName(String name) {
        if(!TextUtils.isEmpty(name)){
            topicsGameName.setText(name);
        }else {
            topicsGameName.setText("");
        }
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopicsGameItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
