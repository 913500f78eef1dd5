package com.torvenix.forum.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.torvenix.forum.user.bean.ForumUserData;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.forum.user.favorite.ui.fragment.ForumUserFavoriteFragment;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.mvp.presenter.ForumUserPresenter;
import com.torvenix.forum.user.publish.ui.fragment.ForumUserPublishFragment;
import com.torvenix.forum.user.reply.ui.fragment.ForumUserReplyFragment;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.util.ImageLoader2;
import app.util.RequestParams;
import app.util.ToastUtils;

/**
 * A forum user's page (个人空间), for the user under "byUserId" ("jump_source" tells where it was
 * opened from; none: the signed-in user's own page): their name, avatar and counts from the user
 * header, following them, and their tabs: posts (ForumUserPublishFragment), replies (ForumUserReplyFragment) and
 * favourites (ForumUserFavoriteFragment), which read getByUserId.
 */
@Route(path = "/forum/ForumUserActivity")
public class ForumUserActivity extends BaseAppCompatActivity implements ForumUserContract.View {
    public String byUserId;
    public int jumpSource;
    public ForumUserPresenter presenter;
    public ForumUserData userData;
    public TextView nameView;
    public TextView countsView;
    public TextView followButton;
    public ImageView avatarView;
    /** The tabs in the order of their buttons (R.id.rg_forum_user_tabs); each is added when first shown, tagged "tab<index>",
     * and a recreated page takes back the ones it had. */
    public List<Fragment> tabs;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_forum_user;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            byUserId = extras.getString("byUserId");
            jumpSource = extras.getInt("jump_source");
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        nameView = findViewById(R.id.tv_user_nick);
        countsView = findViewById(R.id.tv_user_counts);
        avatarView = findViewById(R.id.iv_user_avatar);
        followButton = findViewById(R.id.tv_user_follow);
        followButton.setOnClickListener(v -> follow());
        presenter = new ForumUserPresenter(this);
        Map<String, String> params = RequestParams.Companion.buildLoginParams(this);
        params.put("by_user_id", byUserId == null ? "" : byUserId);
        presenter.getUserHead(params);
        tabs = new ArrayList<>(Arrays.asList(ForumUserPublishFragment.newInstance(), ForumUserReplyFragment.newInstance(), ForumUserFavoriteFragment.newInstance()));
        for (int i = 0; i < tabs.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabs.set(i, restored);
            }
        }
        List<Integer> buttons = Arrays.asList(R.id.rb_forum_user_publish, R.id.rb_forum_user_reply, R.id.rb_forum_user_favorite);
        ((RadioGroup) findViewById(R.id.rg_forum_user_tabs)).setOnCheckedChangeListener((group, checkedId) -> showTab(buttons.indexOf(checkedId)));
        showTab(0);
    }

    /** Shows the tab at index and hides the others. */
    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        Fragment tab = tabs.get(index);
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.fl_forum_user_tab, tab, "tab" + index);
        }
        transaction.commitAllowingStateLoss();
    }

    public String getByUserId() {
        return byUserId;
    }

    @Override
    public String getClassName() {
        return "ForumUserActivity";
    }

    /** Follows the user, or stops following them (flag 1 / 2, as the post page sends it). */
    public void follow() {
        if (userData == null) {
            return;
        }
        Map<String, String> params = RequestParams.Companion.buildLoginParams(this);
        params.put("by_user_id", byUserId);
        params.put("flag", "0".equals(userData.follow_state) ? "1" : "2");
        presenter.alterAttention(params);
    }

    @Override
    public void getUserHead(ForumUserData data) {
        if (data == null) {
            ToastUtils.showToast(this, getString(R.string.forum_state_loadlose));
            return;
        }
        userData = data;
        nameView.setText(data.user_nick);
        countsView.setText(getString(R.string.forum_user_counts, data.post_num, data.follow_num, data.fans_num));
        ImageLoader2.loadImage(this, data.new_head_url, avatarView);
        showFollowState();
    }

    @Override
    public void alterAttention(GVDataObject data) {
        if (data == null || !"1".equals(data.getState())) {
            ToastUtils.showToast(this, data == null || TextUtils.isEmpty(data.getMsg()) ? "操作失败" : data.getMsg());
            return;
        }
        userData.follow_state = "0".equals(userData.follow_state) ? "1" : "0";
        showFollowState();
    }

    /** No following oneself: one's own page has no 关注, as the post page hides it on one's own post. */
    public void showFollowState() {
        boolean own = String.valueOf(SystemUserCache.loadUserCache().userId).equals(userData.user_id);
        followButton.setVisibility(own || TextUtils.isEmpty(userData.follow_state) ? View.GONE : View.VISIBLE);
        followButton.setText("0".equals(userData.follow_state) ? "+ 关注" : "2".equals(userData.follow_state) ? "相互关注" : "已关注");
    }
}
