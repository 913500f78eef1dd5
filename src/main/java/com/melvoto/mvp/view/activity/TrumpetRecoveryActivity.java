package com.melvoto.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AddGameBus;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;
import com.melvoto.mvp.presenter.TrumpetRecoveryPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.weiget.BmNotesDialog;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Trumpet recovery of the transaction tab: the user picks a game (AddGameActivity) and one of its
 * trumpets (SelectTrumpetActivity), sees the value the server assesses and applies for the
 * recovery; a success opens the recovery records with the amount.
 */
@Route(path = "/transaction/TrumpetRecoveryActivity")
public class TrumpetRecoveryActivity extends AtBaseActivity implements TrumpetRecoveryContract.View {

    TextView tvGame;
    TextView tvTrumpet;
    TextView tvValue;
    private TrumpetRecoveryPresenter presenter;
    int gameId;
    int childUserId;
    long amount;

    @Override
    public int layoutId() {
        return R.layout.trumpet_recovery_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.trumpet_recovery);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        presenter = new TrumpetRecoveryPresenter(this);
        SyvimexActionBar actionBar = findViewById(R.id.id_bab_activity_actionBar);
        actionBar.setMiddleTitle(R.string.trumpet_recovery, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        tvGame = findViewById(R.id.tv_recovery_game);
        tvTrumpet = findViewById(R.id.tv_recovery_trumpet);
        tvValue = findViewById(R.id.tv_recovery_value);
        tvGame.setOnClickListener(v -> startActivity(new Intent(this, AddGameActivity.class).putExtra("addGame", false)));
        tvTrumpet.setOnClickListener(v -> {
            if (gameId == 0) {
                BMToast.show(this, getString(R.string.game_choice));
                return;
            }
            Intent intent = new Intent(this, SelectTrumpetActivity.class).putExtra("gameId", String.valueOf(gameId));
            if (childUserId != 0) {
                intent.putExtra("childId", String.valueOf(childUserId));
            }
            startActivity(intent);
        });
        findViewById(R.id.tv_recovery_records).setOnClickListener(v -> startActivity(new Intent(this, RecoveryRecordActivity.class)));
        findViewById(R.id.tv_recovery_submit).setOnClickListener(v -> {
            if (childUserId == 0) {
                BMToast.show(this, getString(R.string.select_trumpet));
                return;
            }
            if (amount <= 0) {
                BMToast.show(this, getString(R.string.trumpet_no_recovery_value));
                return;
            }
            presenter.applicationForRecycling(this, params());
        });
        new BmNotesDialog(this, BmNotesDialog.RECOVERYNOTES).show();
    }

    private Map<String, Object> params() {
        String token = !TextUtils.isEmpty(AtConstants.ACCESSTOKEN) ? AtConstants.ACCESSTOKEN : SystemUserCache.getSystemUserCache().token;
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", AtConstants.PLATFORM_ID);
        map.put("productId", AtConstants.PRODUCT_ID);
        map.put("terminal", AtConstants.TERMINAL);
        map.put("statisticsNo", CheckVersionUtil.getTjId(this));
        map.put("token", token == null ? "" : token);
        map.put("gameId", gameId);
        map.put("childUserId", childUserId);
        return map;
    }

    /** A game picked in AddGameActivity; a new game drops the trumpet picked before. */
    @Subscribe
    public void setGameName(AddGameBus bus) {
        tvGame.setText(bus.gameName);
        if (gameId != bus.gameId) {
            gameId = bus.gameId;
            childUserId = 0;
            amount = 0;
            tvTrumpet.setText("");
            tvValue.setText("");
        }
    }

    /** A trumpet picked in SelectTrumpetActivity; its value is asked of the server. */
    @Subscribe
    public void setSelectTrump(SelectTrumpetBus bus) {
        tvTrumpet.setText(bus.name);
        childUserId = bus.childUserId;
        amount = 0;
        tvValue.setText("");
        presenter.assessValue(params());
    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpets) {
    }

    @Override
    public void assessValue(AtDataObject<AccountValueBean> data) {
        if (data == null || data.getContent() == null || data.getContent().getChildUserId() != childUserId) {
            return;
        }
        amount = data.getContent().getAmount();
        tvValue.setText(Html.fromHtml(String.format(getString(R.string.recovery_amount), amount)));
    }

    @Override
    public void onSuccess() {
        startActivity(new Intent(this, RecoveryRecordActivity.class).putExtra("money", String.valueOf(amount)));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
