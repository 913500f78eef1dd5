/*
 * Shows the user's VIP center, with a growth-value header, a grid of VIP privileges and a list of
 * monthly achievement privileges. initView wires the views and adapters, creates the presenter,
 * shows a loading state and calls requestPrivilege, which starts two presenter requests. Their
 * results come back through the contract callbacks allPrivilege and achievementTaskList.
 * allPrivilege fills the header, the privilege grid, the privilege dialog and three string fields
 * that upgradeVip later reads. Only achievementTaskList moves the LoadSir wrapper out of its
 * loading state, so the screen's overall success or failure follows the achievement request.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.UpgradeVipDialog;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.data.cashflow.AchievementPrivilegeSection;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.VipCenterSection;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;
import com.torvenix.pellanix.mvp.presenter.VipPrivilegePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.BmAchievementPrivilegeSectionAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.BmNewVipPrivilegeSectionAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.PrivilegedInfoDialog;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.RedPointHandle;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tendcloud.tenddata.TCAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the header views, as the child-click listener for the
 * achievement list, and as the presenter's view callback target.
 */
public class NewVipUserCenterActivity extends SyvimexActivity implements View.OnClickListener, OnItemChildClickListener, VipPrivilegeContract.View {

    /**
     * View references are looked up in initView and initHeadView, so they are null until initView
     * has run.
     */
    ConstraintLayout mHeadContainer;
    NestedScrollView mScrollView;
    ImageView mIvBack;
    ImageView mIvVipLevel;
    TextView mTvUserNick;
    TextView mTvVipValue;
    TextView mTvVipValueUpgrade;
    TextView mTvVipUpgradeExplain;
    ProgressBar mProgressBar;
    ImageView mIvCurrVipLevel;
    ImageView mIvNextVipLevel;
    RecyclerView mRecycleVipPrivilege;
    RecyclerView mRecycleAchievementPrivilege;
    private BmNewVipPrivilegeSectionAdapter mAdapter;
    private BmAchievementPrivilegeSectionAdapter mAchievementAdapter;
    private VipPrivilegeContract.Presenter mPresenter;
    private LoadService loadService;
    Button mBecomeVip;
    ImageView mIvHeadIcon;
    TextView mTvGuide;
    /**
     * Remaining growth needed for the next level, in display units, formatted in allPrivilege only
     * when a next level exists; upgradeVip and the recharge intent both read it.
     */
    private String growthValue;
    /**
     * Total recharge text from the server and the user's growth value in display units, both set
     * in allPrivilege and used only by the upgrade dialog.
     */
    private String totalRechargeStr;
    private String userGrowthValue;
    /**
     * Built in allPrivilege from the same privilege list the grid shows, so grid positions map
     * onto its entries.
     */
    PrivilegedInfoDialog dialog;
    /**
     * Badge drawables indexed by VIP level number, covering levels 0 to 9; allPrivilege checks the
     * index against this length before use.
     */
    int[] vipLevelImg = {R.drawable.vip_level0, R.drawable.vip_level1, R.drawable.vip_level2, R.drawable.vip_level3,
            R.drawable.vip_level4, R.drawable.vip_level5, R.drawable.vip_level6, R.drawable.vip_level7,
            R.drawable.vip_level8, R.drawable.vip_level9};

    private void initLoadService() {
        // The reload lambda runs only after the user taps a callback view such as the error or
        // timeout state, so loadService is assigned by then; it shows loading again and repeats
        // both requests.
        loadService = LoadSir.getDefault().register(mScrollView, target -> {
            loadService.showCallback(LoadingCallback.class);
            requestPrivilege();
        });
    }

    /**
     * 标题任务栏文字
     */
    @Override
    public String getClassName() {
        return getString(R.string.vip_center);
    }

    /**
     * 获取布局视图
     */
    @Override
    public int layoutId() {
        return R.layout.activity_new_vip_user_center;
    }

    @Override
    public void initView() {

        // The status bar colour is set only on API level 23 and above.
        if (Build.VERSION.SDK_INT > 22) {
            StatusCompatUtils.setColor(this, 0, 0);
        }
        mHeadContainer = (ConstraintLayout) findViewById(R.id.cl_head_container);
        mIvBack = (ImageView) findViewById(R.id.iv_vip_center_back);
        mTvGuide = (TextView) findViewById(R.id.tv_vip_center_guide);
        mScrollView = (NestedScrollView) findViewById(R.id.nested_view);
        mRecycleVipPrivilege = (RecyclerView) findViewById(R.id.recycle_vip_privilege);
        mRecycleAchievementPrivilege = (RecyclerView) findViewById(R.id.recycle_achievement_privilege);
        mBecomeVip = (Button) findViewById(R.id.button_become_vip);
        mIvBack.setOnClickListener(this);
        mTvGuide.setOnClickListener(this);
        mHeadContainer.setOnClickListener(this);
        mBecomeVip.setOnClickListener(this);

        // Privileges are laid out four per row; nested scrolling is turned off on both lists so
        // they scroll with the enclosing NestedScrollView instead of on their own.
        mRecycleVipPrivilege.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycleVipPrivilege.setHasFixedSize(false);
        mRecycleVipPrivilege.setNestedScrollingEnabled(false);

        mRecycleAchievementPrivilege.setLayoutManager(new LinearLayoutManager(this));
        mRecycleAchievementPrivilege.setHasFixedSize(false);
        mRecycleAchievementPrivilege.setNestedScrollingEnabled(false);
        // Both adapters start with no data and are filled later through setNewInstance in the data
        // callbacks.
        mAdapter = new BmNewVipPrivilegeSectionAdapter(this, R.layout.item_new_vip_center_section_content, R.layout.item_vip_center_section_head, null);
        mAchievementAdapter = new BmAchievementPrivilegeSectionAdapter(R.layout.item_monthly_achievement,
                R.layout.item_achievement_privilege_section_head, null);
        // Only these three child views raise onItemChildClick, and that method handles all three.
        mAchievementAdapter.addChildClickViewIds(R.id.iv_doubt,R.id.iv_leading_the_way,R.id.tv_check_the_details);

        // Fills the header with zero placeholders and cached user info before any server data
        // arrives.
        initHeadView();

        mAchievementAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The grid's data begins with a header section at position 0, produced by
            // transformData, and header clicks are ignored.
            VipCenterSection vipCenterSection = (VipCenterSection) adapter.getData().get(position);
            //说明是点击的头部
            if (vipCenterSection.isHeader()) {
                return;
            }
            VipPricilegeBean.UserVipPrivilegeVoEntity privilegeEntity = vipCenterSection.getEntity();
            if (privilegeEntity == null) {
                return;
            }
            if (!TextUtils.isEmpty(privilegeEntity.getJumpUrl())) {
                // This special URL opens the privilege dialog instead of navigating. Index 0 of
                // the grid is the header, so grid position 3 maps to entry 2 of the privilege list
                // the dialog was built from.
                if ("bm://vip.privilege.open".equals(privilegeEntity.getJumpUrl())) {
                    if (!dialog.isShowing()) {
                        dialog.showPosition(position - 1);
                    }
                } else {
                    PageJumpUtil.jumpToPage(this, privilegeEntity.getJumpUrl(), null);
                }
            }
            // Red-point handling runs after any jump. It continues only when the shared handle
            // exists and still marks this privilege code under the VIP category.
            String code = ((VipCenterSection) mAdapter.getData().get(position)).getEntity().getCode();
            if (BmMyFragment.getRedPointHandle() == null
                    || !BmMyFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_VIP, code)) {
                return;
            }
            // Clears the mark on the server through the presenter, then locally, then redraws only
            // this cell so the dot disappears.
            mPresenter.redPointCancel(this, privilegeEntity.getCode());
            BmMyFragment.getRedPointHandle().unShowRedPoint(RedPointHandle.CODE_VIP, code);
            mAdapter.notifyItemChanged(position);
        });
        mRecycleVipPrivilege.setAdapter(mAdapter);
        mRecycleAchievementPrivilege.setAdapter(mAchievementAdapter);
        mPresenter = new VipPrivilegePresenter(this);
        initLoadService();
        // Loading is shown before the requests start; achievementTaskList later replaces it with
        // success, error or timeout.
        loadService.showCallback(LoadingCallback.class);
        requestPrivilege();

    }

    private void requestPrivilege() {
        //成就任务
        Map<String, Object> map = MD5Util.getPublicParams(this);
        // The two requests use different parameter builders and are independent; each result
        // arrives through its own callback in whatever order the presenter delivers it.
        mPresenter.achievementTaskList(map);
        //vip特权
        Map<String, String> params = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache());
        mPresenter.allPrivilege(params);

    }

    private void initHeadView() {
        mIvHeadIcon = (ImageView) findViewById(com.torvenix.forum.R.id.iv_head_icon);
        mIvVipLevel = (ImageView) findViewById(R.id.iv_user_vip_level);
        mIvCurrVipLevel = (ImageView) findViewById(R.id.iv_user_vip_level_current);
        mIvNextVipLevel = (ImageView) findViewById(R.id.iv_user_vip_level_next);
        mTvUserNick = (TextView) findViewById(R.id.tv_user_nick);
        mTvVipValue = (TextView) findViewById(R.id.tv_user_vip_value);
        mTvVipValueUpgrade = (TextView) findViewById(R.id.tv_user_vip_value_upgrade);
        mTvVipUpgradeExplain = (TextView) findViewById(R.id.tv_vip_value_upgrade_explain);
        mProgressBar = (ProgressBar) findViewById(com.valretix.ads.lib.R.id.progress_bar);

        // The resource strings are format patterns containing HTML, hence String.format followed
        // by Html.fromHtml; zeros act as placeholders until allPrivilege supplies real values.
        String vipValue = String.format(getResources().getString(R.string.vip_value), "0");
        mTvVipValue.setText(Html.fromHtml(vipValue));

        String upgrade = String.format(getResources().getString(R.string.vip_upgrade), "0", "0");
        mTvVipValueUpgrade.setText(Html.fromHtml(upgrade));

        String expain = String.format(getResources().getString(R.string.vip_upgrade_explain), "V0", "0");
        mTvVipUpgradeExplain.setText(Html.fromHtml(expain));

        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        // A logged-in user is shown by nickname, falling back to the user name when the nickname
        // is empty. The avatar comes from headUrl when present, otherwise from headPortrait;
        // logged-out users get the default avatar.
        if (cache.loginStatus) {
            if (TextUtils.isEmpty(cache.nikeName)) {
                mTvUserNick.setText(cache.userName);
            } else {
                mTvUserNick.setText(cache.nikeName);
            }
            if (!TextUtils.isEmpty(cache.headUrl)) {
                BmImageLoader.displayCircleImage(this, cache.headUrl, mIvHeadIcon, com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayCircleHeadPortrait(this, cache.headPortrait, mIvHeadIcon);
            }
        } else {
            mIvHeadIcon.setImageResource(com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_vip_center_back) {
            finish();
        } else if (id == R.id.tv_vip_center_guide || id == R.id.cl_head_container) {
            gotoIntroduce();
        } else if (id == R.id.button_become_vip) {
            upgradeVip();
        }
    }

    private void upgradeVip() {
        // Explicit reference to the activity for use inside the dialog button lambdas.
        final NewVipUserCenterActivity mActivity = NewVipUserCenterActivity.this;
        SystemUserCache cache = SystemUserCache.getSystemUserCache();
        new UpgradeVipDialog.Builder(mActivity)
                .setUserIcon(cache.headUrl)
                .setUserName(cache.nikeName)
                .setCumulativeRecharge(Html.fromHtml(String.format(getString(R.string.cumulative_recharge), totalRechargeStr, userGrowthValue)))
                .setUpgradeInstructions(String.format(getString(R.string.upgrade_vip), growthValue))
                .setBuyCardListener((dialog, which) -> {
                    // Buying a card navigates first and then dismisses; recharging dismisses first
                    // and passes the remaining growth value to the recharge screen as the
                    // "growthValue" extra.
                    PageJumpUtil.jumpToPage(mActivity, BmConstants.PURCHASE_MONTHLY_CARD, null);
                    dialog.dismiss();
                })
                .setRechargeListener((dialog, which) -> {
                    dialog.dismiss();
                    mActivity.startActivity(new Intent(mActivity, BmRechargeActivity.class).putExtra("growthValue", growthValue));
                })
                .setCancelRechargeListener((dialog, which) ->
                        dialog.dismiss()).create().show();
    }

    private void gotoIntroduce() {
        // Records an analytics event before opening the VIP introduction page in the in-app web
        // view.
        TCAgent.onEvent(this, "我的-vip特权", "VIP介绍");
        Intent intent = new Intent(this, BmWebViewActivity.class);
        intent.putExtra("url", BmConstants.VIPINTR_URL);
        intent.putExtra("title", "VIP介绍");
        startActivity(intent);
    }

    @Override
    public void channelSwitch(List<ChannelBean> list) {

    }

    /**
     * vip特权数据回调
     */
    @Override
    public void allPrivilege(VipPricilegeBean vipPricilegeBean) {
        // Nothing on screen changes when the response reports failure.
        if (vipPricilegeBean.isRequestSuccess()) {
            int currentLevel;
            //成长值
            int value = 0;
            // The "#.##" pattern drops trailing zeros, so 12.00 is shown as "12" while 123.45 is
            // kept.
            DecimalFormat df = new DecimalFormat("#.##");
            if (vipPricilegeBean.getUserExtend() != null) {
                String vipValue = getResources().getString(R.string.vip_value);
                // The raw vip value is treated as hundredths: 12345 is divided by 100, truncated
                // to two decimals with ROUND_DOWN, and shown as 123.45. If userExtend is null,
                // value stays 0 and the text fields keep their earlier contents.
                value = vipPricilegeBean.getUserExtend().getVipValue();
                BigDecimal bigDecimal = BigDecimal.valueOf(value);
                BigDecimal divide = bigDecimal.divide(BigDecimal.valueOf(100),2, BigDecimal.ROUND_DOWN);
                userGrowthValue = df.format(divide);
                vipValue = String.format(vipValue, df.format(divide));
                mTvVipValue.setText(Html.fromHtml(vipValue));
                totalRechargeStr = vipPricilegeBean.getUserExtend().getTotalRechargeStr();
            }

            // The level is derived from the raw, undivided value compared against each level's raw
            // needed amount.
            currentLevel = getCurrentVipLevel(value, vipPricilegeBean.getUserVipLevels());

            if (mAdapter != null && vipPricilegeBean.getUserVipPrivilegeVo() != null) {
                //展示特权信息的Dialog
                dialog = new PrivilegedInfoDialog(NewVipUserCenterActivity.this, vipPricilegeBean.getUserVipPrivilegeVo());
                // A fresh dialog and grid list are built on every successful response, replacing
                // the previous ones.
                mAdapter.setNewInstance(transformData(vipPricilegeBean.getUserVipPrivilegeVo(), currentLevel));
            }
            //设置vip提升的UI数据
            if (vipPricilegeBean.getUserVipLevels() != null) {
                // The levels list starts at level zero, so the entry at currentLevel + 1 is the
                // next level to reach; an index equal to or past the list size means no higher
                // level is listed and the maximum text is shown instead.
                if (currentLevel + 1 >= vipPricilegeBean.getUserVipLevels().size()) {
                    mProgressBar.setProgress(0);
                    mTvVipValueUpgrade.setText(Html.fromHtml(getResources().getString(R.string.vip_upgrade_max)));
                    mTvVipUpgradeExplain.setText(getResources().getString(R.string.coming_soon));
                } else {
                    // Example: with levels needing 0, 500, 2000 and a value of 800, currentLevel
                    // is 1 and get(2) gives 2000; the target then depends on how the server orders
                    // the list, since it is indexed by level number.
                    int target = ((VipPricilegeBean.UserVipLevelsEntity) vipPricilegeBean.getUserVipLevels().get(currentLevel + 1)).getNeededAmount();
                    // The maximum is set before the progress so the raw value is checked against
                    // the new target rather than the old maximum.
                    mProgressBar.setMax(target);
                    mProgressBar.setProgress(value);
                    String vipUpgrade = getResources().getString(R.string.vip_upgrade);
                    BigDecimal valueBigDecimal = BigDecimal.valueOf(value);
                    BigDecimal divide = valueBigDecimal.divide(BigDecimal.valueOf(100),2, BigDecimal.ROUND_DOWN);
                    BigDecimal targetBigDecimal = BigDecimal.valueOf(target);
                    BigDecimal divide1 = targetBigDecimal.divide(BigDecimal.valueOf(100),2, BigDecimal.ROUND_DOWN);
                    vipUpgrade = String.format(vipUpgrade, df.format(divide), df.format(divide1));
                    mTvVipValueUpgrade.setText(Html.fromHtml(vipUpgrade));
                    String vipUpgradeExpain = getResources().getString(R.string.vip_upgrade_explain);

                    // Remaining growth is the difference of the two truncated display values; for
                    // example, a target of 2000 and a value of 800 give 20 − 8, stored as "12".
                    growthValue = String.valueOf(df.format(divide1.subtract(divide)));
                    vipUpgradeExpain = String.format(vipUpgradeExpain, "V" + (currentLevel + 1), df.format(divide1.subtract(divide)));
                    mTvVipUpgradeExplain.setText(Html.fromHtml(vipUpgradeExpain));
                }
                //设置VIP等级的显示
                if(currentLevel < vipLevelImg.length){
                    BmImageLoader.displayImage(this, vipLevelImg[currentLevel], mIvVipLevel);
                    BmImageLoader.displayImage(this, vipLevelImg[currentLevel], mIvCurrVipLevel);
                }
                if(currentLevel+1 < vipLevelImg.length){
                    BmImageLoader.displayImage(this, vipLevelImg[currentLevel+1], mIvNextVipLevel);
                }

            }
        }
    }

    /**
     * Prepends one header section and then wraps each privilege. Each entity is changed in place
     * to carry currentLevel, which is how the grid items learn the user's level.
     */
    private List<VipCenterSection> transformData(List<VipPricilegeBean.UserVipPrivilegeVoEntity> userVipPrivilegeVo, int currentLevel) {
        List<VipCenterSection> testDatas = new ArrayList<>();
        testDatas.add(new VipCenterSection(true, "会员特权", false));
        for (VipPricilegeBean.UserVipPrivilegeVoEntity entity : userVipPrivilegeVo) {
            entity.setCurrentLevel(currentLevel);
            testDatas.add(new VipCenterSection(entity));
        }
        return testDatas;

    }

    /**
     * 获取当前等级
     */
    private int getCurrentVipLevel(int scroe, List<VipPricilegeBean.UserVipLevelsEntity> userVipLevels) {
        // Returns the highest level number among entries whose needed amount is at or below the
        // score, regardless of list order. For example, with levels 0, 1 and 2 needing 0, 500 and
        // 2000, a score of 2500 gives 2. A null list or no match gives 0.
        int currentLevel = 0;
        if (userVipLevels != null) {
            for (VipPricilegeBean.UserVipLevelsEntity userVipLevel : userVipLevels) {
                int needScore = userVipLevel.getNeededAmount();
                if (scroe >= needScore) {
                    int level = userVipLevel.getLevel();
                    if (currentLevel < level) {
                        currentLevel = level;
                    }
                }
            }
        }
        return currentLevel;
    }

    /**
     * 成就特权数据回调
     */
    @Override
    public void achievementTaskList(LeadingTheWayEntity data) {
        // Loading is cleared first; an empty result then shows an error overlay when the network
        // is available and a timeout overlay when it is not, which also hides the VIP data already
        // shown.
        loadService.showSuccess();
        if (ObjectUtils.isEmpty(data)) {
            mRecycleAchievementPrivilege.setVisibility(View.GONE);
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(ErrorCallback.class);
            }else{
                loadService.showCallback(TimeoutCallback.class);
            }
        } else {
            mRecycleAchievementPrivilege.setVisibility(View.VISIBLE);
            // A VIP level above zero hides the become-VIP button; level zero or below shows it.
            if (data.getVipLevel() > AtConstants.COMMON_ZERO) {
                mBecomeVip.setVisibility(View.GONE);
            } else {
                mBecomeVip.setVisibility(View.VISIBLE);
            }
            // A null or empty monthly list leaves the adapter's previous contents in place.
            if ((data.getMonthlyAchievement()) != null && (data.getMonthlyAchievement().size() > 0)) {
                mAchievementAdapter.setNewInstance(transformData(data.getMonthlyAchievement()));
            }
        }

    }

    /**
     * Overload of transformData for achievements: one header section first, then one section per
     * monthly achievement, in the given order.
     */
    private List<AchievementPrivilegeSection> transformData(List<MonthlyAchievementEntity> monthlyAchievement) {
        List<AchievementPrivilegeSection> achievementPrivilegeSectionList = new ArrayList<>();
        achievementPrivilegeSectionList.add(new AchievementPrivilegeSection(true, "成就特权", false));
        for (MonthlyAchievementEntity item : monthlyAchievement) {
            achievementPrivilegeSectionList.add(new AchievementPrivilegeSection(item));
        }
        return achievementPrivilegeSectionList;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.iv_leading_the_way) {
            startActivity(new Intent(this, LeadingTheWayActivity.class));
        } else if (view.getId() == R.id.tv_check_the_details) {
            PageJumpUtil.jumpToPage(this, BmConstants.DETAILS_OF_ACHIEVEMENTS, null);
        } else if (view.getId() == R.id.iv_doubt) {
            // Shows a one-button prompt containing the introduction text of the achievement at the
            // clicked position; the position indexes the adapter data, which includes the header.
            BMDialogUtils.getDialogOneBtn(this, getString(com.torvenix.forum.R.string.warm_prompt),
                    ((AchievementPrivilegeSection) mAchievementAdapter.getData().get(position)).getEntity().getIntroduction(),
                    getString(com.torvenix.forum.R.string.well), (dialog1, which) -> {
                        if (which == 3) {
                            dialog1.dismiss();
                        }
                    }).show();
        }
    }
}
