/*
 * Shows one category of messages inside a single fragment container, chosen by the "type" and
 * "targetId" intent extras. Type "1" loads a TabMsgSubFragment with a title picked by target id,
 * and adds a "mark all read" action. That action sends the type and sub-type to the presenter and
 * clears the fragment's red dots at once. Type "2" loads a SysMsgSubFragment titled from the
 * "title" extra. The presenter callback does nothing, so the server's reply is not used here.
 */
package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadTypePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.SysMsgSubFragment;
import com.torvenix.pellanix.mvp.ui.fragment.messageCenter.TabMsgSubFragment;

import java.util.Map;

public class MsgSubListActivity extends SyvimexActivity implements UserMessageReadTypeContract.View {

    private UserMessageReadTypeContract.Presenter mPresenter;
    private String mMsgType, mMsgTargetId, mMsgTitle;

    @Override
    public int layoutId() {
        return R.layout.activity_message_sub_list;
    }

    @Override
    public void initView() {
        // These defaults last only when there is no intent; otherwise getStringExtra replaces them
        // and returns null for any extra that is absent.
        mMsgType = "1";
        mMsgTargetId = "1";
        if (getIntent() != null) {
            mMsgType = getIntent().getStringExtra("type");
            mMsgTargetId = getIntent().getStringExtra("targetId");
            mMsgTitle = getIntent().getStringExtra("title");

        }
        // The presenter must exist before the dialog callback below can call setMsgReadTypeState.
        mPresenter = new UserMessageReadTypePresenter(this, this);


        SyvimexActionBar bar = findViewById(R.id.ab_title);
        bar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        bar.setMiddleTitle("消息");
        bar.getBackBtn().setOnClickListener(v -> onBackPressed());
        // 第一步：判断fragment容器是否被使用，用容器来承载fragment
        if (findViewById(R.id.fragment_container) != null) {
            // 第二步：设置需要显示的fragment
            if ("1".equals(mMsgType)) {
                // Target id "1" or "2" picks the title; any other id keeps the default title set
                // above.
                if ("1".equals(mMsgTargetId)) {
                    bar.setMiddleTitle("评论/回复");
                } else if ("2".equals(mMsgTargetId)) {
                    bar.setMiddleTitle("赞");
                }
                bar.setRightTitle("全部已读");
                // Clicking the right title opens a two-button dialog whose text includes the
                // current middle title, read at click time.
                bar.getRightTitle()
                        .setOnClickListener(v -> BMDialogUtils.getDialogTwoBtn(MsgSubListActivity.this,
                                "您确定要将当前页面“" + bar.getMiddleTitle().getText().toString() + "”内所有未读消息标为已读？",
                                (dialog, which) -> {
                                    // 3：确认按钮
                                    if (which == 3) {
                                        // Only non-empty values are added, so a missing type or
                                        // target id leaves out the "type" or "subType" key.
                                        Map<String, Object> map = MD5Util.getPublicParams(MsgSubListActivity.this);
                                        if (!TextUtils.isEmpty(mMsgType)) {
                                            map.put("type", mMsgType);
                                        }
                                        if (!TextUtils.isEmpty(mMsgTargetId)) {
                                            map.put("subType", mMsgTargetId);
                                        }
                                        mPresenter.setMsgReadTypeState(map);

                                        // The red dots are cleared right after the request is
                                        // sent, without waiting for a reply, since
                                        // getMsgReadTypeState is empty.
                                        Fragment fragment = MsgSubListActivity.this.getSupportFragmentManager()
                                                .findFragmentById(R.id.fragment_container);
                                        if (fragment instanceof TabMsgSubFragment) {
                                            ((TabMsgSubFragment) fragment).clearAllRedPoint();
                                        }
                                    }
                                }).show());
                // When the activity is recreated, the fragment manager has already restored the
                // fragment, so checking first stops a second copy from being added.
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    TabMsgSubFragment mFragment = TabMsgSubFragment.newInstance(mMsgType, mMsgTargetId);
                    // 第三步：添加fragment到容器中
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment)
                            .commit();
                }
            } else if ("2".equals(mMsgType)) {
                // An empty or missing title keeps the default title.
                if (!TextUtils.isEmpty(mMsgTitle)) {
                    bar.setMiddleTitle(mMsgTitle);
                }
                if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    SysMsgSubFragment mFragment = SysMsgSubFragment.newInstance(mMsgType, mMsgTargetId);
                    // 第三步：添加fragment到容器中
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment)
                            .commit();
                }
            }
        }
    }

    @Override
    public String getClassName() {
        // The name comes from a string resource in the forum module's R class.
        return getString(com.torvenix.forum.R.string.bm_message_page);
    }

    /**
     * The reply from the presenter is ignored here.
     */
    @Override public void getMsgReadTypeState(Message retBean) {
    }
}
