/*
 * Shows the comment being reported, lets the user pick one reason and add optional text, then
 * sends the report through the share presenter. initView reads the comment id from the intent and
 * fires two presenter requests: one for the comment details and one for the reason list. The
 * presenter answers through the MyShareContract.View callbacks, which fill the header, the image
 * grid and the reason list. Item clicks keep at most one reason flagged in the reason adapter, and
 * the submit button reads that flag back with the supplemental text. reportSuccess closes the
 * screen once the presenter confirms the report.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.presenter.MySharePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CommentReportAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.ReportShareAdapter;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.basecommonres.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 评论举报
 */
public class CommentReportActivity extends SyvimexActivity implements OnItemClickListener, MyShareContract.View {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(com.torvenix.forum.R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(com.torvenix.braroria.R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(com.torvenix.pellanix.help.R.id.tv_comment_content)
    ExpandableTextView mTvCommentContent;
    @BindView(com.torvenix.pellanix.help.R.id.recycler_img)
    RecyclerView mRecyclerImg;
    @BindView(com.torvenix.pellanix.help.R.id.recycler_reason)
    RecyclerView mRecyclerReason;
    @BindView(com.torvenix.pellanix.help.R.id.report_et)
    EditText mReportEt;

    /**
     * Created in initView; every request on this screen goes through it, and its answers come back
     * through this activity's View callbacks.
     */
    private MyShareContract.Presenter mPresenter;
    /**
     * Reason list adapter; the flag field of its entities is the selection state that submission
     * reads.
     */
    private ReportShareAdapter mAdapter;
    /**
     * Image grid adapter, created only when the details response carries comment files.
     */
    private CommentReportAdapter adapter;
    /**
     * Comment being reported, read once from the "commentId" extra; it is -1 when the extra is
     * absent, and that value is then sent in both the details request and the report request.
     */
    private int commentId;
    private GridLayoutDivider mDivider;
    /**
     * Any match of this pattern in the supplemental text blocks submission with the
     * unsupported-emoji toast.
     */
    private Pattern emoJi = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.comment_report_activity;
    }

    @Override
    public void initView() {
        // Must be read before the details request below, which sends it as "id".
        commentId = getIntent().getIntExtra("commentId", -1);
        mPresenter = new MySharePresenter(CommentReportActivity.this, this);
        // Starts empty; reaSonList fills it when the presenter answers.
        mAdapter = new ReportShareAdapter(null);

        // Three columns, matching the span count of the image grid's layout manager on the next
        // line.
        mDivider = new GridLayoutDivider(this, 3, 0xFFFAFAFA);
        mRecyclerImg.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerReason.setLayoutManager(mLayoutManager);

        mRecyclerReason.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //评论详情
        Map<String, Object> reportDetailsMap = MD5Util.getPublicParams(this);
        reportDetailsMap.put("id", commentId);
        mPresenter.reportDetails(reportDetailsMap);
        //评论举报理由
        Map<String, Object> reaSonListMap = MD5Util.getPublicParams(this);
        // The module key asks the reason list request for comment accusation reasons.
        reaSonListMap.put("module", "COMMENT_ACCUSATION");
        mPresenter.reaSonList(reaSonListMap);

        initActionBar();
        onClick();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.report));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        actionBar.setRightTitle(getString(com.torvenix.forum.R.string.submit));
    }

    @SuppressLint("CheckResult")
    private void onClick() {
        // Taps on the submit title that come within the throttle window after an accepted tap are
        // dropped, so one quick burst of taps sends at most one report request.
        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    String content = null;
                    int size = mAdapter.getData().size();
                    if (size > 0) {
                        // onItemClick leaves at most one entity flagged, so this loop finds the
                        // single selected reason; when none is flagged, content stays null.
                        for (ReportReasonEntity reportReasonEntity : mAdapter.getData()) {
                            if (reportReasonEntity.isFlag()) {
                                content = reportReasonEntity.getContent();
                            }
                        }
                    }
                    String supplemental = mReportEt.getText().toString().trim();
                    // The reason is checked before the text, so a missing reason is reported even
                    // when the supplemental text would also fail.
                    if (TextUtils.isEmpty(content)) {
                        BMToast.show(this, "请选择举报内容");
                        return;
                    }

                    // find() rejects the text on a match anywhere in it, not only when the whole
                    // text matches; an empty supplemental text passes and is sent as "".
                    if (emoJi.matcher(supplemental).find()) {
                        BMToast.show(this, com.torvenix.pellanix.help.R.string.emoji_is_unsupport);
                        return;
                    }
                    //评论举报
                    Map<String, Object> reportMap = MD5Util.getPublicParams(this);
                    reportMap.put("commentId", commentId);
                    reportMap.put("content", content);
                    reportMap.put("supplementalReason", supplemental);
                    mPresenter.report(reportMap);
                });
    }


    /**
     * 当前页面的名称
     *
     * @return 当前页面的名称
     */
    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_comment_report_page);
    }

    /**
     * Part of the shared contract; this screen requests no share list, so the callback does
     * nothing.
     */
    @Override
    public void getAppShareList(List<AppInfoEntity> additional) {

    }

    @Override
    public void reportDetails(ReportDetailsInfo reportDetailsInfo) {
        BmImageLoader.displayCircleImage(CommentReportActivity.this, reportDetailsInfo.getAvatar(), mIvUserIcon);
        mTvUserName.setText(reportDetailsInfo.getNickname());
        mTvCommentContent.setText(reportDetailsInfo.getContent());
        // With no comment files, the image grid keeps its layout-defined state and no adapter is
        // attached.
        if(reportDetailsInfo.getCommentFiles() != null && reportDetailsInfo.getCommentFiles().size() > 0){
            adapter = new CommentReportAdapter(reportDetailsInfo.getCommentFiles());
            mRecyclerImg.setHasFixedSize(false);
            mRecyclerImg.setNestedScrollingEnabled(false);
            // Removing the divider before adding it keeps a single divider if details arrive more
            // than once.
            mRecyclerImg.removeItemDecoration(mDivider);
            mRecyclerImg.addItemDecoration(mDivider);
            adapter.setNewData(reportDetailsInfo.getCommentFiles());
            mRecyclerImg.setAdapter(adapter);
            mRecyclerImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reaSonList(List<ReportReasonEntity> reportReasonEntities) {
        // Replaces any earlier reasons, which also drops any earlier selection.
        mAdapter.setNewData(reportReasonEntities);
    }

    @Override
    public void reportSuccess() {
        BMToast.show(this, "举报成功");
        // The screen closes right after the toast, which ends the report flow.
        finish();
    }

    /**
     * Contract callback that this screen leaves empty.
     */
    @Override
    public void rewardRecord(CommonSuccessBean data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag before setting the tapped one, so the reasons act like a radio group;
        // for example, tapping position 2 after position 0 leaves only position 2 flagged.
        for (ReportReasonEntity mAdapterDatum : mAdapter.getData()) {
            mAdapterDatum.setFlag(false);
        }
        mAdapter.getData().get(position).setFlag(true);
        // A full refresh is used because both the old and the new selected rows change.
        mAdapter.notifyDataSetChanged();
    }
}
