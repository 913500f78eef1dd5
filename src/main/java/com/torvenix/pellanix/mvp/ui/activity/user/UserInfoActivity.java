/*
 * Shows the signed-in user's profile, read from the SystemUserCache singleton and redrawn by
 * initUserInfoItem on every onResume, and routes each edit to where it is made. Username,
 * nickname, sex, phone and password open UpdateUserInfoActivity with a fragment_flag and a request
 * code. Birthday uses an inline date picker, and the avatar uses a dialog offering either the
 * default icons fetched at start-up or an image picker whose file is uploaded. WeChat binding is a
 * chain of callbacks: authorization, then a WXLoginEvent carrying the code, then configuration,
 * then userAuthentication, then success(). EventBus registration in initView is paired with
 * unregistration in onDestroy, and presenter results return through the View interface methods.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.utils.AtUserCache;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.entity.WXLoginEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.forum.matisse.Matisse;
import com.pellanix.forum.matisse.MimeType;
import com.pellanix.forum.matisse.engine.impl.GlideEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;
import com.torvenix.pellanix.mvp.contract.UserInfoContract;
import com.torvenix.pellanix.mvp.presenter.AccountAndSafePresenter;
import com.torvenix.pellanix.mvp.presenter.UserInfoPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.task.TaskCurrency;
import com.torvenix.pellanix.mvp.ui.dialog.CustomAvatarDialog;
import com.torvenix.pellanix.mvp.ui.dialog.HeadIconSelectorDialog;
import com.torvenix.pellanix.util.ConnectionUtil;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.OneKeyLoginUtil;
import com.torvenix.pellanix.widget.TimerPicker.TimePickerView;
import com.torvenix.pellanix.widget.UserInfoItem;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class UserInfoActivity extends SyvimexActivity implements AccountAndSafeContract.View, UserInfoContract.View {
    /**
     * Request codes for startActivityForResult. onActivityResult handles only CHOOSE_PICTURE,
     * UPDATE_USERNAME_CODE and UPDATE_AUTHENTICATION_CODE; the other screens' changes show up
     * because onResume redraws everything from the cache.
     */
    public static final int UPDATE_NICKNAME_CODE = 1003;
    public static final int UPDATE_SEX_CODE = 1001;
    public static final int UPDATE_USERNAME_CODE = 1002;
    private static final int UPDATE_TEL_CODE = 1004;
    /**
     * 设置密码成功后更新
     */
    private static final int UPDATE_PASSWORD_CODE = 1005;
    //实名认证返回码
    private static final int UPDATE_AUTHENTICATION_CODE=1006;
    /**
     * Request code for the image picker. It is 0, so it cannot clash with the 100x codes in the
     * onActivityResult switch.
     */
    protected static final int CHOOSE_PICTURE = 0;
    @BindView(R.id.id_bab_activity_userInfo_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_uit_activity_userInfo_updateUsername)
    UserInfoItem updateUsernameItem;
    @BindView(R.id.id_uit_activity_userInfo_updateNickname)
    UserInfoItem updateNicknameItem;
    @BindView(R.id.id_uit_activity_userInfo_updateSex)
    UserInfoItem updateSexItem;
    @BindView(R.id.id_uit_activity_userInfo_updateBirthday)
    UserInfoItem updateBirthdayItem;
    @BindView(R.id.id_iv_activity_userInfo_headIcon)
    ImageView headIconIv;
    @BindView(R.id.id_ll_activity_userInfo_userInfoContainer)
    LinearLayout userInfoContainer;
    @BindView(R.id.id_tv_activity_setting_logout)
    LinearLayout logoutBtn;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.relative_user_phone)
    RelativeLayout relativeUserPhone;
    @BindView(R.id.tv_weChat_status)
    TextView tvWeChatStatus;
    @BindView(R.id.relative_weChat)
    RelativeLayout relativeWeChat;
    @BindView(R.id.tv_authentication_status)
    TextView tvAuthenticationStatus;
    @BindView(R.id.relative_change_password)
    RelativeLayout relativeChangePassword;
    @BindView(R.id.account_safe_point)
    ImageView accountSafePoint;
    @BindView(R.id.relative_authentication)
    RelativeLayout relativeAuthentication;

    /**
     * Snapshot of the user cache, replaced in onResume and again before an upload. updateUserInfo
     * falls back to its birthday when no new date was picked.
     */
    private SystemUserCache cache;
    private UMShareAPI mShareAPI;
    private CustomAvatarDialog dialog;
    /**
     * Profile-field and avatar requests go through presenter, while the WeChat configuration and
     * authentication calls go through mPresenter. Both report back to this activity as their view.
     */
    private UserInfoContract.Presenter presenter;
    /**
     * 头像默认图标列表
     */
    private List<DefaultHeadInfo> mHeadInfo;
    /**
     * Written only by the date picker callback, so updateUserInfo treats a non-empty value as a
     * picked birthday.
     */
    private String birthdayTime;
    private AccountAndSafeContract.Presenter mPresenter;

    @Override
    public void initView() {
        // onEvent is a sticky subscriber, so a LoginComplete posted earlier is delivered as soon
        // as this registration happens.
        EventBus.getDefault().register(this);
        initActionBar();
        mShareAPI = UMShareAPI.get(this);
        presenter = new UserInfoPresenter(this);
        mPresenter = new AccountAndSafePresenter(this, this);
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        // The default avatar list is requested up front so that mHeadInfo can be filled before the
        // user opens the selector dialog.
        presenter.getDefaultAvatars(publicParams);
        // The no-argument onClick wires the throttled click streams; it is separate from the
        // annotated onClick(View).
        onClick();
    }

    /**
     * Called from onResume, after a successful upload and after login completes. Each check
     * therefore sets both outcomes (visible/gone, clickable true/false, one of two labels), so
     * repeated calls leave the views matching the current cache.
     */
    private void initUserInfoItem() {
        // The dot on the account-safety row shows only while no phone number is stored.
        if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
            accountSafePoint.setVisibility(View.VISIBLE);
        } else {
            accountSafePoint.setVisibility(View.GONE);
        }
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        /*updUsername 为 2 时不可修改用户名*/
        if (systemUserCache.updUsername == 2) {
            updateUsernameItem.hideGo();
        }
        updateUsernameItem.setItem(getString(R.string.username), systemUserCache.userName);
        updateNicknameItem.setItem(getString(R.string.nickname), systemUserCache.nikeName);
        // 性别（0：女 1：男）
        if ("1".equals(systemUserCache.sex)) {
            updateSexItem.setItem(getString(R.string.sex), getString(R.string.male));
        } else if ("0".equals(systemUserCache.sex)) {
            updateSexItem.setItem(getString(R.string.sex), getString(R.string.female));
        } else {
            // Any sex value other than "1" or "0", including null, shows an empty value; calling
            // equals on the literal avoids a null dereference.
            updateSexItem.setItem(getString(R.string.sex), "");
        }
        updateBirthdayItem.setItem(getString(R.string.birthday), systemUserCache.birthday);

        // A non-empty headUrl (uploaded or chosen avatar) wins and uses the round placeholder;
        // otherwise headPortrait is shown.
        if (!TextUtils.isEmpty(systemUserCache.headUrl)) {
            BmImageLoader.displayRoundImage(this, systemUserCache.headUrl, headIconIv, com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        } else {
            BmImageLoader.displayHeadPortrait(this, systemUserCache.headPortrait, headIconIv);
        }

        if (systemUserCache.loginStatus) {
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            logoutBtn.setVisibility(View.GONE);
        }
        // setOnClickListener makes a view clickable again, so disabling these rows only holds when
        // it runs after onClick() has attached the click streams.
        if(1 == SystemUserCache.getCommonRealNameStatus()) {
            relativeAuthentication.setClickable(false);
            tvAuthenticationStatus.setText("已认证");
        }else {
            relativeAuthentication.setClickable(true);
            tvAuthenticationStatus.setText("未认证");
        }
        // The stored phone number is shown masked by hideTel.
        tvUserPhone.setText(StringUtils.hideTel(systemUserCache.tel));
        // wechatStatus 1 means bound; the row is then disabled so binding cannot be started twice.
        if (systemUserCache.wechatStatus == 1) {
            relativeWeChat.setClickable(false);
            tvWeChatStatus.setText("已绑定");
        } else {
            relativeWeChat.setClickable(true);
            tvWeChatStatus.setText("未绑定");
        }
    }


    /**
     * Reloading the cache on each return makes edits made in UpdateUserInfoActivity,
     * BindTelActivity or the login flow visible without handling their results.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cache = SystemUserCache.getSystemUserCache();
        initUserInfoItem();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public String getClassName() {
        return this.getString(R.string.user_info);
    }

    private void initActionBar() {
        // Colours are passed as hex strings, and the back button just finishes the activity.
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.user_info, "#000000");
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * Each case first logs an analytics event. The fragment_flag value (4 username, 5 nickname, 6
     * sex) selects the page that UpdateUserInfoActivity opens.
     */
    @OnClick(
            {
                    R.id.id_uit_activity_userInfo_updateUsername,
                    R.id.id_uit_activity_userInfo_updateNickname,
                    R.id.id_uit_activity_userInfo_updateSex,
                    R.id.id_uit_activity_userInfo_updateBirthday,
                    R.id.id_ll_activity_userInfo_userInfoContainer,
                    R.id.id_tv_activity_setting_logout
            })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_uit_activity_userInfo_updateUsername:
                TCAgent.onEvent(this, "我的-头像", "用户名");
                //updUsername 为 2 时不可修改用户名
                if (SystemUserCache.getSystemUserCache().updUsername == 2) {
                    // This check repeats the one in initUserInfoItem at tap time, so the arrow
                    // being hidden and the tap being ignored both follow updUsername.
                    break;
                }
                Intent intentUsername = new Intent(this, UpdateUserInfoActivity.class);
                intentUsername.putExtra("fragment_flag", 4);
                startActivityForResult(intentUsername, UPDATE_USERNAME_CODE);
                break;

            case R.id.id_uit_activity_userInfo_updateNickname:
                TCAgent.onEvent(this, "我的-头像", "昵称");
                Intent intentNickname = new Intent(this, UpdateUserInfoActivity.class);
                intentNickname.putExtra("fragment_flag", 5);
                startActivityForResult(intentNickname, UPDATE_NICKNAME_CODE);
                break;

            case R.id.id_uit_activity_userInfo_updateSex:
                TCAgent.onEvent(this, "我的-头像", "性别");
                Intent intentSex = new Intent(this, UpdateUserInfoActivity.class);
                intentSex.putExtra("fragment_flag", 6);
                startActivityForResult(intentSex, UPDATE_SEX_CODE);
                break;

            case R.id.id_uit_activity_userInfo_updateBirthday:
                TCAgent.onEvent(this, "我的-头像", "生日");
                timerPicker();
                break;

            case R.id.id_ll_activity_userInfo_userInfoContainer:
                TCAgent.onEvent(this, "我的-头像", "头像");
                // A new dialog is built on each tap and kept in the field so that itemsOnClick can
                // dismiss it.
                dialog = new CustomAvatarDialog(this, itemsOnClick);
                dialog.show();
                break;
            case R.id.id_tv_activity_setting_logout:
                TCAgent.onEvent(this, "我的-设置", "切换账号");
                // Switching account opens the one-key login flow; on return, the sticky
                // LoginComplete and onResume redraw the fields.
                OneKeyLoginUtil.getInstance().openOneKeyActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * throttleFirst lets only the first tap in each one-second window through. For example, taps
     * at 0 ms and 400 ms open one screen, and a third tap at 1200 ms opens another. The returned
     * Disposables are not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    public void onClick() {
        RxView.clicks(relativeUserPhone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With a stored phone number, the change-phone page opens (flag 1); without
                    // one, BindTelActivity opens with no result expected.
                    if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                        Intent intent = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
                        intent.putExtra("fragment_flag", 1);
                        UserInfoActivity.this.startActivityForResult(intent, UPDATE_TEL_CODE);
                    } else {
                        Intent intent = new Intent(UserInfoActivity.this, BindTelActivity.class);
                        UserInfoActivity.this.startActivity(intent);
                    }
                });
        RxView.clicks(relativeChangePassword)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Flag 3 opens the password page; its result code is not handled, and the
                    // redraw comes from onResume.
                    Intent intent = new Intent(UserInfoActivity.this, UpdateUserInfoActivity.class);
                    intent.putExtra("fragment_flag", 3);
                    UserInfoActivity.this.startActivityForResult(intent, UPDATE_PASSWORD_CODE);
                });
        RxView.clicks(relativeWeChat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // getPlatformInfo starts WeChat authorization and reports to umAuthListener.
                    // The code that drives binding arrives separately in wxLoginEvent.
                    if (mShareAPI.isInstall(UserInfoActivity.this, SHARE_MEDIA.WEIXIN)) {
                        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                        mShareAPI.getPlatformInfo(UserInfoActivity.this, share_media, umAuthListener);
                    } else {
                        Toast.makeText(UserInfoActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                });
        RxView.clicks(relativeAuthentication)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // RealNameActivity gets a fixed module code and the cached real-name type; on
                    // return, UPDATE_AUTHENTICATION_CODE re-checks the cached status.
                    Intent intent = new Intent(UserInfoActivity.this, RealNameActivity.class);
                    intent.putExtra("moduleCode","common_real_name_type");
                    intent.putExtra("authentication_type", SystemUserCache.getCommonRealNameType());
                    UserInfoActivity.this.startActivityForResult(intent, UPDATE_AUTHENTICATION_CODE);
                });
    }

    /**
     * 选择默认头像dialog监听
     */
    private void showHeadIconSelectorDialog () {
        // This local dialog shadows the field, so itemsOnClick never dismisses it. The string
        // chosen is sent to modifyAvatar, and the result comes back through success(String).
        HeadIconSelectorDialog dialog = new HeadIconSelectorDialog(this, mHeadInfo);
        dialog.setOnSelectListener(s -> presenter.modifyAvatar(UserInfoActivity.this, s));
        dialog.show();
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Click handler for the avatar dialog; it reads the dialog field at click time, so it acts
        // on whichever dialog the last tap created.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 点击默认头像
                case R.id.select_default_dialog :
                    TCAgent.onEvent(UserInfoActivity.this, "我的-更改头像", "选择默认头像");
                    dialog.dismiss();
                    showHeadIconSelectorDialog();
                    break;
                //点击选择本地图片
                case R.id.upload_head_dialog :
                    TCAgent.onEvent(UserInfoActivity.this, "我的-更改头像", "上传头像");
                    dialog.dismiss();
                    // Both storage permissions must already be granted to open the picker.
                    // Otherwise they are requested with code 112 and the picker is not opened on
                    // this tap.
                    if (PermissionsUtils.getInstance().hasPermissions(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Picker set up for images only, one selection, camera capture through the
                        // package's ".MyFileProvider" authority, portrait only; its result returns
                        // under CHOOSE_PICTURE.
                        Matisse.from(UserInfoActivity.this)
                                .choose(MimeType.ofImage(), true)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MyFileProvider"))
                                .maxSelectable(1)
                                .gridExpectedSize(getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(CHOOSE_PICTURE);
                    } else {
                        PermissionsUtils.getInstance().requestPermissions(UserInfoActivity.this, ChannelUtils.getAppName(UserInfoActivity.this)
                                + "申请存储权限", 112, true, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                        );
                    }
                    break;
                // 取消
                case R.id.dialog_close:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }

        }

    };


    /**
     * Shows a year-month-day picker. On confirm, the date is formatted, stored in birthdayTime
     * before the request, and sent with field code 2; the progress dialog shown here is dismissed
     * in updateUserInfo. Example: 5 March 1990 becomes "1990-03-05".
     */
    private void timerPicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, view) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            birthdayTime = format.format(date);
            presenter.updateUserInfo(2, birthdayTime);
            showProgressDialog(resources.getString(R.string.loading));
        })
                .setSubmitColor(Color.parseColor("#0089FF"))
                .setCancelColor(Color.parseColor("#0089FF"))
                //只显示年月日
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .build();
        pvTime.show();

    }

    /**
     * Results not listed in the switch are ignored; the screen relies on onResume for them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This branch reads cache.id and cache.headUrl. cache is refreshed here because a
            // recreated activity can receive the result before onResume assigns it.
            case CHOOSE_PICTURE:
                //选择本地图片返回
                if ( data != null ) {
                    // Only the first path is used, which matches maxSelectable(1); a null or empty
                    // list uploads nothing.
                    List<String> strings = Matisse.obtainPathResult(data);
                    if (strings != null && strings.size() > 0) {
                        String filePath= strings.get(0);
                        cache = SystemUserCache.getSystemUserCache();
                        presenter.uploadImg(this, filePath, String.valueOf(cache.id), cache.headUrl, "1");
                    }
                }
                break;

            case UPDATE_USERNAME_CODE:
                // Only a non-empty "updateName" extra updates the row at once; the cache-driven
                // redraw in onResume covers the rest.
                if ( data != null && !TextUtils.isEmpty(data.getStringExtra("updateName")) ) {
                    String updateName = data.getStringExtra("updateName");
                    updateUsernameItem.setItem(getString(R.string.username), updateName);
                }
                break;
            case UPDATE_AUTHENTICATION_CODE:// 实名认证
                // The status is read back from the cache, not from the result intent; only status
                // 1 marks the row verified and writes 1 back.
                if(1 == SystemUserCache.getCommonRealNameStatus()) {
                    tvAuthenticationStatus.setText("已认证");
                    relativeAuthentication.setClickable(false);
                    SystemUserCache.putRealNameAuthentication(1);
                }
            default:
                break;
        }
    }


    /**
     * 修改用户信息
     */
    @Override
    public void updateUserInfo(SimpleSysUserEvent event) {
        // The progress dialog is dismissed for every status. Status 1 is success, 0 shows the
        // server message, and 2 or -1 show the generic network error.
        dismissProgressDialog();
        switch (event.status) {
            case 1:
                if (!TextUtils.isEmpty(birthdayTime)) {
                    // The "perfecting personal" task is reported only once both the sex and
                    // birthday flags are true. Both are then cleared so it is not reported twice;
                    // this class only ever clears TASK_SEX.
                    BmConstants.TASK_BIRTHDAY = true;
                    if (BmConstants.TASK_SEX && BmConstants.TASK_BIRTHDAY) {
                        BmConstants.TASK_SEX = false;
                        BmConstants.TASK_BIRTHDAY = false;
                        TaskCurrency.updateTaskState(this, "task_user_perfecting_personal");
                    }
                    // The cache is written before the row, so the next onResume redraw shows the
                    // same date.
                    SystemUserCache.putBirthday(birthdayTime);
                    updateBirthdayItem.setItem(getString(R.string.birthday), birthdayTime);
                } else {
                    updateBirthdayItem.setItem(getString(R.string.birthday), cache.birthday);
                }
                // UpdateInfo tells other subscribers to refresh their copy of the profile.
                EventBus.getDefault().post(new UpdateInfo());
                break;
            case 2:
            case -1:
                BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
                break;
            case 0:
                BMToast.show(this, event.msg);
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片回调
     */
    @Override
    public void uploadImg(FileUpload fileUpload) {
        // On success, both caches get the new URL before initUserInfoItem runs, because that
        // redraw reads headUrl from SystemUserCache; then the custom-avatar task is reported. On
        // failure, offline shows the generic network error, and otherwise the server message is
        // shown.
        if (fileUpload.isReqResult()){
            SystemUserCache.putHeadUrl(fileUpload.getFileUrl());
            AtUserCache.putHeadUrl(fileUpload.getFileUrl());
            initUserInfoItem();
            TaskCurrency.updateTaskState(this, "task_custom_user_avatar");
            EventBus.getDefault().post(new UpdateInfo());
        }else {
            if (!ConnectionUtil.isConn(UserInfoActivity.this)) {
                BMToast.show(UserInfoActivity.this,com.torvenix.basecommonres.R.string.network_err);
            } else {
                BMToast.show(this,fileUpload.getMsg());
            }
        }
    }

    /**
     *获取默认是头像列表
     */
    @Override
    public void getDefaultAvatars(List<DefaultHeadInfo> data) {
        // A null or empty response leaves mHeadInfo as it was, so the selector dialog keeps the
        // last non-empty list, or null if none arrived.
        if (!ObjectUtils.isEmpty(data)){
            mHeadInfo = data;
        }
    }

    /**
     * 选择默认头像
     */
    @Override
    public void success(String headUrl) {
        // Shows the URL passed back from modifyAvatar directly, with the same placeholder as
        // initUserInfoItem.
        BmImageLoader.displayRoundImage(this, headUrl, headIconIv, com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        EventBus.getDefault().post(new UpdateInfo());
        BMToast.show(this, getString(com.torvenix.forum.R.string.modify_success));
    }
    /**
     * onStart shows a cancelable progress dialog; every other callback dismisses it, and error and
     * cancel also show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showProgressDialog(UserInfoActivity.this.resources.getString(R.string.loading), true);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissProgressDialog();
            BMToast.show(UserInfoActivity.this, "绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissProgressDialog();
            BMToast.show(UserInfoActivity.this, "取消绑定");
        }
    };

    /**
     * 获取微信配置信息回调
     */
    @Override
    public void configuration(ConfigurationInformationInfo info) {
        // Second step of binding. It combines the code saved by wxLoginEvent with the state from
        // the fetched configuration, the user's token and the signed package name, then requests
        // authentication. Empty info stops the chain here.
        if (!ObjectUtils.isEmpty(info)){
            Map<String, Object> publicParams = MD5Util.getPublicParams(this);
            publicParams.put("code",code);
            publicParams.put("state",info.getState());
            publicParams.put("token", SystemUserCache.getSystemUserCache().token);
            publicParams.put("packageName", AppVersionUtil.getPackageNameWithSign(this));
            mPresenter.userAuthentication(publicParams);
        }
    }
    /**
     * 微信认证与绑定回调
     */
    @Override
    public void success() {
        // Last step of binding. Writing wechatStatus 1 to the cache keeps the row bound and
        // disabled on later redraws, and a separate ACache entry records "1" under
        // "isAuthentication".
        tvWeChatStatus.setText("已绑定");
        relativeWeChat.setClickable(false);
        SystemUserCache.putWeChatStatus(1);
        //认证成功后对其缓存
        ACache.get(this).put("isAuthentication", String.valueOf(1));
        BMToast.show(this, "微信认证成功~");
    }

    /**
     * Last authorization code received; used to drop repeated events carrying the same code and
     * read later by configuration.
     */
    private String code;
    /**
     * 微信授权成功后
     */
    @Subscribe
    public void wxLoginEvent(WXLoginEvent wxLoginEvent){
        // First step after WeChat authorization. An event whose code equals the saved one is
        // ignored, a missing code shows a failure toast, and a new code is saved before the
        // "wechat" configuration is requested.
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(wxLoginEvent) && !TextUtils.isEmpty(wxLoginEvent.getCode())){
            if (!TextUtils.isEmpty(code)){
                if (TextUtils.equals(code,wxLoginEvent.getCode())){
                    return;
                }
            }
            code = wxLoginEvent.getCode();
            Map<String, Object> publicParams = MD5Util.getPublicParams(this);
            publicParams.put("packageName",AppVersionUtil.getPackageNameWithSign(this));
            mPresenter.configuration("wechat", publicParams);
        }else {
            BMToast.show(this,"绑定失败");
        }
    }
    /**
     * 登录成功后
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete){
        // Because the subscription is sticky, a login that completed before this screen registered
        // still triggers the redraw.
        if (complete.complete){
            initUserInfoItem();
        }
    }
    /**
     * 绑定微信成功
     */
    @Override
    public void bindSuccess(String map) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initView, so no events reach a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
