/*
 * Shows one app or topic comment as a list header above a paged list of its replies, and lets the
 * user post a reply with text and picked images. initView reads the intent extras, creates the two
 * presenters and the RecyclerView with its header, then calls request, which asks for a page of
 * replies and, when an appId is known, the app's details. Presenter callbacks (replyList,
 * appDetailsNoPeriphery and the error and empty-state callbacks) fill the header and the list,
 * while pageNum, sortType and isLoadMoreFail steer paging between calls. commentId and
 * targetUserId hold the chosen reply target, with 0 meaning the top comment. With images, the
 * upload runs first and its callback uploadImg sends the reply, and replySuccess resets the target
 * and reloads from page 1.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.bean.FileUploadBean;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.basecommonlib.widget.RotateTextView;
import com.pellanix.basecommonlib.widget.assninegridview.AssImageInfo;
import com.pellanix.basecommonlib.widget.assninegridview.CommentAssNineGridView;
import com.pellanix.basecommonlib.widget.assninegridview.CommentImageAdapter;
import com.pellanix.basecommonlib.widget.photoSelector.PhotoPickUtils;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;
import com.torvenix.pellanix.mvp.presenter.CommentDetailPresenter;
import com.torvenix.pellanix.mvp.presenter.PostCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CommentReplyAdapter;
import com.torvenix.pellanix.mvp.ui.view.common.GridLayoutDivider;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StringUtils;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.view.BmProgressButton;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.forum.utils.CheckUtils;
import com.fennonor.utils.MODInstalledAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 评论详情页
 */
public class CommentDetailActivity extends BaseObserverFragmentActivity implements OnItemChildClickListener, OnItemClickListener, CommentDetailContract.View, PostCommentContract.View {

	/**
	 * Back button finishes the activity; the right title is the sort toggle built in
	 * setRightTitle.
	 */
	@BindView(R.id.actionBar)
	SyvimexActionBar actionBar;
	private ImageView mAppIcon;
	private TextView mCommentAppName;
	private TextView mCommentAppPeople;
	private TextView mCommentAppSize;
	private BmProgressButton mCommentAppDown;
	private RelativeLayout mCommentAppItem;
	private TextView mUserName;
	private CommentAssNineGridView mCommentImgs;
	private TextView mCommentTime;
	private TextView mCommentStar;
	private ShineButton mCommentStartIv;

	private ImageView mCommentReplyImg;

	private View mDivider;
	private CircleImageView mCommentOfficialReplyLogo;
	private LinearLayout mCommentOfficialReply;
	private TextView mCommentOfficialReplyContent;

	private CommentReplyAdapter mAdapter;
	@BindView(com.torvenix.pellanix.help.R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;

	private GridLayoutDivider divider;
	private CommentDetailContract.Presenter mPresenter;
	private PostCommentContract.Presenter mPostPresenter;
	/**
	 * Id of the top comment, copied from every replyList response and sent as "id" in praise
	 * requests, so praising before the first response sends 0.
	 */
	private int id;
	/**
	 * Chooses the topic (special*) or app (app*) presenter call everywhere a request is made.
	 */
	private boolean isThematic;
	private String mTitle;
	private ImageView mCommentStartImgIv;
	/**
	 * Read only for non-topic comments; when non-empty, request also loads the app card.
	 */
	private String appId;
	private ImageView mCommentBiu;
	private TextView mCommentContent;
	private ImageView mCommentShen;//是否害臊
	private RotateTextView mRewardNumber;
	private LinearLayout mLinearSpecial;
	@BindView(com.torvenix.pellanix.help.R.id.comment_detail_send)
	ConstraintLayout commentDetailSend;
	@BindView(com.torvenix.pellanix.help.R.id.comment_detail_photoPicker)
	MultiPickResultView commentDetailPhotoPicker;
	@BindView(com.torvenix.pellanix.help.R.id.comment_detail_content)
	EditText commentDetailContent;
	@BindView(com.torvenix.pellanix.help.R.id.comment_detail_addImg)
	ImageView commentDetailAddImg;
	@BindView(com.torvenix.pellanix.help.R.id.comment_detail_commit)
	Button commentDetailCommit;
	/**
	 * Reply target picked by tapping a reply row; 0 makes both send paths fall back to
	 * bmCommentId.
	 */
	private int commentId;
	/**
	 * Author of the reply being answered; 0 makes both send paths fall back to bmTargetUserId.
	 */
	private int targetUserId;
	private List<String> pathList;
	/**
	 * Collects session data (last content, user names, addCommentSize, isHostStar) as replies and
	 * praises happen.
	 */
	private RefreshCommentEvent refreshCommentEvent;
	private ImageView mUserIcon;
	private TextView mSpecailName;
	/**
	 * Comment id from the "commentId" extra (-1 if that key is missing, 0 if there are no extras
	 * at all); sent as "id" for the reply list.
	 */
	private int bmCommentId;
	/**
	 * Author of the top comment, refreshed on each replyList response; default target for replies.
	 */
	private int bmTargetUserId;
	private final int IMG = 1;
	private final int VIDEO = 2;
	/**
	 * 1 or 2, sent with every list request and switched by the right-title toggle.
	 */
	private int sortType = 1;
	private int position;
	private final int biu = 1;
	private TextView mCommentReport;
	/**
	 * Set when the app-details call returns the specific error code; replyList then ignores every
	 * later response so the off-shelf view stays on screen.
	 */
	private boolean flag;//下架游戏 flag = true
	/**
	 * Set to true after a successful reply or praise.
	 */
	private boolean mIsEvt = false;
	/**
	 * Last top comment passed to setCommentData; the header report click and praiseSuccess read
	 * it, so both depend on a list response having arrived.
	 */
	private CommentReplyInfo mCommentReplyInfo;
	/**
	 * True after a failed page load, so loadMore retries the same pageNum instead of moving on;
	 * cleared by replyList and loadMoreEnd.
	 */
	private boolean isLoadMoreFail;

	@Override
	public int layoutId() {
		return com.torvenix.pellanix.help.R.layout.activity_comment_detail;
	}

	@Override
	public void initView() {
		actionBar.setBackBtnResource(R.drawable.back_black);
		actionBar.getBackBtn().setOnClickListener(view -> finish());
		setRightTitle();
		// Without extras nothing below runs, so isThematic stays false, appId stays null and
		// bmCommentId stays 0.
		Bundle bundle = getIntent().getExtras();
		if (!ObjectUtils.isEmpty(bundle)) {
			isThematic = bundle.getBoolean("isThematic",false);
			mTitle = bundle.getString("title");
			if (isThematic) {
				actionBar.setMiddleTitle(mTitle,com.torvenix.braroria.R.color.black_000000);
			} else {
				actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.comment_detail),com.torvenix.braroria.R.color.black_000000);
				appId = bundle.getString("appId");
			}
			bmCommentId = bundle.getInt("commentId",-1);
			position = bundle.getInt("position",-1);
		}
		// The divider goes to the adapter in initRecycle, so it has to exist first.
		divider =new GridLayoutDivider(this, 3,0xfffafafa);
		commentDetailPhotoPicker.init(this,2, null, 9);
		// Both presenters are created before initRecycle because the adapter is built with
		// mPresenter.
		mPostPresenter = new PostCommentPresenter(this,this);
		mPresenter = new CommentDetailPresenter(this,this);
		pathList = new ArrayList<>();
		refreshCommentEvent = new RefreshCommentEvent();
		// initRecycle creates the header views that onClick subscribes to, so it must run before
		// onClick or those fields would still be null.
		initRecycle();
		request();
		onClick();
	}

	/**
	 * The label text itself holds the sort state: the click handler reads it back to decide which
	 * way to switch.
	 */
	private void setRightTitle() {
		actionBar.setRightTitle("正序",com.torvenix.forum.R.color.color_505050);
		Drawable drawable = ContextCompat.getDrawable(this, com.torvenix.pellanix.help.R.drawable.positive_sequence);
		drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this,20), AutoSizeUtils.dp2px(this,20));
		actionBar.getRightTitle().setCompoundDrawables(drawable, null, null, null);
		actionBar.getRightTitle().setOnClickListener(view -> {
			// Example: tapping while the label reads "正序" swaps in the other icon and label, sets
			// sortType to 2 and reloads from page 1; tapping again restores sortType 1.
			if (TextUtils.equals("正序", actionBar.getRightTitle().getText())) {
				Drawable drawable1 = ContextCompat.getDrawable(this, com.torvenix.pellanix.help.R.drawable.reverse_order);
				drawable1.setBounds(0, 0, AutoSizeUtils.dp2px(this,20), AutoSizeUtils.dp2px(this,20));
				actionBar.getRightTitle().setCompoundDrawables(drawable1, null, null, null);
				actionBar.getRightTitle().setText("倒序");
				sortType = 2;
				refresh();
			} else {
				Drawable drawable1 = ContextCompat.getDrawable(this, com.torvenix.pellanix.help.R.drawable.positive_sequence);
				drawable1.setBounds(0, 0, AutoSizeUtils.dp2px(this,20), AutoSizeUtils.dp2px(this,20));
				actionBar.getRightTitle().setCompoundDrawables(drawable1, null, null, null);
				actionBar.getRightTitle().setText("正序");
				sortType = 1;
				refresh();
			}
		});
	}

	/**
	 * Reloads the list from page 1 with the current sortType; the app card is requested again as
	 * well.
	 */
	private void refresh() {
		pageNum = 1;
		request();
	}

	/**
	 * Pull-to-refresh and the refresh layout's own load-more are switched off, so paging comes
	 * only from the adapter's load-more module.
	 */
	private void initRecycle() {
		  LinearLayoutManager manager = new LinearLayoutManager(this);
		  manager.setOrientation(LinearLayoutManager.VERTICAL);
		  mRecyclerView.setLayoutManager(manager);
		  mAdapter = new CommentReplyAdapter(null,mPresenter,isThematic,divider);
		  mAdapter.addChildClickViewIds(com.torvenix.pellanix.help.R.id.comment_detail_item_reply_img, com.torvenix.pellanix.help.R.id.comment_item_report);
		  // The load-more listener fires when 6 items are still left below the visible ones, so
		  // the next page is requested before the user reaches the end.
		  mAdapter.getLoadMoreModule().setPreLoadNumber(6);
		  mRecyclerView.setAdapter(mAdapter);
		  mRefreshLayout.setEnableLoadMore(false);
		  mRefreshLayout.setEnableRefresh(false);
		  mAdapter.setOnItemClickListener(this);
		  mAdapter.setOnItemChildClickListener(this);
		  mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
		  mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
		  // The header is inflated against the RecyclerView's parent for layout params but not
		  // attached (false), because the adapter adds it as a header view.
		  View view = initHeadView();
		  mAdapter.addHeaderView(view);
		  mRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Pages are 1-based; pageSize is only compared with the number of replies returned and is
	 * never sent.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	/**
	 * Example: page 3 fails, loadMoreFail sets isLoadMoreFail, so the next call keeps pageNum at 3
	 * and requests it again instead of skipping to 4.
	 */
	private void loadMore() {
		if (!isLoadMoreFail) {
			pageNum++;
		}
		if (null != mAdapter) {
			mAdapter.getLoadMoreModule().setEnableLoadMore(true);
		}
		request();
	}

	private View initHeadView() {
		View itemView = getLayoutInflater().inflate(com.torvenix.pellanix.help.R.layout.comment_reply_head,(ViewGroup) mRecyclerView.getParent(),false);
		mLinearSpecial = itemView.findViewById(com.torvenix.pellanix.help.R.id.linear_special);
		mSpecailName = itemView.findViewById(com.torvenix.pellanix.help.R.id.tv_special_name);
		mUserIcon = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_userImg);
		mUserName = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_userName);
		mCommentBiu = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_biu);
		mCommentShen = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_shen);
		mRewardNumber = itemView.findViewById(com.torvenix.pellanix.help.R.id.rtv_reward_number);
		mCommentContent = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_content_show);
		mCommentImgs  = itemView.findViewById(com.torvenix.pellanix.help.R.id.commemt_detail_imgs);
		mCommentAppItem = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_app_item);
		mAppIcon  = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_appIcon);
		mCommentAppDown = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_appDown);
		mCommentAppName = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_appName);
		mCommentAppPeople = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_appPepole);
		mCommentAppSize = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_appSize);
		mCommentTime = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_time) ;
		mCommentStartImgIv = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_star_img_iv);
		mCommentStartIv = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_star_img);
		mCommentStar = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_star);
		mCommentReplyImg = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_reply_img);
		mDivider = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_detail_divider);
		mCommentOfficialReplyLogo = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_official_reply_logo);
		mCommentOfficialReply = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_official_reply_llt);
		mCommentOfficialReplyContent = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_official_reply_content);
		mCommentReport = itemView.findViewById(com.torvenix.pellanix.help.R.id.comment_item_report);
		return itemView;
	}

	/**
	 * Builds one list request from the shared sortType, pageNum and bmCommentId; the caller sets
	 * pageNum first (refresh sets 1, loadMore advances it).
	 */
	public void request() {
		Map<String,Object> params = MD5Util.getPublicParams(this);
		params.put("sortType",sortType);
		params.put("pageNum",pageNum);
		params.put("id", bmCommentId);
		if (isThematic) {//专题列表
			mPresenter.specialReplyList(params);
		} else {//应用列表
			mPresenter.appReplyList(params);
		}
		// The app details are requested on every call while appId is set, including each load-more
		// page.
		if (!TextUtils.isEmpty(appId)) {
			Map<String,Object> params1 = MD5Util.getPublicParams(this);
			// The appId string is sent as a long, falling back to 0 when it cannot be parsed.
			params1.put("appId", CommonUtils.getStringToLong(appId, 0));
			params1.put("resultVersion",System.currentTimeMillis());
			params1.put("includes","android");
			mPresenter.appDetailsNoPeriphery(params1);
		}
	}

	/**
	 * Every handler is wrapped in throttleFirst, so taps repeated within the window after the
	 * first one are dropped.
	 */
	@SuppressLint("CheckResult")
	private void onClick() {
		RxView.clicks(mCommentAppItem).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(unit -> {
			Intent intent = new Intent(this, BmAppDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("appId", appId);
			intent.putExtras(bundle);
			startActivity(intent);
		});
		RxView.clicks(commentDetailAddImg).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(unit -> {
			// Opens the picker with the current selection only when both storage permissions are
			// held; otherwise asks for them with request code 112.
			if (EasyPermissions.a(CommentDetailActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
				List<String> photoPathList = getCheckedPhotoPathList();
				// Stops at 9 selected images, matching the maximum given to the picker in
				// initView.
				if (photoPathList != null && photoPathList.size() == 9) {
					BMToast.show(CommentDetailActivity.this, "已选了9张图片");
					return;
				}
				PhotoPickUtils.startPick(CommentDetailActivity.this, (ArrayList<String>) photoPathList);
			} else {
				EasyPermissions.a(CommentDetailActivity.this, ChannelUtils.getAppName(CommentDetailActivity.this) + "申请存储权限", 112,
						new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
			}
		});
		// Sending a reply requires a logged-in user and a network connection, and the reply needs
		// text or images.
		RxView.clicks(commentDetailCommit).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS).subscribe(unit -> {
			if (!SystemUserCache.getSystemUserCache().loginStatus) {
				BMToast.show(this,getString(com.torvenix.pellanix.help.R.string.not_logged_in));
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			// 判断网络是否已连接
			if (!ConnectionUtil.isConn(this)) {
				BMToast.show(this, getString(com.torvenix.pellanix.help.R.string.network_connected_timeout));
				return;
			}
			pathList = getCheckedPhotoPathList();
			// Only spaces are stripped for this check; example: "   " with no images falls through
			// to the comment_content_null toast.
			if (!TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", "")) || (pathList != null && pathList.size() != 0)) {
				String content = commentDetailContent.getText().toString();
				// The text is normalized by the two StringUtils helpers before the numeric check
				// and before it is sent.
				content = StringUtils.replaceLineBlanks(content);
				content = StringUtils.stringTokenizer(content);
				// Digit-only text is rejected only when some text was typed, so images with an
				// empty text box pass.
				if (!TextUtils.isEmpty(commentDetailContent.getText().toString().replace(" ", "")) && StringUtils.isNumeric(content)) {
					BMToast.show(this, "评论不能为纯数字");
					return;
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (!ObjectUtils.isEmpty(imm)){
					imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
				}
				// With images, only the upload starts here, beginning at the first path with index
				// 0; the reply itself is sent later from uploadImg.
				if (pathList != null && pathList.size() > 0) {//图片上传
					showProgressDialog(getString(com.torvenix.pellanix.help.R.string.bm_detail_comment_uploadImge));
					mPostPresenter.uploadImg(pathList, pathList.get(0), 0, new FileUploadBean());
				} else {//纯文本
					// Normalization can leave nothing (for example only line breaks), which the
					// earlier space-only check does not catch.
					if (TextUtils.isEmpty(content.trim())) {
						BMToast.show(this, com.torvenix.pellanix.help.R.string.comment_content_null);
						return;
					}
					refreshCommentEvent.content = content;
					showProgressDialog(getString(com.torvenix.pellanix.help.R.string.sending));
					Map<String, Object> params = MD5Util.getPublicParams(this);
					// A tapped reply's parentId and author take priority; otherwise the reply goes
					// to the top comment and its author.
					if (commentId != 0) {
						params.put("commentId", commentId);
					} else {
						params.put("commentId", bmCommentId);
					}
					if (targetUserId != 0) {
						params.put("targetUserId", targetUserId);
					} else {
						params.put("targetUserId", bmTargetUserId);
					}
					params.put("content", content);
					if (isThematic) {//专题评论
						mPresenter.addSpecialReply(params);
					} else {//游戏评论
						mPresenter.addAppReply(params);
					}
				}
			} else {
				BMToast.show(this,getString(com.torvenix.pellanix.help.R.string.comment_content_null));
			}
		});
		// The animation plays before the request; the like count and icon change only when
		// praiseSuccess is called.
		RxView.clicks(mCommentStartImgIv).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
			mCommentStartIv.showAnim();
			Map<String,Object> params = MD5Util.getPublicParams(this);
			params.put("id",id);
			if (isThematic) {//专题列表
				mPresenter.specialPraise(params,true);
			} else {//应用列表
				mPresenter.appPraise(params,true);
			}
		});

		// Tapping the reply icon resets the target to the top comment and restores the default
		// hint.
		RxView.clicks(mCommentReplyImg).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
			commentId = 0;
			targetUserId = 0;
			refreshCommentEvent.replayUserName = "";
			commentDetailContent.setHint(getString(com.torvenix.pellanix.help.R.string.saywhatwithme));
		});
		// Tapping the comment text also resets the target to the top comment.
		RxView.clicks(mCommentContent).throttleFirst(2,TimeUnit.SECONDS).subscribe(unit -> {
			commentId = 0;
			targetUserId = 0;
			refreshCommentEvent.replayUserName = "";
			commentDetailContent.setHint(getString(com.torvenix.pellanix.help.R.string.saywhatwithme));
		});
		RxView.clicks(mSpecailName).throttleFirst(AtConstants.COMMON_TWO,TimeUnit.SECONDS).subscribe(unit -> finish());
		// Reporting the top comment needs login and reads mCommentReplyInfo, which is set only
		// once a first page has been shown.
		RxView.clicks(mCommentReport).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
			if (!SystemUserCache.getSystemUserCache().loginStatus) {
				BMToast.show(this,getString(com.torvenix.pellanix.help.R.string.not_logged_in));
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			startActivity(new Intent(this, CommentReportActivity.class).putExtra("commentId", mCommentReplyInfo.getId()));
		});
	}

	/**
	 * Returns the picker's current selection, which may be null, so callers check it.
	 */
	private List<String> getCheckedPhotoPathList() {
		return commentDetailPhotoPicker.getPhotos();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the picker take in the photos chosen in PhotoPickUtils.
		commentDetailPhotoPicker.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called once the images are uploaded, with their uploaded URLs; the text here is only
	 * trimmed, not passed through the StringUtils normalization used by the text-only path.
	 */
	@Override
	public void uploadImg(List<String> filePathList) {
		String content = commentDetailContent.getText().toString().trim();
		refreshCommentEvent.content = content;
		Map<String, Object> params = MD5Util.getPublicParams(this);
		if (commentId != 0) {
			params.put("commentId", commentId);
		} else {
			params.put("commentId",bmCommentId);
		}
		if (targetUserId != 0) {
			params.put("targetUserId", targetUserId);
		} else {
			params.put("targetUserId",bmTargetUserId);
		}
		params.put("content", content);
		if (filePathList != null && filePathList.size() > 0) {
			// Each file becomes an indexed pair of keys; example: two URLs give
			// commentFileList[0].type=1, commentFileList[0].url, commentFileList[1].type=1 and
			// commentFileList[1].url.
			for (int i = 0; i < filePathList.size(); i++) {
				params.put("commentFileList[" + i + "].type", 1);
				params.put("commentFileList[" + i + "].url", filePathList.get(i));
			}
		}
		if (isThematic) {//专题评论
			mPresenter.addSpecialReply(params);
		} else {//游戏评论
			mPresenter.addAppReply(params);
		}
	}

	@Override
	public void onUploadImgFailure() {
		// The toast and dialog dismissal are posted to the UI thread so this callback can be
		// invoked from any thread.
		runOnUiThread(() -> {
			BMToast.show(CommentDetailActivity.this, "图片上传错误，请重新申请");
			dismissProgressDialog();
		});
	}

	@Override
	public <T> AutoDisposeConverter<T> bindAutoDispose() {
		// Streams bound through this converter are disposed when the activity reaches ON_DESTROY.
		return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
	}

	/**
	 * Tapping a reply row makes it the reply target (its parentId and author), forces the keyboard
	 * open and shows the author's name in the hint.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		CommentReplyListInfo commentReplyKistInfo = (CommentReplyListInfo) adapter.getData().get(position);
		commentId = commentReplyKistInfo.getParentId();
		targetUserId = commentReplyKistInfo.getUserId();
		refreshCommentEvent.replayUserName = commentReplyKistInfo.getReplayUserName();
		commentDetailContent.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if(!ObjectUtils.isEmpty(imm)) {
			imm.showSoftInput(commentDetailContent, InputMethodManager.SHOW_FORCED);
		}
		commentDetailContent.setHint("对 " + commentReplyKistInfo.getUserInfo().getUserName() + " 回复：");
	}

	/**
	 * The reply icon acts like a row tap; the report icon needs login and reports that reply's own
	 * id.
	 */
	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		CommentReplyListInfo commentReplyKistInfo = (CommentReplyListInfo) adapter.getData().get(position);
		//回复
		if (view.getId() == com.torvenix.pellanix.help.R.id.comment_detail_item_reply_img ) {
			commentId = commentReplyKistInfo.getParentId();
			targetUserId = commentReplyKistInfo.getUserId();
			refreshCommentEvent.replayUserName = commentReplyKistInfo.getReplayUserName();
			commentDetailContent.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (!ObjectUtils.isEmpty(imm)) {
				imm.showSoftInput(commentDetailContent, InputMethodManager.SHOW_FORCED);
			}
			commentDetailContent.setHint("对 " + commentReplyKistInfo.getUserInfo().getUserName() + " 回复：");
		} else if (view.getId() == com.torvenix.pellanix.help.R.id.comment_item_report) {//举报
			if (!SystemUserCache.getSystemUserCache().loginStatus) {
				BMToast.show(this,getString(com.torvenix.pellanix.help.R.string.not_logged_in));
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}
			startActivity(new Intent(this, CommentReportActivity.class).putExtra("commentId", commentReplyKistInfo.getId()));
		}
	}

	@Override
	public void setPresenter(CommentDetailContract.Presenter presenter) {
		// Replaces the presenter built in initView; checkNotNull rejects a null presenter.
		mPresenter = CheckUtils.checkNotNull(presenter);
	}

	@Override
	public void showErrorView(String type) {
		// Returns early when checkContext reports true, so no view is inflated for this activity.
		if (BmGlideUtils.checkContext(this)) {
			return;
		}
		if (mRecyclerView != null) {
			// That exact message shows the no-data page; any other type shows the load-failure
			// page, whose retry button reloads from page 1.
			if (!TextUtils.isEmpty(type) && TextUtils.equals("该评论已消失",type)) {
				View view = getLayoutInflater().inflate(com.torvenix.forum.R.layout.view_default_page_comemnt_no_data,(ViewGroup) mRecyclerView.getParent(),false);
				setEmptyView(view);
			} else {
				View view = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure,(ViewGroup) mRecyclerView.getParent(),false);
				setEmptyView(view);
				TextView id_tv_defaultPage_loadFailure_reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
				id_tv_defaultPage_loadFailure_reTry.setOnClickListener(view1 -> refresh());
			}
		}
	}

	@Override
	public void showNetWorkError() {
		//网络错误后可以再次进行加载
		if (mRecyclerView != null) {
			View view = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
			setEmptyView(view);
			TextView id_tv_defaultPage_loadFailure_reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
			id_tv_defaultPage_loadFailure_reTry.setOnClickListener(view1 -> refresh());
		}
	}

	@Override
	public void loadMoreFail() {
		// Marks the failure so the next loadMore repeats the same page.
		isLoadMoreFail = true;
		if (mAdapter != null){
			mAdapter.getLoadMoreModule().loadMoreFail();
		}
	}

	@Override
	public void loadMoreEnd() {
		// No more pages; the failure mark is cleared so a later loadMore would advance normally.
		isLoadMoreFail = false;
		if (mAdapter != null) {
			mAdapter.getLoadMoreModule().loadMoreEnd();
		}
	}

	/**
	 * Any empty or error page hides the sort toggle and clears the replies already shown before
	 * showing the given view.
	 */
	private void setEmptyView(View view){
		actionBar.getRightTitle().setVisibility(View.GONE);
		if (mAdapter != null){
			mAdapter.getData().clear();
			mAdapter.notifyDataSetChanged();
			mAdapter.setEmptyView(view);
			mAdapter.getLoadMoreModule().setEnableLoadMore(true);
		}
	}

	@SuppressLint({"CheckResult", "SetTextI18n"})
	@Override
	public void appDetailsNoPeriphery(AppInfoEntity app, String code) {
		// Fills the app card only when details come back; a null result with the specific code
		// shows the off-shelf page instead.
		if (!ObjectUtils.isEmpty(app)) {
			if (!ObjectUtils.isEmpty(app.getApp())){
				mCommentAppItem.setVisibility(View.VISIBLE);
				actionBar.setMiddleTitle(TextUtils.isEmpty(app.getApp().getName()) ? getString(com.torvenix.pellanix.help.R.string.comment_detail) : app.getApp().getName(), com.torvenix.braroria.R.color.black_000000);
				BmImageLoader.displayImage(this, app.getApp().getIcon(),mAppIcon);
				mCommentAppName.setText(app.getApp().getName());
				// With an Android package the button downloads through BuildAppInfoBiz; without
				// one it shows status 4 and opens the H5 download URL when there is one.
				if (!ObjectUtils.isEmpty(app.getAndroidPackage())) {
					mCommentAppSize.setText(app.getAndroidPackage().getSizeStr());
					final AppInfo appinfo = BuildAppInfoBiz.initAppInfo(app.getAndroidPackage(), app.getApp().getName(), app.getApp().getIcon(), app.getApp().getStartMode());
					RxView.clicks(mCommentAppDown).throttleFirst(1,TimeUnit.SECONDS).subscribe(unit -> BuildAppInfoBiz.startDownload(this,appinfo, mCommentAppDown,app.getJumpUrl()));
					// An app found by either install check is shown with status 2 on the button.
					if (AppUtil.isInstalled(this, appinfo.getApppackagename()) || MODInstalledAppUtils.isAppInstalled(appinfo.getApppackagename())) {
						appinfo.setAppstatus(2);
					}
					mCommentAppDown.setText(appinfo);
				} else {
					AppInfo appInfo = new AppInfo();
					appInfo.setAppstatus(4);
					mCommentAppDown.setText(appInfo);
					RxView.clicks(mCommentAppDown).throttleFirst(1,TimeUnit.SECONDS).subscribe(unit -> {
						if (!ObjectUtils.isEmpty(app.getAppPackageH5()) && !TextUtils.isEmpty(app.getAppPackageH5().getDownloadUrl())){
							PageJumpUtil.goToPlayingWebView(this,app.getAppPackageH5().getDownloadUrl(), app.getApp().getId(), "");
						}
					});
				}
			}
			// Example: 25000 downloads gives 25000 / 10000 = 2 by integer division, so "2万人在玩";
			// 9999 gives "9999人在玩"; 0 or a missing count hides the text.
			int downNum = 0;
			if (!ObjectUtils.isEmpty(app.getAppCount())){
				downNum = app.getAppCount().getDownloadNum();
			}
			if (downNum > 0){
				if (downNum >= 10000){
					mCommentAppPeople.setText(downNum / 10000 + "万人在玩");
				}else{
					mCommentAppPeople.setText(downNum + "人在玩");
				}
				mCommentAppPeople.setVisibility(View.VISIBLE);
			}else{
				mCommentAppPeople.setVisibility(View.GONE);
			}
		} else if (!TextUtils.isEmpty(code) && TextUtils.equals("20401010", code)) {
			flag = true;
			View view = LayoutInflater.from(this).inflate(com.torvenix.forum.R.layout.loadsir_layout_off_shelf,(ViewGroup) mRecyclerView.getParent(),false);
			setEmptyView(view);
		}
	}

	/**
	 * Does nothing once flag is set. isRefrender true rebuilds the header and replaces the list,
	 * false appends a page, and an empty reply list changes neither.
	 */
	@Override
	public void replyList(boolean isRefrender,CommentReplyInfo info) {
		if (!flag){
			isLoadMoreFail = false;
			mRefreshLayout.finishRefresh(true);
			if (null == mAdapter) {
				return;
			}
			// The default reply target and the praise id are refreshed from every response,
			// including load-more pages.
			bmTargetUserId = info.getUserId();
			id = info.getId();

			if (isRefrender) {
				setCommentData(info);
				if (info.getReplyList() != null && info.getReplyList().size() > 0) {
					mAdapter.getUserId(info.getUserId());
					mAdapter.setNewInstance(info.getReplyList());
				}
			} else {
				if (info.getReplyList() != null && info.getReplyList().size() > 0) {
					mAdapter.getUserId(info.getUserId());
					mAdapter.addData(info.getReplyList());
				}
			}

			int size = info.getReplyList() == null ? 0 : info.getReplyList().size();
			// Only a first page with fewer than 10 replies ends loading; example: 7 replies ends
			// it, while any appended page marks the load as complete.
			if (isRefrender && size < pageSize) {
				mAdapter.getLoadMoreModule().loadMoreEnd(true);
			} else {
				mAdapter.getLoadMoreModule().loadMoreComplete();
			}
			// The reply bar stays hidden until the first successful response.
			commentDetailSend.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("SetTextI18n")
	private void  setCommentData(CommentReplyInfo info){
		mCommentReplyInfo = info;
		if (!TextUtils.isEmpty(mTitle) && isThematic) {
			mLinearSpecial.setVisibility(View.VISIBLE);
			mSpecailName.setText(mTitle);
		}
		if (!ObjectUtils.isEmpty(info.getUserInfo())){
			if(!TextUtils.isEmpty(info.getUserInfo().getHeadUrl())){
				BmImageLoader.displayCircleImage(this,info.getUserInfo().getHeadUrl(),mUserIcon,com.torvenix.braroria.R.drawable.weidenglu_touxiang);
			}else{
				BmImageLoader.displayCircleHeadPortrait(this,String.valueOf(0),mUserIcon);
			}
			if (!TextUtils.isEmpty(info.getUserInfo().getUserName())) {
				// Names over 13 characters are cut to their first 12 plus "···"; example: a
				// 14-character name shows 12 characters; a 13-character name is shown whole.
				if (info.getUserInfo().getUserName().length() > 13){
					mUserName.setText(info.getUserInfo().getUserName().substring(0,12) + "···");
				}else{
					mUserName.setText(info.getUserInfo().getUserName());
				}
				refreshCommentEvent.userName = info.getUserInfo().getUserName();
			}
		}
		// The marker is only ever made visible here, never hidden again.
		if (info.getWhetherBiu() == biu) {//是否biu我
			mCommentBiu.setVisibility(View.VISIBLE);
		}
		// Tags 1 and 2 differ only in the reward badge's background and text color; tag 1 without
		// a reward shows mCommentShen, and tag 2 without a reward leaves both views unchanged.
		if (info.getTag() == 1){
			if (!ObjectUtils.isEmpty(info.getCommentReward()) && info.getCommentReward().getAmount() > 0){//有打赏金额
				mCommentShen.setVisibility(View.GONE);
				mRewardNumber.setText(info.getCommentReward().getAmount() + "八门豆");
				mRewardNumber.setBackground(getResources().getDrawable(com.torvenix.pellanix.help.R.drawable.shen_bmb));
				mRewardNumber.setTextColor(getResources().getColor(com.torvenix.forum.R.color.dl_red));
				mRewardNumber.setVisibility(View.VISIBLE);
			}else{
				mCommentShen.setVisibility(View.VISIBLE);
				mRewardNumber.setVisibility(View.GONE);
			}
		}else if (info.getTag() == 2){
			if (!ObjectUtils.isEmpty(info.getCommentReward()) && info.getCommentReward().getAmount() > 0){//有打赏金额
				mCommentShen.setVisibility(View.GONE);
				mRewardNumber.setText(info.getCommentReward().getAmount() + "八门豆");
				mRewardNumber.setBackground(getResources().getDrawable(com.torvenix.pellanix.help.R.drawable.essence_review));
				mRewardNumber.setTextColor(getResources().getColor(com.torvenix.pellanix.help.R.color.color_FF9800));
				mRewardNumber.setVisibility(View.VISIBLE);
			}
		}else{
			mCommentShen.setVisibility(View.GONE);
			mRewardNumber.setVisibility(View.GONE);
		}
		mCommentContent.setText(info.getContent());
		// Each attached file is shown as a 100 by 100 thumbnail in the grid.
		if (!ObjectUtils.isEmpty(info.getCommentFileList()) && info.getCommentFileList().size() > 0){
			List<AssImageInfo> imgList = new ArrayList<>();
			for (int i = 0; i < info.getCommentFileList().size(); i++) {
				AssImageInfo mAssImageInfo = new AssImageInfo();
				mAssImageInfo.setThumbnailUrl(info.getCommentFileList().get(i).getUrl());
				mAssImageInfo.setImageViewWidth(100);
				mAssImageInfo.setImageViewHeight(100);
				imgList.add(mAssImageInfo);
			}
			mCommentImgs.setAdapter(new CommentImageAdapter(this, imgList));
		}

		Date videoData = new Date();
		// createTime is treated as epoch milliseconds.
		videoData.setTime(info.getCreateTime());
		mCommentTime.setText(DateUtils.getTimeNewFormatText(videoData));

		// The ShineButton only animates; taps go through mCommentStartImgIv, which is disabled
		// here once the comment has been liked.
		mCommentStartIv.setClickable(false);
		if (info.getPraise() > 0) {//点赞了
			mCommentStartIv.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
			mCommentStartImgIv.setClickable(false);
			mCommentStartImgIv.setOnClickListener(null);
		} else {
			mCommentStartIv.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_uncheck);
			mCommentStartImgIv.setClickable(true);
		}

		if (!ObjectUtils.isEmpty(info.getCommentCount())){
			mCommentStar.setText(String.valueOf(info.getCommentCount().getPraiseCount()));
		}
		if (!TextUtils.isEmpty(info.getOfficeReplyContent())) {//官方回复
			mDivider.setVisibility(View.VISIBLE);
			mCommentOfficialReplyLogo.setVisibility(View.VISIBLE);
			mCommentOfficialReply.setVisibility(View.VISIBLE);
			mCommentOfficialReplyContent.setText(Html.fromHtml(info.getOfficeReplyContent()));
		} else {
			mDivider.setVisibility(View.GONE);
			mCommentOfficialReplyLogo.setVisibility(View.GONE);
			mCommentOfficialReply.setVisibility(View.GONE);
		}
		// The report button is hidden on the user's own comment.
		if (SystemUserCache.getSystemUserCache().id == info.getUserId()) {
			mCommentReport.setVisibility(View.GONE);
		} else {
			mCommentReport.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void replySuccess() {
		dismissProgressDialog();
		// Both commentId and targetUserId are cleared, so the next reply goes to the top comment
		// until another target is chosen.
		commentId = 0;
		targetUserId = 0;
		commentDetailContent.setText("");
		commentDetailContent.setHint(getString(com.torvenix.pellanix.help.R.string.saywhatwithme));
		commentDetailPhotoPicker.showPics(new ArrayList<>());
		mIsEvt = true;
		// Counts the replies posted during this session.
		refreshCommentEvent.addCommentSize++;
		refresh();
		EventBus.getDefault().post(new ReplySuccessEvent());
		BMToast.show(this,com.torvenix.pellanix.help.R.string.reply_success);
	}

	@Override
	public void addSuccess() {

	}

	@Override
	public void addFail(String info) {

	}

	/**
	 * Only type true is handled; it shows the cached praise count plus one rather than reloading
	 * the comment.
	 */
	@Override
	public void praiseSuccess(boolean type) {
		if (type) {
			if (!ObjectUtils.isEmpty(mCommentReplyInfo.getCommentCount())) {
				mCommentStar.setText(String.valueOf(mCommentReplyInfo.getCommentCount().getPraiseCount() + 1));
			}
			mCommentStartIv.setCancel();
			mCommentStartIv.setImageResource(com.torvenix.forum.R.drawable.ic_thumb_checked);
			mCommentStartImgIv.setClickable(false);
			EventBus.getDefault().post(new ReplySuccessEvent());
			mIsEvt = true;
			refreshCommentEvent.isHostStar = true;
		}
	}

	@Override
	public void replyFail(String info) {
		dismissProgressDialog();
		if (!TextUtils.isEmpty(info)) {
			// This exact message opens a two-button dialog; BindTelActivity starts only when the
			// dialog helper reports button value 3. Any other non-empty message is shown as a
			// toast.
			if (TextUtils.equals("请先去绑定手机号码",info)) {
				BMDialogUtils.getDialogTwoBtn(this,
						"发表评论需要绑定手机号，是否立即绑定?",
						"取消",
						"立即绑定",
						(dialog, which) -> {
							if (which == 3) {
								startActivity(new Intent(this, BindTelActivity.class));
							}
						}).show();
			} else {
				BMToast.show(this,info);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	@Override
	public String getClassName() {
		return getString(com.torvenix.forum.R.string.bm_game_comment_details_page);
	}
}
