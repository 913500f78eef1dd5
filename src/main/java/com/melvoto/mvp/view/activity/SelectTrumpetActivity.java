/*
 * Lets the user pick one sub-account from a list and hands the choice back through EventBus before
 * closing. The list comes either from a "gameArry" intent extra or, when that extra is absent,
 * from TrumpetRecoveryPresenter through selectTrumpet, using the "gameId" extra. isWantSell, read
 * from the "selectTrumpet" extra, switches the hint text, the counter wording and the details
 * dialog between selling and recovery. A "childId" extra marks the matching entry through setFlag.
 * LoadSir covers linearSelectGame with loading, error, timeout and empty pages while the list is
 * fetched.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.SelectTrumpetAdapter;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.SelectTrumpetBus;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;
import com.melvoto.mvp.presenter.TrumpetRecoveryPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.help.R;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Description  选择小号的Activity
 */
public class SelectTrumpetActivity extends AtBaseActivity implements TrumpetRecoveryContract.View, OnItemClickListener {

    /**
     * Views injected by ButterKnife, matched by the ids in the layout.
     */
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.tv_trumpet_count)
    TextView tvTrumpetCount;
    @BindView(R.id.trumpet_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_addgme_hint)
    TextView tvAddgmeHint;
    @BindView(R.id.linear_details_view)
    LinearLayout linearDetailsView;
    @BindView(R.id.linear_select_game)
    LinearLayout linearSelectGame;
    //true 卖小号 false 回收小号
    private boolean isWantSell = false;

    /**
     * The list shown and indexed by onItemClick. selectTrumpet replaces it with the fetched list
     * and gives that same list to the adapter, so click positions still line up.
     */
    private List<TrumpetEntity> trumpetEntities;

    private SelectTrumpetAdapter adapter;

    private TrumpetRecoveryPresenter presenter;


    /**
     * Status pages wrapped around linearSelectGame. Its reload listener calls http directly.
     */
    public LoadService mLoadSir;

    @Override
    public void initView() {
        // Read before initData, which uses the flag for its texts.
        isWantSell = getIntent().getBooleanExtra("selectTrumpet", false);
        initActionBar();
        initData();
    }

    @Override
    public int layoutId() {
        return com.melvoto.R.layout.select_trumpet_activity;
    }

    @Override
    public String getClassName() {
        return getString(com.melvoto.R.string.select_trumpet);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(com.melvoto.R.string.select_trumpet, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(com.melvoto.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }


    @SuppressLint("CheckResult")
    public void initData() {
        if (isWantSell) {
            tvAddgmeHint.setText("部分游戏暂无法提角色出售服务，详情查看");
        } else {
            tvAddgmeHint.setText("部分游戏暂无法提供小号回收服务，详情查看");
        }
        // A retry sends the request again without first showing the loading page.
        mLoadSir = LoadSir.getDefault().register(linearSelectGame, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                http();
            }
        });

        mLoadSir.showCallback(LoadingCallback.class);
        presenter = new TrumpetRecoveryPresenter(this);

        trumpetEntities = new ArrayList<TrumpetEntity>();
        ArrayList<TrumpetEntity> trumpetEntitiesList = (ArrayList<TrumpetEntity>) getIntent().getSerializableExtra("gameArry");
        // When the caller passed the list in, no request is made. The status page switches to
        // success and the counter shows the list size.
        if (trumpetEntitiesList != null) {
            mLoadSir.showSuccess();
            trumpetEntities.addAll(trumpetEntitiesList);
            tvTrumpetCount.setText(Html.fromHtml("当前游戏存在<font color=#0089FF>" + trumpetEntities.size() + "</font>个小号，请选择要" + (isWantSell ? "交易" : "回收") + "的小号"));
            setFlag();
        } else {
            //获取小号列表
            http();
        }

        // The adapter wraps trumpetEntities, so entries flagged by setFlag above show up once the
        // list is bound.
        adapter = new SelectTrumpetAdapter(trumpetEntities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        //详情弹框
        RxView.clicks(linearDetailsView).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // throttleFirst lets through only the first click in each 2-second window, so rapid
            // taps open one dialog. Its text comes from at_reminder when selling and
            // at_trumap_reminder otherwise.
            AlreadyPurchasedDialog.createNewDialog(this)
                    .setIsVisibility(false)
                    .setDialogTitle(SelectTrumpetActivity.this.getString(com.melvoto.R.string.warm_prompt))
                    .setDialogContent(SelectTrumpetActivity.this.getString(isWantSell ? com.melvoto.R.string.at_reminder : com.melvoto.R.string.at_trumap_reminder))
                    .setBtnText("我知道了")
                    .show();
        });


    }

    @Override
    public void assessValue(AtDataObject<AccountValueBean> bean) {

    }

    @Override
    public void selectTrumpet(List<TrumpetEntity> trumpetEntities) {
        // A null list means failure: the timeout page appears without network, and the error page
        // otherwise.
        if (trumpetEntities == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                mLoadSir.showCallback(TimeoutCallback.class);
            } else {
                mLoadSir.showCallback(ErrorCallback.class);
            }
        } else {
            if (trumpetEntities.size() == 0) {
                mLoadSir.showCallback(EmptyCallback.class);
            } else {
                mLoadSir.showSuccess();
                // The field is replaced before setFlag runs, so the flag lands on the fetched
                // entries, which are then given to the adapter.
                this.trumpetEntities = trumpetEntities;
                tvTrumpetCount.setText(Html.fromHtml("当前游戏存在<font color=#0089FF>" + trumpetEntities.size() + "</font>个小号，请选择要" + (isWantSell ? "交易" : "回收") + "的小号"));
                setFlag();
                adapter.setNewData(trumpetEntities);
            }
        }
    }

    private void setFlag() {
        // Without a childId extra, no entry is flagged. The id is parsed by
        // CommonUtils.getStringToInt with 0 as the second argument. The loop stops at the first
        // match, so with childId "25" and ids 10, 25, 25, only the entry at index 1 is flagged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("childId"))) {
            int size = trumpetEntities.size();
            int childId = CommonUtils.getStringToInt(getIntent().getStringExtra("childId"), 0);
            for (int i = 0; i < size; i++) {
                if (trumpetEntities.get(i).getChildUserId() == childId) {
                    trumpetEntities.get(i).setFlag(true);
                    return;
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An entry whose availableness is 0 cannot be chosen. A toast is shown and the screen
        // stays open.
        if (trumpetEntities.get(position).getAvailableness() == 0) {
            BMToast.show(this, "小号已冻结不可回收和交易，或因小号在交易审核中，如需要可先取消交易");
            return;
        }
        // Posts the chosen child user id and name to EventBus subscribers, then closes this
        // screen.
        EventBus.getDefault().post(new SelectTrumpetBus(trumpetEntities.get(position).getChildUserId(), trumpetEntities.get(position).getName()));
        finish();
    }

    @Override
    public void onSuccess() {

    }


    public void http() {
        // Uses AtConstants.ACCESSTOKEN when it is non-empty, and otherwise the cached user token,
        // with a null token replaced by an empty string.
        String token = "";
        if (!TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            token = AtConstants.ACCESSTOKEN;
        } else {
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            token = systemUserCache.token == null ? "" : systemUserCache.token;
        }
        // Without a gameId extra, no request is sent and the loading page stays. Integer.parseInt
        // throws a NumberFormatException on a gameId that is not numeric.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("gameId"))) {
            Map<String, Object> map = new HashMap<>();
            map.put("platformId", 1);
            map.put("productId", 4);
            map.put("statisticsNo", CheckVersionUtil.getTjId(this));
            map.put("token", token);
            map.put("terminal", "android");
            map.put("gameId", Integer.parseInt(getIntent().getStringExtra("gameId")));
            presenter.selectTrumpet(map);
        }

    }
}
