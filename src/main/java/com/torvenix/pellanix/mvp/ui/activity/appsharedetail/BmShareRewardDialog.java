/*
 * Shows a reward screen where the signed-in user sends an amount to the owner of an app share, and
 * reports the result back to the rest of the app. initView creates the presenter and calls
 * initData, which sets the offline and load-failure panels, asks the presenter for reward info and
 * installs every listener through initEvent. The presenter answers through rewardInfo,
 * rewardComment and userReward. rewardInfo fills the balance, the per-reward cap, five preset
 * amounts and up to three recent records; each later amount change calls request, and its answer
 * replaces the reason field's hint. The confirm button checks the bound phone, self-reward, zero,
 * cap and balance before submitting. On success it posts a RewardSuccess event and finishes.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.GetDeviceId;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmShareRewardContract;
import com.torvenix.pellanix.mvp.presenter.BmShareRewardPresenter;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.util.MD5Util;
import com.nineoldandroids.animation.ObjectAnimator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View side, so the presenter created in initView delivers its results
 * through rewardInfo, rewardComment and userReward.
 */
public class BmShareRewardDialog extends BaseAppCompatActivity implements BmShareRewardContract.View{
    @BindView(R.id.ll_reward_content)
    LinearLayout mLl_content;
    @BindView(R.id.hv_reward_headphoto)
    CircleImageView mHvRewardHeadphoto;
    @BindView(R.id.tv_reward_adminname)
    TextView mTvRewardAdminname;
    @BindView(R.id.rb_reward_one)
    RadioButton mRb_one;
    @BindView(R.id.rb_reward_two)
    RadioButton mRb_two;
    @BindView(R.id.rb_reward_three)
    RadioButton mRb_three;
    @BindView(R.id.rb_reward_four)
    RadioButton mRb_four;
    @BindView(R.id.rb_reward_five)
    RadioButton mRb_five;
    @BindView(R.id.iv_board_touxian)
    LinearLayout mIv_touxian;
    @BindView(R.id.et_reward_other)
    EditText mEt_other;
    @BindView(R.id.rg_reward_group)
    XRadioGroup mRgRewardGroup;
    @BindView(R.id.tv_reward_bmbeansnumb)
    TextView mTvRewardBmbeansnumb;
    @BindView(R.id.et_reward)
    EditText mEtReward;
    @BindView(R.id.tv_reward_postsign)
    TextView mTvRewardPostsign;
    @BindView(R.id.btn_reward)
    Button mBtnReward;
    @BindView(R.id.ll_reward_list)
    LinearLayout mLlRewardList;
    @BindView(R.id.tv_reward_rewardnumb)
    TextView mTvRewardRewardnumb;
    @BindView(R.id.ll_reward_more)
    LinearLayout rewardMore;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.iv_reward_refresh)
    ImageView mIvRewardRefresh;

    /**
     * 打赏记录item
     */
    private CircleImageView mHv_headphoto;
    /**
     * These three row views are reassigned for every record row that rewardInfo inflates, so after
     * a refresh they point at the last row only.
     */
    private TextView mTv_babeans;
    private TextView mTv_reply;
    /**
     * -1 means no successful rewardInfo yet. The custom-amount watcher keeps the button enabled
     * while the value is -1, because the balance is unknown.
     */
    private int userDouNum = -1;/*八门豆数量*/
    /**
     * Filled by rewardInfo and used both in the confirm check and in the over-limit toast text.
     */
    private int maxDouNum;
    /**
     * Index i feeds the (i+1)th radio button, so entries past the fifth are never shown or
     * selectable.
     */
    private List<RewardInformationBean.RewardAmountsBean> rewardAmountList;

    private List<ShareRewardBean> rewardRecordsList;
    private InputMethodManager mImm;

    //点击默认八门豆
    private int dou_numb;
    /**
     * The amount actually validated and submitted, derived at confirm time from either the custom
     * text or dou_numb.
     */
    private int numb;
    private long userId;
    private long targetUserId;
    /**
     * targetId and targetUserId come from intent extras and default to -1 when absent; userId
     * comes from the user cache.
     */
    private long targetId;

    /**
     * Must exist before initData runs, since initData immediately calls presenter.getRewardInfo.
     */
    private BmShareRewardContract.Presenter presenter;

    /**
     * Entry point called by initViews. It wires the presenter and data first, then sets the
     * initial selection and the header shown from intent extras.
     */
    public void initView() {

        presenter = new BmShareRewardPresenter(this);
        // 初始化
        initData();
        // Runs after initData, so the checked-change listener from initEvent is already installed
        // when the first preset becomes checked.
        mRgRewardGroup.check(mRb_one.getId());
        // 清除焦点
        mEt_other.clearFocus();
        mEtReward.clearFocus();
        // Both fields start non-focusable so the keyboard does not open on entry. Their touch
        // listeners in initEvent make them focusable again.
        mEt_other.setFocusable(false);
        mEtReward.setFocusable(false);

        BmImageLoader.displayImage(this, getIntent().getStringExtra("headUrl"), mHvRewardHeadphoto, R.drawable.bm_default_icon);

        mTvRewardAdminname.setText(getIntent().getStringExtra("nikeName"));

        mTvRewardPostsign.setText("biu主");

    }

    /**
     * 初始化数据
     */
    public void initData() {


        // When offline, the content is hidden and only the offline panel shows. When online, both
        // panels are hidden but content visibility is left for rewardInfo to decide on success.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (mLl_content != null) {
                mLl_content.setVisibility(View.GONE);
            }

            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }

            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }

        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }

            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
        }

        targetId = getIntent().getLongExtra("targetId", -1);


        userId = SystemUserCache.getSystemUserCache().id;

        /*发帖人的Id*/
        targetUserId = getIntent().getLongExtra("targetUserId", -1);
        // The reward-info request sends userId and targetId as long values. The submit request
        // later sends them as strings.
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("userId", userId);
        publicParams.put("systemModule", "APP_SHARE");
        publicParams.put("targetId", targetId);
        //发起获取用户打赏信息的请求
        presenter.getRewardInfo(publicParams);

        // Listeners are installed only after the info request has been issued. In the shown code
        // this runs once, from initView.
        initEvent();

    }


    /**
     * 初始化事件
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    public void initEvent() {

        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each preset button copies the matching list amount into dou_numb and fetches a suggested
        // comment for it. For amounts [10, 20, 50], checking the third sets dou_numb to 50 and
        // calls request with 50, while checking the fourth leaves dou_numb unchanged. Every preset
        // case then resets the custom field and keyboard.
        mRgRewardGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_reward_one:
                    // rewardAmountList is null until rewardInfo receives a non-empty list. A list
                    // shorter than five leaves the later buttons without an amount, so checking
                    // them sends no request.
                    if (rewardAmountList != null && rewardAmountList.size() > 0) {
                        dou_numb = rewardAmountList.get(0).getAmount();
                        request("APP_SHARE", dou_numb);

                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_two:
                    if (rewardAmountList != null && rewardAmountList.size() > 1) {
                        dou_numb = rewardAmountList.get(1).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_three:
                    if (rewardAmountList != null && rewardAmountList.size() > 2) {
                        dou_numb = rewardAmountList.get(2).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_four:
                    if (rewardAmountList != null && rewardAmountList.size() > 3) {
                        dou_numb = rewardAmountList.get(3).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;
                case R.id.rb_reward_five:
                    if (rewardAmountList != null && rewardAmountList.size() > 4) {
                        dou_numb = rewardAmountList.get(4).getAmount();
                        request("APP_SHARE", dou_numb);
                    }
                    setRadioButtonEvent();
                    break;

                // Any other id leaves dou_numb and both fields as they are.
                default:
                    break;
            }


        });

        //打赏原因为直接点击弹出输入框
        mEtReward.setOnTouchListener((v, event) -> {
            mEtReward.setFocusable(true);
            mEtReward.setFocusableInTouchMode(true);
            mEtReward.requestFocus();
            return false;
        });
        //自定义打赏数量输入框
        mEt_other.setOnTouchListener((v, event) -> {

            mEt_other.setFocusable(true);
            mEt_other.setFocusableInTouchMode(true);
            mEt_other.requestFocus();
            mRgRewardGroup.clearCheck();
            dou_numb = 0;
            return false;
        });

        mEt_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero is stripped first. For example, "05" becomes "5", and the replace
                // triggers this callback again with "5", which is then parsed. A lone "0" has
                // length 1 and is parsed as 0.
                if (!TextUtils.isEmpty(s)) {
                    if (s.toString().length() > 1 && s.toString().startsWith("0")) {
                        s.replace(0, 1, "");
                    } else {
                        int parseInt = Integer.parseInt(s.toString());
                        // Only positive amounts fetch a new suggested comment, so typing "0"
                        // leaves the current hint.
                        if (parseInt > 0) {
                            request("APP_SHARE", parseInt);

                        }
                        // The button greys out only when the balance is known and exceeded. With a
                        // balance of 30, typing 40 disables it, while typing 25 or any value
                        // before rewardInfo succeeds keeps it enabled.
                        if (parseInt <= userDouNum) {
                            mBtnReward.setClickable(true);
                            mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                        } else {
                            if (userDouNum == -1) {
                                mBtnReward.setClickable(true);
                                mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                            } else {
                                mBtnReward.setClickable(false);
                                mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg_groy);
                            }

                        }
                    }

                } else {
                    // Clearing the field, including the clear done by setRadioButtonEvent,
                    // re-enables the button.
                    mBtnReward.setClickable(true);
                    mBtnReward.setBackgroundResource(R.drawable.dz_reward_btn_bg);
                }
            }
        });
        // throttleFirst passes only the first click in each two-second window, so rapid taps open
        // one record screen.
        RxView.clicks(rewardMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, RewardRecordActivity.class);
                    intent.putExtra("targetId", targetId);


                    startActivity(intent);
                });
        //点击确定按钮
        RxView.clicks(mBtnReward)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {

                    // The offline toast does not end the handler; the remaining checks and the
                    // submit still run.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(BmShareRewardDialog.this, getString(R.string.network_connected_timeout));
                    }
                    //点击确认按钮的时候关闭键盘
                    mImm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        BMDialogUtils.getDialogTwoBtn(this, "您当前还未绑定手机号码，请绑定后再进行打赏！", "取消",
                                "立即绑定", (dialog, which) -> {

                                    // Only a callback with which == 3 opens BindTelActivity; any
                                    // other button just closes the dialog.
                                    if (which == 3) {
                                        startActivity(new Intent(BmShareRewardDialog.this, BindTelActivity.class));
                                    }
                                }).show();
                    } else {
                        String customAmount = mEt_other.getText().toString();
                        // Rewarding is refused when the target user id equals the current user id.
                        // A non-empty custom amount takes precedence over the preset in dou_numb.
                        if (targetUserId != userId) {
                            if (TextUtils.isEmpty(customAmount)) {
                                numb = dou_numb;
                            } else {
                                numb = Integer.parseInt(customAmount);
                            }
                            // The amount is checked against maxDouNum, zero and the balance. If
                            // rewardInfo has not succeeded, maxDouNum is still 0 and
                            // every amount fails this test.
                            if (numb <= maxDouNum && numb != 0 && numb <= userDouNum) {
                                String reasonText = mEtReward.getText().toString();
                                String hintText = mEtReward.getHint().toString();


                                // Unlike the info request, every id and the amount are sent as
                                // strings, along with the device id.
                                Map<String, Object> publicParams = MD5Util.getPublicParams(this);
                                publicParams.put("systemModule", "APP_SHARE");
                                publicParams.put("targetId", String.valueOf(targetId));
                                publicParams.put("userId", String.valueOf(userId));
                                publicParams.put("targetUserId", String.valueOf(targetUserId));
                                publicParams.put("amount", String.valueOf(numb));
                                publicParams.put("imei", GetDeviceId.getDeviceId(this));
                                // The four branches reduce to one rule: the comment is the typed
                                // reason when present, otherwise the current hint, which is the
                                // suggested comment. customAmount does not change the outcome.
                                if (TextUtils.isEmpty(reasonText) && TextUtils.isEmpty(customAmount)) {
                                    publicParams.put("comment", hintText);
                                    presenter.userReward(publicParams);
                                } else if (TextUtils.isEmpty(reasonText) && !TextUtils.isEmpty(customAmount)) {
                                    publicParams.put("comment", hintText);
                                    presenter.userReward(publicParams);
                                } else if (!TextUtils.isEmpty(reasonText) && TextUtils.isEmpty(customAmount)) {
                                    publicParams.put("comment", reasonText);
                                    presenter.userReward(publicParams);
                                } else {
                                    publicParams.put("comment", reasonText);
                                    presenter.userReward(publicParams);
                                }


                                // The button stays unclickable until userReward runs, which blocks
                                // a second submit while one is pending.
                                mBtnReward.setClickable(false);
                            } else if (numb == 0) {
                                BMToast.show(BmShareRewardDialog.this, "请选择或输入八门豆！");
                            } else if (numb > maxDouNum) {
                                BMToast.show(BmShareRewardDialog.this, "单笔打赏不能超过" + maxDouNum + "八门豆");
                            } else {
                                BMToast.show(BmShareRewardDialog.this, "您没有那么多的八门豆！");
                            }


                        } else {
                            BMToast.show(this, "不能打赏您自己！");
                        }
                    }


                });


    }


    /**
     * 获取打赏提示语
     */

    public void request(String systemModule, int amount) {
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("systemModule", systemModule);
        publicParams.put("amount", amount);
        presenter.getRewardComment(publicParams);

    }


    /**
     * Resets the inputs after a preset is picked. The custom field is cleared only if it was made
     * focusable by a touch, and clearing it re-enables the confirm button through the text
     * watcher.
     */
    private void setRadioButtonEvent() {
        if (mEt_other.isFocusable()) {
            if (mEt_other.getText() != null && !TextUtils.isEmpty(mEt_other.getText())) {
                mEt_other.getText().clear();
            }
            mEt_other.clearFocus();
            mEt_other.setFocusable(false);
        }
        if (mEtReward.isFocusable()) {
            mEtReward.clearFocus();
            mEtReward.setFocusable(false);
        }
        // The keyboard is hidden only while the input method manager reports an active input.
        if (mImm != null && mImm.isActive()) {
            mImm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 更换提示语
     *
     */

    @OnClick({R.id.iv_reward_refresh})
    public void updateReward(View view) {

        // Spins the refresh icon and asks for another comment for dou_numb. While a custom amount
        // is in use, dou_numb is 0, so the request carries 0.
        startAnim(mIvRewardRefresh);

        request("APP_SHARE", dou_numb);

    }

    /**
     * 刷新的动画
     */
    private void startAnim(View view) {
        // Rotating from 0 to 720 degrees over 600 ms gives two full turns.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 720f);
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Tapping the load-failure panel repeats the info request from initData, without redoing the
     * panel toggles or installing the listeners again.
     */
    @OnClick(R.id.id_activity_loadlose)
    public void requestData(View view) {

        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("userId", userId);
        publicParams.put("systemModule", "APP_SHARE");
        publicParams.put("targetId", targetId);
        //发起获取用户打赏信息的请求
        presenter.getRewardInfo(publicParams);
    }


    @Override
    public void rewardInfo(RewardInformationBean informationBean) {

        // On success the content is shown, the balance and cap are stored for validation, and both
        // counts are written into their labels.
        if (informationBean.isReqResult()) {

            if (mLl_content != null) {
                mLl_content.setVisibility(View.VISIBLE);
            }

            if (offline != null) {
                offline.setVisibility(View.GONE);
            }

            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }

            //个人拥有八门豆数
            userDouNum = informationBean.getUserBmdAmount();
            //最大打赏额度
            maxDouNum = informationBean.getMaxAmount();

            mTvRewardRewardnumb.setText(informationBean.getRewardTimes() + "次打赏");


            mTvRewardBmbeansnumb.setText("当前八门豆:" + informationBean.getUserBmdAmount());
            // The preset list is replaced only by a non-empty list, so an empty response keeps the
            // earlier amounts. Index 0 also sets the hint and dou_numb, matching the first button
            // checked in initView.
            if (informationBean.getRewardAmounts() != null && informationBean.getRewardAmounts().size() > 0) {

                rewardAmountList = informationBean.getRewardAmounts();

                for (int i = 0; i < rewardAmountList.size(); i++) {
                    if (i == 0) {
                        mRb_one.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                        //设置提示语
                        mEtReward.setHint(informationBean.getComment());
                        dou_numb = rewardAmountList.get(i).getAmount();


                    } else if (i == 1) {
                        mRb_two.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    } else if (i == 2) {
                        mRb_three.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    } else if (i == 3) {
                        mRb_four.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    } else if (i == 4) {
                        mRb_five.setText(String.valueOf(rewardAmountList.get(i).getAmount()));
                    }
                }

            }
            if (informationBean.getRewardRecords() != null && informationBean.getRewardRecords().size() > 0) {
                rewardRecordsList = informationBean.getRewardRecords();
                mLlRewardList.setVisibility(View.VISIBLE);
                //先清理view
                mLlRewardList.removeAllViews();
                int size = rewardRecordsList.size();
                //最多显示3条
                if (size > 3) {
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    View view = View.inflate(this, R.layout.dz_item_reward_list, null);
                    mHv_headphoto = view.findViewById(R.id.hv_item_reward_headphoto);
                    mTv_babeans = view.findViewById(R.id.tv_item_reward_bmbeans);
                    mTv_reply = view.findViewById(R.id.tv_item_reward_reply);
                    BmImageLoader.displayImage(BmShareRewardDialog.this, rewardRecordsList.get(i).getHeadUrl(), mHv_headphoto, R.drawable.bm_default_icon);

                    // Rows without a comment keep whatever text the row layout defines.
                    if (rewardRecordsList.get(i).getComment() != null && !TextUtils.isEmpty(rewardRecordsList.get(i).getComment())) {

                        mTv_reply.setText(rewardRecordsList.get(i).getComment());
                    }

                    mTv_babeans.setText("+" + rewardRecordsList.get(i).getAmount() + "八门豆");
                    mLlRewardList.addView(view);

                }

            } else {
                mLlRewardList.setVisibility(View.GONE);
            }


        } else {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }

                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }

                if (mLl_content != null) {
                    mLl_content.setVisibility(View.GONE);
                }
            } else {
                if (loadlose != null) {
                    loadlose.setVisibility(View.VISIBLE);
                }

                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }

                if (mLl_content != null) {
                    mLl_content.setVisibility(View.GONE);
                }
            }
        }


    }

    @Override
    public void rewardComment(ARewardBean rewardBean) {
        // A failed lookup leaves the previous hint in place.
        if (rewardBean.isReqResult()) {
            mEtReward.setHint(rewardBean.getComment());
        }
    }

    @Override
    public void userReward(CommonSuccessBean commonSuccessBean) {
        // The button is re-enabled before the result is checked, so both success and failure
        // release the lock set at submit.
        mBtnReward.setClickable(true);

        if (commonSuccessBean.isReqResult()) {
            BMToast.showSingleToast(BmShareRewardDialog.this, "打赏成功！");
            finish();
            // The event is posted after finish is requested, so subscribers elsewhere can refresh
            // once the screen closes.
            EventBus.getDefault().post(new RewardSuccess("rewardSuccess"));
        } else {
            // Failures with an empty message show nothing.
            if (!TextUtils.isEmpty(commonSuccessBean.getMsg())) {
                BMToast.show(BmShareRewardDialog.this, commonSuccessBean.getMsg());
            }
        }
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public String getClassName() {
        // Returns a page name resource from the forum module's R class rather than this module's.
        return getString(com.torvenix.forum.R.string.bm_share_reward_page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_layout_reward;
    }
}
