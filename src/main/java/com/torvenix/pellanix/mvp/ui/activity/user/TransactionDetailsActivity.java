/*
 * Shows the result of a successful recharge: the credited amount from the intent, the user's VIP
 * badge and, if the server allows it, an offer to buy a card. On start it posts a sticky
 * RechargeSuccessModel event. It then sends two requests through the presenter: a recharge refresh
 * keyed by the cached user id, and a request for the "mine" switch data. The presenter answers
 * through rechargeSucceed and myMine, which update the views and the cached points. The two
 * buttons lead to the VIP center route or to the coin shop web page.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;
import com.torvenix.pellanix.mvp.model.RechargeSuccessModel;
import com.torvenix.pellanix.mvp.presenter.TransactionDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.util.MD5Util;

import java.util.Map;

import app.util.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

public class TransactionDetailsActivity extends SyvimexActivity implements TransactionDetailsContract.View {


    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.txt_recharge_money)
    TextView mTxtRechargeMoney;
    @BindView(R.id.img_vip_grade)
    ImageView mImgVipGrade;
    @BindView(R.id.btn_view_privileges)
    Button mBtnViewPrivileges;
    @BindView(R.id.bay_bmbean_card)
    Button mBayBmbeanCard;
    @BindView(R.id.txt_bay_bmcard)
    TextView mTxtBayBmcard;
    @BindView(R.id.txt_congratulations)
    TextView mTxtCongratulations;
    /**
     * Created in inteData before either request goes out; the answers come back through the
     * contract View methods below.
     */
    private TransactionDetailsContract.Presenter presenter;
    /**
     * Filled by myMine from the server response.
     */
    private String rechargeBmb;

    public int layoutId() {
        return R.layout.activity_transaction_details;
    }


    public void initView() {
        initActionBar();
        inteData();
    }

    @Override
    public String getClassName() {
        return getString(R.string.transaction_details);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.transaction_details, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        // The back arrow just closes this screen.
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @SuppressLint("SetTextI18n")
    public void inteData() {
        // A sticky post keeps the event in EventBus, so a subscriber that registers after this
        // screen opens still receives it.
        EventBus.getDefault().postSticky(new RechargeSuccessModel());
        presenter = new TransactionDetailsPresenter(this);
        // The amount is read from the "money" intent extra and wrapped in fixed text, so the
        // caller must pass it as a string extra.
        mTxtRechargeMoney.setText("成功充值" + getIntent().getStringExtra("money") + "八门币");
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // Starts from the shared public parameter set and adds the cached user id before the
        // recharge refresh.
        Map<String, Object> queryParameter = MD5Util.getPublicParams(this);
        queryParameter.put("userId", systemUserCache.id);
        //八门币充值成功后刷新会员等级状态
        presenter.rechargeSucceed(queryParameter);
        // This is the basecommonlib MD5Util, not the imported com.torvenix.pellanix.util one used
        // for the recharge parameters above.
        Map<String, String> publicParams = com.pellanix.basecommonlib.utils.MD5Util.getNewParameter(this, systemUserCache);
        // This second request is independent of the first; its answer only sets rechargeBmb.
        presenter.myMine(publicParams);
    }

    @OnClick({R.id.btn_view_privileges, R.id.bay_bmbean_card})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick are wired to this method.
        switch (view.getId()) {
            case R.id.btn_view_privileges:
                //查看优惠
                // The VIP center opens by its route, as the newer recharge result (TransactionDetailsVM) does.
                RouterNavigator.navigate("/userCenter/NewVipUserCenterActivity");

                break;
            // Opens the in-app web view, passing the coin shop address and a fixed page title as
            // extras.
            case R.id.bay_bmbean_card:
                //跳转八门币商城
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", BmConstants.BMB_URL);
                intent.putExtra("title", "八门币商城");
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a VIP level to its badge: level 1 picks vip1, and level 3 picks drawable[2], which is
     * vip3, up to vip9 for level 9. Zero or a negative level clears the badge and hides the
     * congratulations text.
     */
    public void vipGrade(int grade) {
        if (grade > 0) {
            int[] drawable = {R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4, R.drawable.vip5, R.drawable.vip6, R.drawable.vip7, R.drawable.vip8, R.drawable.vip9};
            mImgVipGrade.setImageDrawable(getResources().getDrawable(drawable[grade - 1]));
            mTxtCongratulations.setVisibility(View.VISIBLE);
        } else {
            mImgVipGrade.setImageDrawable(null);
            mTxtCongratulations.setVisibility(View.GONE);
        }
    }

    @Override
    public void userecords(AtModelPageInfo<UseRecordsBean> listModelPageInfo) {

    }


    @Override
    public void rechargeSucceed(BmRechargeBean bmRechargeBean) {
        // When the request did not succeed, nothing changes and the views keep their current
        // state.
        if (bmRechargeBean.isRequestSuccess()) {
            // Stores the returned point balance in the shared user cache.
            SystemUserCache.putPoints(bmRechargeBean.getPoints());
            //获取服务器开关
            if (bmRechargeBean.getSwitchVo() != null) {
                // Only the string "1" shows the card text and button, and any other value hides
                // both. When the switch object itself is null, the two views keep their current
                // visibility.
                if (TextUtils.equals("1", bmRechargeBean.getSwitchVo().getBmbCardPrivilege())) {
                    mTxtBayBmcard.setVisibility(View.VISIBLE);
                    mBayBmbeanCard.setVisibility(View.VISIBLE);
                } else {
                    mTxtBayBmcard.setVisibility(View.GONE);
                    mBayBmbeanCard.setVisibility(View.GONE);
                }
            }
            // The badge follows the VIP level returned with this recharge response.
            vipGrade(bmRechargeBean.getVipLevel());
        }

    }

    @Override
    public void myMine(SwitchMineBean switchMineBean) {
        rechargeBmb = switchMineBean.getRechargeBmb();
    }
}
