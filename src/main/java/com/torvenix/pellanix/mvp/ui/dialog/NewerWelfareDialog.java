package com.torvenix.pellanix.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.utils.EmulatorCheckUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.torvenix.pellanix.data.model.userinfo.BmNewUserWelfare;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.NewerWelfareContract;
import com.torvenix.pellanix.mvp.presenter.NewerWelfarePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.NewerWelfareAdapter;
import com.torvenix.pellanix.mvp.ui.view.common.GridSpacingItemDecoration;
import com.torvenix.pellanix.util.AntiBrushFileUtil;
import com.torvenix.downframework.base.SyvimexAbsDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * Full-screen dialog that loads the new-user reward list from the presenter and shows it in a
 * three-column grid.
 */
public class NewerWelfareDialog extends SyvimexAbsDialog implements NewerWelfareContract.View {
    private Context mContext;

    private NewerWelfareContract.Presenter mPresenter;
    private NewerWelfareAdapter mAdapter;

    public NewerWelfareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newer_welfare);
        Window window = getWindow();
        if (window != null) {
            // The window is null-checked before its size is set to fill the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // An outside tap closes the dialog, but setCancelable(false) keeps the back key from
        // closing it.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        // request runs before initView, so rewardInfo can arrive before mAdapter exists when the
        // presenter answers synchronously.
        request();
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        // The button and close icon ids come from other modules' R classes but must exist in
        // dialog_newer_welfare.
        Button mButton = findViewById(com.torvenix.forum.R.id.btn_well);
        ImageView ivClose = findViewById(com.valretix.ads.lib.R.id.iv_close);

        mAdapter = new NewerWelfareAdapter(null);

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns with a spacing of 5, with edge spacing included, matching the grid span.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mButton.setOnClickListener(v -> dismiss());
        // 关闭
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void request() {
        mPresenter = new NewerWelfarePresenter(mContext, this);
        // Uses the public parameter set plus the fixed activityCode "newUser-Welfare".
        Map<String, Object> map = MD5Util.getPublicParams(mContext);
        String activityCode = "newUser-Welfare";
        map.put("activityCode", activityCode);
        mPresenter.rewardInfo(map);
    }

    /**
     * Claims the reward only once. It returns early when the marker file exists or the preference
     * flag is set, and refuses on emulators and rooted devices, logging an analytics event for
     * each refusal.
     */
    private void requestReceive() {
        boolean exclusiv = (boolean) SPUtils.get(mContext, "exclusiv_for_new_users", false);
        if (AntiBrushFileUtil.isExit() || exclusiv){
            return;
        }
        boolean isEmulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(mContext, null);
        if (!isEmulator){
            //是否为root设备
            boolean isRoot = EmulatorCheckUtil.getSingleInstance().isRoot();
            if (isRoot){
                TCAgent.onEvent(mContext, "新人专享弹窗", "root设备无法领取");
                return;
            }
        }else {
            TCAgent.onEvent(mContext, "新人专享弹窗", "模拟器无法领取");
            return;
        }
        // The claim request uses getPublicNewParams, a different parameter set from the info
        // request.
        Map<String, Object> map = MD5Util.getPublicNewParams(mContext);
        String activityCode = "newUser-Welfare";
        map.put("activityCode", activityCode);
        mPresenter.receiveWelfare(map);
    }

    /**
     * 奖励内容
     */
    @Override
    public void rewardInfo(BmNewUserWelfare bmNewUserWelfare) {
        // A null or empty reward list leaves the grid unchanged.
        if (!ObjectUtils.isEmpty(bmNewUserWelfare) && bmNewUserWelfare.getReward() != null && bmNewUserWelfare.getReward().size() > 0){
            //设置数据
            mAdapter.setNewInstance(bmNewUserWelfare.getReward());
        }
    }

    /**
     * 领取
     */
    @Override
    public void receiveSuccess() {
        // Records the claim in two places, a marker file and a preference, and requestReceive
        // checks both.
        AntiBrushFileUtil.creatReadedFile();
        SPUtils.put(mContext, "exclusiv_for_new_users", true);
        TCAgent.onEvent(mContext, "新人专享弹窗", "领取成功");
    }
}
