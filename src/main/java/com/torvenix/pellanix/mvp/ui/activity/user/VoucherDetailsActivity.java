/*
 * Shows the details of one voucher. On start it sets up the action bar and creates the presenter.
 * requestData then builds a parameter map from the intent extras relationId and flag and passes it
 * to the presenter, which reports back through voucherDetails. That callback stores the result and
 * fills the text views, hiding each labelled row whose source field is empty or whose use
 * condition is zero. If the network is down and nothing has loaded yet, the offline view is shown
 * instead of sending a request; its retry button waits 100 ms on a background thread and then
 * calls requestData again on the main thread.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.constant.RxjavaSubscriber;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.VoucherDetailsContract;
import com.torvenix.pellanix.mvp.presenter.VoucherDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 代金券详情页
 */
public class VoucherDetailsActivity extends SyvimexActivity implements VoucherDetailsContract.View {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.voucher_total)
    TextView mVoucherTotal;

    @BindView(R.id.voucher_balance)
    TextView mVoucherBalance;

    @BindView(R.id.voucher_mang)
    TextView mVoucherMang;

    @BindView(R.id.voucher_usagetype)
    TextView mVoucherUsagetype;

    @BindView(R.id.voucher_time)
    TextView mVoucherTime;

    @BindView(R.id.voucher_gittime)
    TextView mVoucherGittime;

    @BindView(R.id.voucher_used)
    TextView mVoucherUsed;

    @BindView(R.id.voucher_leixing)
    TextView mVoucherLeixing;

    @BindView(R.id.voucher_source)
    TextView mVoucherSource;

    @BindView(R.id.voucher_introduce)
    TextView mVoucherIntroduce;

    @BindView(R.id.linear_used)
    LinearLayout linear_used;

    @BindView(R.id.linear_leixing)
    LinearLayout linear_leixing;

    @BindView(R.id.linear_source)
    LinearLayout linear_source;

    @BindView(R.id.linear_introduce)
    LinearLayout linear_introduce;

    @BindView(R.id.id_bab_activity_mybill_offline)
    LinearLayout offlineView;

    @BindView(R.id.id_cpb_activity_mybill_progressBar)
    CommonProgressBar progressBar;

    @BindView(R.id.linear_termvalidity)
    LinearLayout linear_termvalidity;

    @BindView(R.id.linear_gettime)
    LinearLayout linear_gettime;

    @BindView(R.id.relat_voucher_title)
    RelativeLayout relat_voucher_title;

    @BindView(R.id.relat_voucher_futitle)
    RelativeLayout relat_voucher_futitle;

    /**
     * Created in initActionBar, so initActionBar must run before requestData dereferences it.
     */
    private VoucherDetailsContract.Presenter presenter;

    /**
     * Last response from the presenter, null until the first voucherDetails call; requestData only
     * shows the offline view while this is still null.
     */
    private CashCouponDetailsBean results;

    @Override
    public void initView() {
        // Order matters: initActionBar creates the presenter that requestData uses.
        initActionBar();
        requestData();
    }

    @Override
    public String getClassName() {
        return getString(R.string.voucher_details);
    }


    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.voucher_details, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        presenter = new VoucherDetailsPresenter(this);
    }

    /**
     * 请求数据
     */
    public void requestData(){

        // Both views are null-checked here because requestData can also be reached from the retry
        // callback, which runs after a delay.
        if (progressBar != null) {
            // 开始加载,动画效果
            progressBar.startProgress();
        }
        //没网和无数据的情况
        if (!BmNetWorkUtils.isNetworkAvailable() && results == null ) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }
            // 停止加载动画
            if (progressBar != null) {
                progressBar.stopAnim();
            }
            // Returns before any request is built, so the progress animation stopped above is the
            // only feedback besides the offline view.
            return;
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
        }
        // Both extras are joined as "key=value" strings; a missing extra becomes the text "null"
        // through string concatenation, for example "relationId=null".
        Map<String, String> newParameter = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(),
                "relationId="+getIntent().getStringExtra("relationId"),
                "flag="+getIntent().getStringExtra("flag"));
        // The reply arrives later through voucherDetails, which stops the progress animation.
        presenter.voucherDetails(newParameter);

    }

    /**
     * 重新请求点击事件
     */
    @OnClick({com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onClick(View v) {
        switch (v.getId()) {
            // 重新加载事件
            case com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                // Hides the offline view and restarts the animation at once, before the delayed
                // requestData runs, so the retry shows progress immediately.
                offlineView.setVisibility(View.GONE);
                progressBar.startProgress();
                Flowable
                        .create(new FlowableOnSubscribe<String>() {
                            @Override
                            public void subscribe(FlowableEmitter<String> e) throws Exception {
                                // Runs on a new thread, so the 100 ms pause does not block the UI
                                // thread; only onNext is delivered, on the main thread.
                                Thread.sleep(100);
                                e.onNext("");
                            }
                        }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxjavaSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // Goes through the same network check as the first load, so a
                                // retry while still offline shows the offline view again.
                                requestData();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss格式的日期转化为毫秒数，解析失败返回-1
     */
    public static Long timeStrToSecond(String timeStr){
        // Starts at -1 so that any failure to parse, such as null or text not matching the
        // pattern, returns -1 instead of throwing.
        Long time = -1L;
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parses in the device's default time zone, the same zone that
            // getDateTimeFromMillisecondFive formats in, so the calendar day survives the round
            // trip.
            time = dateformat.parse(timeStr).getTime();
            return time;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    /**
     * 根据给定毫秒数，转换为指定格式的时间(yyyy/MM/dd)
     */
    public static String getDateTimeFromMillisecondFive(Long millisecond) {
        String dateTime = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // Only reformats the day: a "yyyy-MM-dd HH:mm:ss" value converted by timeStrToSecond comes
        // out as "yyyy/MM/dd" with the time of day dropped.
        dateTime = dateFormat.format(new Date(millisecond));
        return dateTime;
    }

    @Override
    public void voucherDetails(CashCouponDetailsBean result) {
        progressBar.stopAnim();
        // Caching the result means a later requestData made while offline skips the offline view
        // and sends the request anyway.
        results=result;
        mVoucherTotal.setText(TextUtils.isEmpty(result.getName())?"":result.getName());
        // The text is left empty when the use condition is 0; the same condition hides linear_used
        // further down.
        mVoucherMang.setText(TextUtils.equals("0",String.valueOf(result.getUseCondition()))?"":result.getRequirementAmountStr());
        mVoucherUsagetype.setText(TextUtils.isEmpty(result.getSuitScopeStr())?"":result.getSuitScopeStr());
        // The face amount controls two layouts together, and the "¥" prefix is added here rather
        // than coming from the bean.
        if(!TextUtils.isEmpty(result.getFaceAmountStr())){
            relat_voucher_title.setVisibility(View.VISIBLE);
            relat_voucher_futitle.setVisibility(View.VISIBLE);
            mVoucherBalance.setText("¥"+result.getFaceAmountStr());
        }else{
            relat_voucher_title.setVisibility(View.GONE);
            relat_voucher_futitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(result.getValidStartTime()) && !TextUtils.isEmpty(result.getValidEndTime())){
            linear_termvalidity.setVisibility(View.VISIBLE);
            // Shows the range as "start-end", both in yyyy/MM/dd. The row is only shown when both
            // times are non-empty, since a single bound would give a half range.
            mVoucherTime.setText(getDateTimeFromMillisecondFive(timeStrToSecond(result.getValidStartTime())) +"-"+getDateTimeFromMillisecondFive(timeStrToSecond(result.getValidEndTime())));
        }else{
            linear_termvalidity.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(result.getCreateTime())){
            linear_gettime.setVisibility(View.GONE);
        }else{
            linear_gettime.setVisibility(View.VISIBLE);
            mVoucherGittime.setText(result.getCreateTime());
        }

        // Unlike mVoucherMang above, which turns the use condition into a string and compares it
        // with "0", this compares the number with 0 directly; both lead to the same case.
        if(result.getUseCondition()==0){
            linear_used.setVisibility(View.GONE);
        }else{
            linear_used.setVisibility(View.VISIBLE);
            mVoucherUsed.setText(result.getRequirementAmountStr());
        }

        if(TextUtils.isEmpty(result.getSuitScopeStr())){
            linear_leixing.setVisibility(View.GONE);
        }else{
            linear_leixing.setVisibility(View.VISIBLE);
            mVoucherLeixing.setText(result.getSuitScopeStr());
        }

        if(TextUtils.isEmpty(result.getSource())){
            linear_source.setVisibility(View.GONE);
        }else{
            linear_source.setVisibility(View.VISIBLE);
            mVoucherSource.setText(result.getSource());
        }

        if(TextUtils.isEmpty(result.getIntroduce())){
            linear_introduce.setVisibility(View.GONE);
        }else{
            linear_introduce.setVisibility(View.VISIBLE);
            // The introduce text is read as HTML, so markup in it is rendered and not shown as raw
            // tags.
            mVoucherIntroduce.setText(Html.fromHtml(result.getIntroduce()));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_voucher_details;
    }


}
