/*
 * Shows a report form for a shared game or app, filled from intent extras: sharer name and icon,
 * game icon, name, size and download count. initView runs initData, which fills the views and asks
 * the presenter for the list of report reasons. reaSonList stores that list, and the same list
 * object is used by the adapter, by onItemClick to keep one reason flagged, and by release to read
 * it. release checks the reason, the supplemental text and the contact, then sends the report.
 * rewardRecord reads the phone value that release stored, saves it on success and closes the
 * screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.presenter.MySharePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.basecommonres.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * @Classname: ReportShareActivity
 * @Description:举报
 */
public class ReportShareActivity extends SyvimexActivity implements OnItemClickListener,MyShareContract.View {
    @BindView(com.torvenix.pellanix.help.R.id.report_user_icon)
    CircleImageView reportUserIcon;
    @BindView(com.torvenix.pellanix.help.R.id.report_user_name)
    TextView reportUserName;
    @BindView(com.torvenix.pellanix.help.R.id.report_game_icon)
    ImageView reportGameIcon;
    @BindView(com.torvenix.pellanix.help.R.id.report_game_name)
    TextView reportGameName;
    @BindView(com.torvenix.pellanix.help.R.id.report_game_downloads)
    TextView reportGameDownloads;
    @BindView(com.torvenix.pellanix.help.R.id.report_recyclerView)
    RecyclerView reportRecyclerView;
    @BindView(com.torvenix.pellanix.help.R.id.report_et)
    EditText reportEt;
    @BindView(com.torvenix.pellanix.help.R.id.report_game_size)
    TextView reportGameSize;
    @BindView(com.torvenix.pellanix.help.R.id.linear_comefrom)
    LinearLayout linearComefrom;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(com.torvenix.pellanix.help.R.id.et_report_phone)
    EditText etReportPhone;
    @BindView(com.torvenix.pellanix.help.R.id.tv_contact_email)
    TextView mTvContactEmail;
    private ReportShareAdapter adapter;
    private MyShareContract.Presenter presenter;
    /**
     * Holds the reason entries; each entry's flag marks the reason the user picked.
     */
    private List<ReportReasonEntity> reportList = new ArrayList<>();
    //需要举报对应游戏对象的targetId
    private long targetId;
    private long userId;
    private long targetUserId;
    /**
     * Remembers the last contact the user entered, stored per user under the "contact" store name.
     */
    private ListDataSaveUtils listSave;
    /**
     * Set in release and read again in rewardRecord, so on success the saved contact is the one
     * that was actually sent.
     */
    private String phone;
    /**
     * Filled in release from the content of the flagged reason entry.
     */
    private String reason;
    /**
     * Default for the numeric intent extras; a download count equal to it hides the count row.
     */
    private int DEFAULTVALUE = 0;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.report_share_activity;
    }

    @Override
    public void initView() {
        initData();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_game_report_page);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initData() {
        //初始化Presenter(数据交互)
        presenter = new MySharePresenter(this, this);
        listSave = new ListDataSaveUtils(this, "contact");
        // A non-empty appDetails extra hides the source row, and the same extra later picks the
        // success message in rewardRecord.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("appDetails"))) {
            linearComefrom.setVisibility(View.GONE);
        }
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.report), com.torvenix.braroria.R.color.black_000000);
        actionBar.setRightTitle(getString(com.torvenix.forum.R.string.submit));
        // The right title acts as the submit button.
        actionBar.getRightTitle().setOnClickListener(this::release);
        BmImageLoader.displayRoundImage(this, getIntent().getStringExtra("gameIcon"), reportGameIcon, 10);
        reportGameName.setText(getIntent().getStringExtra("gameName"));
        boolean isOrder = getIntent().getBooleanExtra("newGame", false);
        int gameDownloads = getIntent().getIntExtra("gameDownloads",DEFAULTVALUE);
        if (gameDownloads==DEFAULTVALUE) {
            reportGameDownloads.setVisibility(View.GONE);
        } else {
            // A count of 10000 or more is shown in units of ten thousand with one decimal. For
            // example, 15000 becomes 1.5, followed by the reserved or playing suffix; isOrder
            // picks the reserved wording.
            if (gameDownloads >= 10000) {
                DecimalFormat df = new DecimalFormat("0.0");
                if (isOrder) {
                    reportGameDownloads.setText( df.format((double) gameDownloads / 10000) + "万人预约");
                } else {
                    reportGameDownloads.setText( df.format((double) gameDownloads / 10000) + "万人在玩");
                }
            } else {
                // A smaller count is shown as the plain number with the same choice of suffix.
                if (isOrder) {
                    reportGameDownloads.setText( gameDownloads + "人预约");
                } else {
                    reportGameDownloads.setText(gameDownloads+ "人在玩");
                }
            }
        }
        //APP大小
        String apptotalSize=getIntent().getStringExtra("gameSize");
        // The size is set only when present, so otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(apptotalSize)) {
            reportGameSize.setText( apptotalSize);
        }
        reportUserName.setText(getIntent().getStringExtra("nikeName") + "的分享");
        BmImageLoader.displayImage(this, getIntent().getStringExtra("userIcon"), reportUserIcon);
        //游戏id
        targetId = getIntent().getLongExtra("targetId", DEFAULTVALUE);
        //举报人ID
        userId = getIntent().getLongExtra("userId", DEFAULTVALUE);
        //被举报人ID
        targetUserId = getIntent().getLongExtra("targetUserId", DEFAULTVALUE);
        // Starts empty; the reasons arrive later in reaSonList.
        adapter = new ReportShareAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportRecyclerView.setLayoutManager(layoutManager);
        reportRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The request for reasons carries the common parameters plus module APP_SHARE.
        Map<String, Object> commonMap = MD5Util.getPublicParams(this);
        commonMap.put("module", "APP_SHARE");
        //初始化举报列表数据
        presenter.reaSonList(commonMap);
        // Lets the multi-line reason box scroll inside a scrolling parent. The parent may not take
        // the gesture while it is in progress, and on finger up it may take touches again.
        reportEt.setOnTouchListener((view, motionEvent) -> {
            //让父视图不处理触摸事件
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                //重新让父视图处理事件触摸
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the EditText's own handling, so focus, cursor
            // and text scrolling still work.
            return false;
        });
        // If the stored contact for the current user is anything other than the "-1" marker, it
        // pre-fills the contact field.
        if (!TextUtils.equals("-1", listSave.getId((int)SystemUserCache.getSystemUserCache().id))) {
            etReportPhone.setText(listSave.getId((int)SystemUserCache.getSystemUserCache().id));
        }
        // The hint text comes from the report_remind preference when that is non-empty, otherwise
        // from the bundled string.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("report_remind"))) {
            mTvContactEmail.setText(DataPreferencesUtil.getString("report_remind"));
        } else {
            mTvContactEmail.setText(getString(com.torvenix.pellanix.help.R.string.report_describe_email));
        }

    }

    /**
     * In release, one matching character anywhere in the supplemental text is enough to block
     * submission.
     */
    Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Keeps one reason flagged: every flag is cleared, the tapped position is set, and the whole
     * list is redrawn. position indexes reportList correctly only because reaSonList gives the
     * adapter that same list.
     */
    @Override
    public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
        for (ReportReasonEntity entity : reportList) {
            entity.setFlag(false);
        }
        reportList.get(position).setFlag(true);
        adapter.notifyDataSetChanged();
    }

    @OnClick(com.torvenix.pellanix.help.R.id.report_customer_service)
    public void customerService(View view) {
        // Opens a QQ friend request through TecentUtil for a fixed account number.
        TecentUtil.addQQFriend(this, "800000000");
    }
    /**
     * @Description: 发布操作
     */
    public void release(View v) {
        // If several entries were flagged the last one would win, but onItemClick leaves only one
        // flagged.
        if (reportList != null && reportList.size() > 0) {
            for (ReportReasonEntity entity : reportList) {
                if (entity.isFlag()) {
                    reason = entity.getContent();
                }
            }
        }
        String reportCont = reportEt.getText().toString().trim();
        //校验传过去的reason类型
        if (TextUtils.isEmpty(reason)) {
            BMToast.show(this, com.torvenix.pellanix.help.R.string.report_content);
            return;
        }
        //校验emoji
        Matcher emojiMatcher = emoji.matcher(reportCont);
        // find stops at the first match, so the supplemental text needs only one such character to
        // be refused.
        if (emojiMatcher.find()) {
            BMToast.show(this, com.torvenix.pellanix.help.R.string.emoji_is_unsupport);
            return;
        }
        phone = etReportPhone.getText().toString();
        // A contact is required only when the chosen reason text is the infringement reason; any
        // other reason may be sent without one.
        if ("涉及侵权".equals(reason)&&TextUtils.isEmpty(phone)) {
            BMToast.show(this, com.torvenix.pellanix.help.R.string.need_edit_link_way);
            return;
        }
        Map<String, Object> commonMap = MD5Util.getPublicParams(this);
        // A targetUserId of exactly 2 files the report under module APP; any other value,
        // including the default 0, uses APP_SHARE.
        if (targetUserId==2) {
            commonMap.put("systemModule", "APP");
        } else {
            commonMap.put("systemModule", "APP_SHARE");
        }
        // Ids are sent as strings, so an absent extra goes out as "0".
        commonMap.put("targetId", String.valueOf(targetId));
        commonMap.put("targetUserId", String.valueOf(targetUserId));
        commonMap.put("reason", reason);
        commonMap.put("supplementalReason", reportCont);
        commonMap.put("contact", phone);
        // Sends the filled map through the presenter's listRewardRecord call.
        presenter.listRewardRecord(commonMap);
    }


    @Override
    public void reaSonList(List<ReportReasonEntity> data) {
        // Keeps the same list instance the adapter shows, so the flags set in onItemClick appear
        // in the list and are read by release.
        reportList = data;
        adapter.setNewInstance(reportList);
    }

    @Override
    public void rewardRecord(CommonSuccessBean data) {
        // On success, a non-empty contact is saved for the current user so the next report can
        // pre-fill it. A feedback or report message is then shown, chosen by the appDetails extra,
        // and the screen closes. On failure a failure message is shown and the form stays open for
        // another try.
        if (data.isReqResult()) {
            if (!TextUtils.isEmpty(phone)){
                listSave.putId(String.valueOf(SystemUserCache.getSystemUserCache().id),phone);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("appDetails"))) {
                BMToast.show(this, "反馈成功");
            } else {
                BMToast.show(this, "举报成功");
            }

            finish();
        } else {
            BMToast.show(this, "举报失败");
        }
    }

    @Override
    public void reportSuccess() {

    }

    @Override
    public void getAppShareList(List<AppInfoEntity> data) {

    }
    @Override
    public void reportDetails(ReportDetailsInfo data) {

    }
}
