package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.bean.ShowRewardRecordShortList;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.mvp.contract.GVShangContract;
import com.torvenix.braroria.mvp.presenter.GVShangPresenter;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;

import org.greenrobot.eventbus.EventBus;

import app.download.util.CommonUtils;

/**
 * The reward page of a video, opened from the feed's reward icon (extras video_id, video_user_id,
 * user_nick, position, shangType). It shows my bean balance and the latest rewards, and gives the
 * author the typed number of beans; the list that opened it hears of the reward by its event.
 */
public class GVShangActivity extends BaseBraroRiaActivity implements GVShangContract.View {

    /** The reward type of a video. */
    public static final String REWARD_TYPE_VIDEO = "1";

    public GVShangContract.Presenter presenter;
    public String videoId;
    public TextView balanceText;
    public TextView recordsText;
    public EditText numEdit;
    public EditText wordsEdit;

    @Override
    public String getClassName() {
        return "GVShangActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_shang;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.gv_shang_title)).setText("打赏给 " + getIntent().getStringExtra("user_nick"));
        balanceText = findViewById(R.id.gv_shang_balance);
        recordsText = findViewById(R.id.gv_shang_records);
        numEdit = findViewById(R.id.gv_shang_num);
        wordsEdit = findViewById(R.id.gv_shang_words);
        findViewById(R.id.gv_shang_give).setOnClickListener(v -> give());
    }

    @Override
    public void initData() {
        videoId = getIntent().getStringExtra("video_id");
        presenter = new GVShangPresenter(this, this);
        presenter.getData(videoId, REWARD_TYPE_VIDEO);
    }

    public void give() {
        String num = numEdit.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            BMToast.show(this, "请输入打赏数量");
            return;
        }
        presenter.videoBDGive(videoId, REWARD_TYPE_VIDEO, getIntent().getStringExtra("video_user_id"), num,
                wordsEdit.getText().toString().trim(), new HttpBack<GVDataObject>() {
                    @Override
                    public void success(GVDataObject object) {
                        BMToast.show(GVShangActivity.this, object.getMsg());
                        postRewarded(CommonUtils.parseIntOrDefault(num, 0));
                        presenter.getData(videoId, REWARD_TYPE_VIDEO);
                    }

                    @Override
                    public void fail(String desc) {
                        BMToast.show(GVShangActivity.this, desc);
                    }
                });
    }

    /** The feed hears RefreshShangEvent; the other lists (shangType) hear RefreshShangFromFavoriteEvent. */
    public void postRewarded(int bmdNum) {
        String shangType = getIntent().getStringExtra("shangType");
        int position = CommonUtils.parseIntOrDefault(getIntent().getStringExtra("position"), -1);
        if ("videoHome".equals(shangType)) {
            RefreshShangEvent event = new RefreshShangEvent();
            event.setPosition(position);
            event.setBmdNum(bmdNum);
            EventBus.getDefault().post(event);
        } else {
            RefreshShangFromFavoriteEvent event = new RefreshShangFromFavoriteEvent();
            event.setStatusFlag(shangType);
            event.setPosition(position);
            event.setBmdNum(bmdNum);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void refreshView(GVShangData data) {
        if (data == null) {
            BMToast.show(this, getString(R.string.network_err));
            return;
        }
        balanceText.setText("我的八门豆：" + data.getLastSyvimexDouNum() + "（" + data.getReward_user_num() + "人打赏过）");
        if (TextUtils.isEmpty(numEdit.getText()) && data.getReward_default_dou_list() != null && !data.getReward_default_dou_list().isEmpty()) {
            numEdit.setText(String.valueOf(data.getReward_default_dou_list().get(0).dou_num));
        }
        StringBuilder records = new StringBuilder();
        if (data.getShow_reward_record_short_list() != null) {
            for (ShowRewardRecordShortList record : data.getShow_reward_record_short_list()) {
                records.append(record.user_nick).append(" 打赏了 ").append(record.syvimex_dou_num).append(" 八门豆 ")
                        .append(record.reward_words == null ? "" : record.reward_words).append('\n');
            }
        }
        recordsText.setText(records.toString().trim());
    }
}
