/*
 * Lets the user pick tags from categorized lists loaded by EditTagsPresenter, and shows the picked
 * ones as removable chips above those lists. The selection lives in three places that must be kept
 * in step: the mAddedTags list, the chip views in mFlAddedTags, and the selected flag on each
 * TagListBean, which also decides each list tag's style. Tags passed in under "addedTags" are
 * turned into chips before the request is sent, so generateTags can highlight them whenever the
 * lists are built. Typing in the search box rebuilds the lists from mOriginTags. Leaving through
 * the back button or system back returns the selection under the same "addedTags" key.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.EditTagsContract;
import com.torvenix.pellanix.mvp.presenter.EditTagsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.view.GameSelectTagView;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddTagsActivity extends SyvimexActivity implements EditTagsContract.View {
    /**
     * The limit is checked only when the user taps a list tag; chips built from the incoming
     * intent are added without it.
     */
    private int mMaxTagNum = 10;//默认最多10个，可由配置覆盖
    /**
     * Created lazily on the first addToSelected and only ever set to an ArrayList there, which is
     * why the casts to ArrayList when returning the result hold.
     */
    private List<GameTagsInfo.TagListBean> mAddedTags;
    /**
     * The full list from the presenter; filterKeyWord builds new category wrappers but reuses
     * these same bean objects, so a selected flag changed in a filtered view is also seen here.
     */
    private List<GameTagsInfo> mOriginTags;
    private LinearLayout mTagsContainer;
    private FlowLineNewLinLayout mFlAddedTags;
    private TextView mTvMaxTagHint;
    private ScrollView mSlContainer;
    private EditTagsContract.Presenter mPresenter;
    private LoadService mLoadService;
    private EditText mSearchTv;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_add_tags;
    }

    @Override
    public void initView() {
        initActionBar();
        mTvMaxTagHint = (TextView) findViewById(com.torvenix.pellanix.help.R.id.tv_max_tag_hint);
        mSearchTv = (EditText) findViewById(com.torvenix.pellanix.help.R.id.et_search);
        mFlAddedTags = (FlowLineNewLinLayout) findViewById(com.torvenix.pellanix.help.R.id.fl_added_tag);
        mFlAddedTags.setNoMaxLines(true);
        mSlContainer = (ScrollView) findViewById(com.torvenix.pellanix.help.R.id.sl_container);
        mTagsContainer = (LinearLayout) findViewById(com.torvenix.pellanix.help.R.id.ll_tags_container);
        // LoadSir covers the scroll view, so the loading, empty and success states replace the tag
        // lists, not the whole screen.
        mLoadService = LoadSir.getDefault().register(mSlContainer);
        mLoadService.showCallback(LoadingCallback.class);
        // A missing or unparseable "biu_tag_num" gives -1 and keeps the default of 10 and the
        // layout's own hint; a stored "5" sets the limit to 5 and rewrites the hint with that
        // number.
        int num = CommonUtils.getStringToInt(DataPreferencesUtil.getString("biu_tag_num"), -1);
        if (num != -1) {
            mMaxTagNum = num;
            String tips = "（最多可选择" + num + "个标签）";
            mTvMaxTagHint.setText(tips);
        }

        mSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds every tag view, and clearing the box restores the full
                // unfiltered lists.
                if (!TextUtils.isEmpty(s.toString())) {
                    List<GameTagsInfo> gameTagsInfos = filterKeyWord(s.toString());
                    initTags(gameTagsInfos);
                } else {
                    initTags(mOriginTags);
                }
            }
        });

        // Chips for the incoming tags must exist in mAddedTags before any list is built, because
        // generateTags reads mAddedTags to mark matching beans as selected.
        initAddedData();

        mPresenter = new EditTagsPresenter(this);
        Map<String, Object> baseParams = MD5Util.getPublicNewParams(this);
        baseParams.put("id", 2);
        mPresenter.getGameTags(baseParams);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_add_tags_page);
    }

    private void initActionBar() {
        final AddTagsActivity activity = this;
        SyvimexActionBar actionBar = (SyvimexActionBar) findViewById(com.kwad.sdk.R.id.action_bar);
        actionBar.setMiddleTitle(R.string.bm_add_tags_page, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        // Behaves like onBackPressed: a result is set only when at least one tag is selected;
        // otherwise the activity finishes without setting a result or returning any tags.
        actionBar.getBackBtn().setOnClickListener(view -> {
            if (null != mAddedTags && mAddedTags.size() > 0) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("addedTags", (ArrayList<? extends Parcelable>) mAddedTags);
                activity.setResult(RESULT_OK, intent);
            }
            activity.finish();
        });
    }

    /**************************
     * 1、点击选择标签时，添加至 已选标签处，在对应 可选标签如果也存在同样的 tag 标记选择状态（高亮）
     * 2、点击已选标签x时，在已选标签处删除此tag，将原来所有可选中的 对应的tag处于未选择状态
     *************************/
    private void initAddedData() {
        // The caller's current selection, shown as chips so the user can keep or remove it.
        List<GameTagsInfo.TagListBean> tagListBeans = getIntent().getParcelableArrayListExtra("addedTags");
        if (null != tagListBeans && tagListBeans.size() > 0) {
            for (int i = 0; i < tagListBeans.size(); i++) {
                final GameTagsInfo.TagListBean tagListBean = tagListBeans.get(i);
                // addToSelected does not check mMaxTagNum or duplicates, so every incoming bean
                // becomes a chip.
                addToSelected(tagListBean);
            }
        }
    }

    /**
     * 返回时回传已选标签
     */
    @Override
    public void onBackPressed() {
        if (null != mAddedTags && mAddedTags.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("addedTags", (ArrayList<? extends Parcelable>) mAddedTags);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Rebuilds the lists from scratch, adding a title followed by a flow of tag views for each
     * category.
     */
    private void initTags(List<GameTagsInfo> gameTagsInfos) {

        mTagsContainer.removeAllViews();
        // A null or empty list shows the empty state. A search with no match still has every
        // category, each with an empty tag list, so the titles appear without tags instead of the
        // empty state.
        if (null != gameTagsInfos && gameTagsInfos.size() > 0) {
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        for (GameTagsInfo cargoodsBean : gameTagsInfos) {
            TextView titleView = generateTitle(this, cargoodsBean);
            if (null != titleView) {
                mTagsContainer.addView(titleView);
            }
            FlowLineNewLinLayout flowLineNewLinLayout = generateTags(this, cargoodsBean.getTagList());
            if (null != flowLineNewLinLayout) {
                mTagsContainer.addView(flowLineNewLinLayout);
            }
        }
    }

    @Override
    public void getGameTags(List<GameTagsInfo> gameTagsInfos) {
        // Kept as the source for later filtering and for clearing selected flags in
        // setTagUnSelected.
        mOriginTags = gameTagsInfos;
        initTags(mOriginTags);
    }

    private TextView generateTitle(Context context, GameTagsInfo cargoodsBean) {
        // When BmGlideUtils.checkContext returns true no view is built, and initTags skips the
        // null.
        if (BmGlideUtils.checkContext(context)) return null;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UIUtil.dip2px(context, 20d);
        TextView titleView = new TextView(context);
        titleView.setLayoutParams(layoutParams);
        titleView.setTextSize(12f);
        titleView.setTextColor(context.getResources().getColor(R.color.color_323232));
        titleView.setText(cargoodsBean.getClassificationName());
        return titleView;
    }

    private FlowLineNewLinLayout generateTags(final Context context, List<GameTagsInfo.TagListBean> tagListBeans) {
        // A null or empty tag list gives null, so the category keeps its title with no flow under
        // it.
        if (BmGlideUtils.checkContext(context)) return null;
        if (null != tagListBeans && tagListBeans.size() > 0) {
            FlowLineNewLinLayout flowLineNewLinLayout = new FlowLineNewLinLayout(context, true);
            for (final GameTagsInfo.TagListBean tagsBean : tagListBeans) {
                // Marks a bean selected when its tag id equals that of any chip bean. This only
                // ever sets true; clearing is done by the click toggle and setTagUnSelected.
                if (null != mAddedTags && mAddedTags.size() > 0) {
                    for (GameTagsInfo.TagListBean tagsBean1 : mAddedTags) {
                        if (tagsBean.getTagId() == tagsBean1.getTagId()) {
                            tagsBean.setSelected(true);
                        }
                    }
                }
                final TextView tagView = new TextView(context);
                final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = UIUtil.dip2px(this, 12);
                layoutParams.rightMargin = UIUtil.dip2px(this, 12);
                tagView.setLayoutParams(layoutParams);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                tagView.setGravity(Gravity.CENTER);
                // Selected tags get the filled theme background with white text; the rest get the
                // grey outline with dark text. The click handler and setTagUnSelected restyle with
                // these same pairs.
                if (tagsBean.isSelected()) {
                    tagView.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2);
                    tagView.setTextColor(context.getResources().getColor(com.torvenix.pellanix.help.R.color.color_ffffff));
                } else {
                    tagView.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                    tagView.setTextColor(context.getResources().getColor(R.color.color_323232));
                }
                tagView.setPadding(UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 6), UIUtil.dip2px(this, 12), UIUtil.dip2px(this, 6));
                tagView.setSingleLine();
                tagView.setText(tagsBean.getTagName());
                // The bean stored here is read back by the click handler and by setTagUnSelected
                // to match views by tag id.
                tagView.setTag(tagsBean);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameTagsInfo.TagListBean tagBean = (GameTagsInfo.TagListBean) v.getTag();
                        if (null != tagBean) {
                            // Deselect path: restyle as unselected and drop the chip with the same
                            // id; the flag itself is flipped after this branch.
                            if (tagBean.isSelected()) {
                                v.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                                ((TextView) v).setTextColor(context.getResources().getColor(R.color.color_323232));
                                removeFromSelected(tagBean);
                            } else {
                                // 已达上限时只提示，不改变选中状态
                                if (null != mAddedTags && mAddedTags.size() >= mMaxTagNum) {
                                    String tips = "(最多可选择" + mMaxTagNum + "个标签)";
                                    BMToast.showToast(AddTagsActivity.this, tips);
                                    return;
                                }
                                v.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2);
                                ((TextView) v).setTextColor(context.getResources().getColor(com.torvenix.pellanix.help.R.color.color_ffffff));
                                addToSelected(tagBean);
                            }
                            // Shared by both branches, so the flag is flipped only after the view
                            // and chip changes; the limit's early return skips it.
                            tagBean.setSelected(!tagBean.isSelected());
                        }
                    }
                });
                flowLineNewLinLayout.addView(tagView);
            }
            return flowLineNewLinLayout;
        }

        return null;
    }

    /**
     * 添加至已选 列表
     *
     * @param tagBean 目标
     */
    private void addToSelected(GameTagsInfo.TagListBean tagBean) {
        if (null == tagBean) return;
        // One chip per selected bean, with a close control handled below.
        final GameSelectTagView tagView = new GameSelectTagView(this);
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        layoutParams.bottomMargin = 0;
        layoutParams.topMargin = UIUtil.dip2px(this, 7);
        layoutParams.rightMargin = UIUtil.dip2px(this, 7);

        tagView.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(tagBean.getTagName())) {
            tagView.setText(tagBean.getTagName());
        }
        tagView.setTag(tagBean);
        // Closing a chip removes it, then clears the selected style and flag in the visible lists
        // and in mOriginTags, so the tag shows unselected now and after a later search.
        tagView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read from the captured chip itself, the same bean that was added to
                // mAddedTags.
                if (null != tagView.getTag()) {
                    removeFromSelected((GameTagsInfo.TagListBean) tagView.getTag());
                    setTagUnSelected((GameTagsInfo.TagListBean) tagView.getTag());
                }
            }
        });
        // The only place mAddedTags is assigned, always to an ArrayList.
        if (null == mAddedTags) mAddedTags = new ArrayList<>();
        mAddedTags.add(tagBean);
        mFlAddedTags.addView(tagView);
    }

    /**
     * 从已选列表中移除
     *
     * @param tagBean 目标
     */
    private void removeFromSelected(GameTagsInfo.TagListBean tagBean) {
        if (null == tagBean) return;

        // Matches chips by tag id, not by object, because the bean passed in can be a list bean
        // while the chip holds a bean from the incoming intent.
        for (int i = 0; i < mFlAddedTags.getChildCount(); i++) {
            View view = mFlAddedTags.getChildAt(i);
            GameTagsInfo.TagListBean tagsBean = (GameTagsInfo.TagListBean) view.getTag();
            if (null != tagsBean && tagBean.getTagId() == tagsBean.getTagId()) {
                if (null != mAddedTags) {
                    // The bean stored on the chip is the very object added in addToSelected, so
                    // remove(Object) finds it in mAddedTags.
                    mAddedTags.remove(tagsBean);
                }
                mFlAddedTags.removeView(view);
            }
        }
    }

    /**
     * 还原选中的标签至 未选择状态
     *
     * @param tagBean 目标
     */
    private void setTagUnSelected(GameTagsInfo.TagListBean tagBean) {
        // Resets a tag to unselected everywhere it can appear: the views now on screen and the
        // full data.
        if (null == tagBean) return;
        /*可选列表处还原状态*/
        for (int i = 0; i < mTagsContainer.getChildCount(); i++) {
            // Title TextViews are direct children of the container and are skipped; only the tag
            // flows are searched.
            if (mTagsContainer.getChildAt(i) instanceof FlowLineNewLinLayout) {
                FlowLineNewLinLayout flowLineNewLinLayout = (FlowLineNewLinLayout) mTagsContainer.getChildAt(i);
                for (int j = 0; j < flowLineNewLinLayout.getChildCount(); j++) {
                    // The cast holds because generateTags puts only TextViews into each flow.
                    TextView textView = (TextView) flowLineNewLinLayout.getChildAt(j);
                    if (null != textView && null != textView.getTag()) {
                        GameTagsInfo.TagListBean tagsBean = (GameTagsInfo.TagListBean) textView.getTag();
                        if (tagsBean.getTagId() == tagBean.getTagId()) {
                            // The bean passed in is cleared too, since a chip bean from the intent
                            // need not be any of the list beans.
                            tagBean.setSelected(false);
                            tagsBean.setSelected(false);
                            textView.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2);
                            textView.setTextColor(getResources().getColor(R.color.color_323232));
                        }
                    }
                }
            }
        }
        /*原始数据 更新状态*/
        if (null != mOriginTags && mOriginTags.size() > 0) {
            for (GameTagsInfo cargoodsBean : mOriginTags) {
                List<GameTagsInfo.TagListBean> tagListBeans = cargoodsBean.getTagList();
                if (null != tagListBeans) {
                    for (GameTagsInfo.TagListBean tagsBean1 : tagListBeans) {
                        if (tagBean.getTagId() == tagsBean1.getTagId()) {
                            tagsBean1.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no data yet, which initTags shows as the empty state.
     */
    private List<GameTagsInfo> filterKeyWord(String keyWord) {
        List<GameTagsInfo> list = null;
        if (null != mOriginTags && mOriginTags.size() > 0) {
            list = new ArrayList<>();
            for (GameTagsInfo cargoodsBean : mOriginTags) {
                // A new wrapper per category, so the lists inside mOriginTags are never replaced
                // or shortened.
                GameTagsInfo cargoodsBean1 = new GameTagsInfo();
                cargoodsBean1.setClassificationId(cargoodsBean.getClassificationId());
                cargoodsBean1.setClassificationName(cargoodsBean.getClassificationName());
                List<GameTagsInfo.TagListBean> tagListBeans = cargoodsBean.getTagList();
                // A category with a null or empty tag list is copied without setting a tag list,
                // but it is still added to the result.
                if (null != tagListBeans && tagListBeans.size() > 0) {
                    List<GameTagsInfo.TagListBean> tagsBeans = new ArrayList<>();
                    for (GameTagsInfo.TagListBean tagsBean : tagListBeans) {
                        // Case-insensitive substring match on the tag name: "rpg" matches "Action
                        // RPG"; tags with an empty name never match.
                        if (!TextUtils.isEmpty(tagsBean.getTagName()) && tagsBean.getTagName().
                                toLowerCase().contains(keyWord.toLowerCase())) {
                            tagsBeans.add(tagsBean);
                        }
                    }
                    // The kept beans are the original objects, so selection changes made on the
                    // filtered view also apply to mOriginTags.
                    cargoodsBean1.setTagList(tagsBeans);
                }
                list.add(cargoodsBean1);
            }
        }

        return list;
    }

}
