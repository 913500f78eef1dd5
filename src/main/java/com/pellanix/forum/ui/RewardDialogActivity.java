package com.pellanix.forum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.RewardBean;

import app.util.ToastUtils;
import forum.presenter2.RewardPresenter;
import forum.view.RewardView;

/**
 * 打赏: gives beans to the author of the post or reply under "b_foreign_id" ("reward_type" says
 * which; "user_state" is the author's). A reward given closes the screen with result 1003, on
 * which the post page reloads its rewards.
 */
public class RewardDialogActivity extends BaseAppCompatActivity implements RewardView {
    public static final int RESULT_REWARDED = 1003;

    public String foreignId;
    public String rewardType;
    public String userState;
    public RewardBean rewardBean;
    public RewardPresenter presenter;
    public TextView authorView;
    public EditText numberEdit;
    public EditText wordsEdit;
    public TextView sendButton;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_reward_dialog;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            foreignId = extras.getString("b_foreign_id");
            rewardType = extras.getString("reward_type");
            userState = extras.getString("user_state");
        }
        authorView = findViewById(R.id.tv_reward_author);
        numberEdit = findViewById(R.id.et_reward_number);
        wordsEdit = findViewById(R.id.et_reward_words);
        sendButton = findViewById(R.id.tv_reward_send);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        presenter = new RewardPresenter(this, this);
        sendButton.setOnClickListener(v -> {
            String author = rewardBean == null || rewardBean.data == null || rewardBean.data.userCenterData == null
                    ? "" : rewardBean.data.userCenterData.ba_men_id;
            presenter.submitReward(numberEdit.getText().toString().trim(), author, wordsEdit.getText().toString(), foreignId, rewardType);
        });
        presenter.loadReward(foreignId, rewardType);
    }

    @Override
    public String getClassName() {
        return "RewardDialogActivity";
    }

    @Override
    public void showRewardBean(RewardBean bean) {
        rewardBean = bean;
        if (bean.data != null && bean.data.userCenterData != null) {
            authorView.setText(bean.data.userCenterData.user_nick);
        }
    }

    @Override
    public void showRewardInfo(Rewardinfo info) {
        ToastUtils.showToast(this, TextUtils.isEmpty(info.msg) ? "打赏成功" : info.msg);
        setResult(RESULT_REWARDED);
        finish();
    }

    @Override
    public void showRewardError(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showRewardResult(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showRewardWarning(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showRewardAlert(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showRewardMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showRewardTip(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showLoading(String message) {
        sendButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        sendButton.setEnabled(true);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        ToastUtils.showToast(this, error);
    }
}
