/*
 * Lists a game's hot tags as a flow of clickable text chips, and each chip opens that tag's app
 * list. initView first sets the action bar title from the "title" extra, then initData reads the
 * serializable "tagList" extra and builds one TextView per tag into the flow layout. Tapping a
 * chip starts AppCommonIndicatorActivity with the tag name, the tag id as "manage_dataid" and the
 * page code "tagname".
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melvoto.utils.AtImageUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;

import java.util.List;

/**
 * 热门标签
 */
public class GameLabelActivity extends SyvimexActivity {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.flow_layout)
    FlowLineNewLinLayout flowLayout;

    /**
     * Tag list passed in by the caller; it is read once in initData and not changed afterwards.
     */
    private List<TagsEntity> tagsEntities;

    @Override
    public int layoutId() {
        return R.layout.game_label_activity;
    }

    @Override
    public void initView() {
        initActionBar();
        initData();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_label_page);
    }


    private void initActionBar() {
        String title = getIntent().getStringExtra("title");
        // The middle title is the passed title followed by a fixed suffix, drawn in black on a
        // white bar.
        actionBar.setMiddleTitle(title + "的热门标签", "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);

        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void initData() {
        // A missing or empty list leaves the flow layout without chips.
        tagsEntities = (List<TagsEntity>) getIntent().getSerializableExtra("tagList");
        if (tagsEntities != null && tagsEntities.size() > 0) {
            //倒序遍历并插入到最前面，保持原有顺序
            for (int i = tagsEntities.size() - 1; i >= 0; i--) {
                addTextView(tagsEntities.get(i).getName(), tagsEntities.get(i).getId());
            }
        }
    }

    private void addTextView(String text, int tagId) {
        TextView textView = new TextView(this);
        Drawable background = AtImageUtils.setTextViewBg(GameLabelActivity.this,
                getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4), 14);
        textView.setBackground(background);
        // Chips are a fixed 28dp tall and wrap their text in width; the 20dp top margin and 15dp
        // right margin space them apart in the flow.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                UIUtil.dip2px(GameLabelActivity.this, 28));
        layoutParams.leftMargin = 0;
        layoutParams.bottomMargin = UIUtil.dip2px(GameLabelActivity.this, 0);
        layoutParams.topMargin = UIUtil.dip2px(GameLabelActivity.this, 20);
        layoutParams.rightMargin = UIUtil.dip2px(GameLabelActivity.this, 15);
        //设置TextView的属性
        textView.setLayoutParams(layoutParams);
        // A single line plus 15dp side padding keeps each chip one row high with its text centred.
        textView.setSingleLine();
        textView.setPadding(UIUtil.dip2px(GameLabelActivity.this, 15), 0,
                UIUtil.dip2px(GameLabelActivity.this, 15), 0);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(com.torvenix.forum.R.color.color_323232));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // The lambda captures this chip's own text and id, so each chip opens its own tag.
        textView.setOnClickListener(v -> {
            Intent intent = new Intent(GameLabelActivity.this, AppCommonIndicatorActivity.class);
            intent.putExtra("title", text);
            intent.putExtra("manage_dataid", tagId);
            intent.putExtra("pageCode", "tagname");
            startActivity(intent);
        });
        flowLayout.addView(textView, 0);
    }
}
