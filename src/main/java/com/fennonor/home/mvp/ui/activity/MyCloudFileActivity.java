/*
 * Shows one app's cloud save archives and lets the user rename, download, share, delete and upload
 * them, acting as the View of CloudFileListContract. initView gets the app info from the intent,
 * or fetches it by appId, and then asks for the cloud paths and the archive list; the presenter
 * answers through getCloudInfo and queryDowloadCloudInfo, which set strLocalArchivePath and
 * strCloudArchivePath and fill the adapter. Downloads and uploads go to a CloudFileDownHandle,
 * which gets this activity's handler for progress and toasts, plus a callback into
 * requestSaveCloudInfo; results from the 64-bit manager arrive as Mod64CloudEvent through
 * EventBus. The adapter's mode (normal, selection, cover) is state shared by the action bar, the
 * upload button and the dialogs, and most handlers act in only one mode.
 */
package com.fennonor.home.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.download.StringUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.torvenix.pellanix.mvp.presenter.CloudFileListPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.home.mvp.ui.adapter.MyCloudFileAdapter;
import com.fennonor.utils.CloudFileDownHandle;
import com.fennonor.utils.Mod64Utils;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云存档
 */
public class MyCloudFileActivity extends SyvimexActivity implements CloudFileListContract.View {
    /**
     * The right title's text also serves as the mode flag: the editor string means normal mode and
     * the cancel string means selection or cover mode, and onResume and queryDowloadCloudInfo
     * compare against it.
     */
    @BindView(com.torvenix.basecommonres.R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.rv_my_cloud_file)
    RecyclerView rv_my_cloud_file;
    @BindView(R.id.tv_upload_file)
    TextView tv_upload_file;
    @BindView(R.id.tv_delete_file)
    TextView tv_delete_file;
    @BindView(R.id.tv_cloud_max_num)
    TextView tv_cloud_max_num;
    @BindView(R.id.tv_selete_all)
    TextView tv_selete_all;
    /**
     * Holds the archive list, the current mode, the row being renamed, the selected ids and the
     * cover target; it is created in initRecyclerView, which initView calls only after it has
     * issued the first requests.
     */
    private MyCloudFileAdapter adapter;
    private CloudFileListContract.Presenter cloudFileListPresenter;
    /**
     * Set from the intent extra, or from getCloudFileList when the extra is absent, and null until
     * then; the download and upload paths read its app detail to choose 64-bit handling.
     */
    private CloudFileBean.CloudAppInfoBean cloudAppInfoBean;
    /**
     * Replaced by a new instance on each download or upload; status 3 in mod64CloudEvent reports
     * success through whichever instance was created last.
     */
    private CloudFileDownHandle handle;
    /**
     * Used to show the keyboard for renaming and to hide it on confirm, cancel and mode changes;
     * every use checks it for null.
     */
    private InputMethodManager imm;
    /**
     *
     * autoDownId:需要自动下载的存档id
     * mCurrentEditPosition:当前编辑item时候的位置
     * packageName:包名
     * strLocalArchivePath:本地存档路径
     * strCloudArchivePath：云存档路径
     * strAppName：应用名称
     */
    private int autoDownId = -1;
    /**
     * Holds the last row tapped for renaming and keeps that value after the rename ends, so the
     * reset message has to check mode and range again.
     */
    private int mCurrentEditPosition = -1;
    private String packageName;
    private String strLocalArchivePath;
    private String strCloudArchivePath;
    private String strAppName;
    /**
     * 应用id
     */
    private long appId;
    /**
     * Message whose obj is a boxed row position; handling it switches that row from the inline
     * rename layout back to its normal layout.
     */
    private final static int RESET_EDIT_ITEM_VIEW = 1007;

    /**
     * 显示进度
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004:
                    String content = (String) msg.obj;
                    showProgressDialog(content);
                    break;

                case 1005:
                    dismissProgressDialog();
                    break;
                case 1006:
                    String msgContent = (String) msg.obj;
                    BMToast.show(MyCloudFileActivity.this, msgContent);
                    break;
                case RESET_EDIT_ITEM_VIEW:
                    int position = (int) msg.obj;
                    // The position can be -1 when no row was ever edited, or out of range after
                    // the list was replaced, so it is checked before the row is read;
                    // getViewByPosition returns null for rows that are not bound, which is why
                    // each view is null-checked.
                    if (adapter != null && adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL && (position > -1 && position < adapter.getData().size())) {
                        MyCloudFileEntity downBean = (MyCloudFileEntity) adapter.getData().get(position);
                        TextView tv_file_name = (TextView) adapter.getViewByPosition(position, R.id.tv_file_name);
                        EditText et_app_name = (EditText) adapter.getViewByPosition(position, R.id.et_app_name);
                        TextView tv_file_down = (TextView) adapter.getViewByPosition(position, R.id.tv_file_down);
                        CheckBox cb_up_down = (CheckBox) adapter.getViewByPosition(position, R.id.cb_up_down);
                        TextView tv_recent_down = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                        RelativeLayout liner_edit_name = (RelativeLayout) adapter.getViewByPosition(position, R.id.liner_edit_name);
                        if (liner_edit_name != null) {
                            liner_edit_name.setVisibility(View.GONE);
                        }
                        if (tv_file_name != null) {
                            tv_file_name.setVisibility(View.VISIBLE);
                        }
                        if (tv_file_down != null) {
                            tv_file_down.setVisibility(View.VISIBLE);
                        }
                        if (cb_up_down != null && adapter.isCanShare()) {
                            cb_up_down.setVisibility(View.VISIBLE);
                        }
                        if (tv_recent_down != null && downBean != null) {
                            adapter.initRencentLabel(tv_recent_down, downBean.getCloudArchiveUrl());
                        }
                        // The adapter's edit marker is cleared only when the row being reset is
                        // still the one in edit mode, so a reset that arrives late does not cancel
                        // a newer rename.
                        if (mCurrentEditPosition == position) {
                            adapter.setEditModeItem(MyCloudFileAdapter.UNEDIT);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Static, so it is shared by every instance; it is true between onResume and onPause, and
     * mod64CloudEvent drops events while it is false.
     */
    public static boolean isAction = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen resets the adapter to normal mode only while the screen shows normal mode.
        isAction = true;
        // Returning from another screen forces normal mode only when the title reads editor, so a
        // selection or cover mode the user started is kept.
        if (adapter != null && TextUtils.equals(getResources().getString(R.string.editor), actionBar.getRightTitle().getText())) {
            adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAction = false;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_my_cloud_file;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; both @Subscribe methods run on the main
        // thread.
        EventBus.getDefault().register(this);
        cloudFileListPresenter = new CloudFileListPresenter(MyCloudFileActivity.this, this);
        // There are two entry paths: with a CloudAppInfoBean extra, the ids come from it and both
        // requests go out at once; without it, only appId and autoDownId are read, and
        // getCloudFileList later issues the same two requests.
        if (getIntent() != null) {
            cloudAppInfoBean = (CloudFileBean.CloudAppInfoBean) getIntent().getSerializableExtra("CloudAppInfoBean");
            if (cloudAppInfoBean != null) {
                if (cloudAppInfoBean.getApp() != null) {
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if (cloudAppInfoBean.getAndroidPackage() != null) {
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();
                }
                requestCloudInfo();
                requestDownloadCloudInfo();
            } else {
                appId = getIntent().getIntExtra("appId", 0);
                autoDownId = getIntent().getIntExtra("autoDownId", -1);
                cloudFileListPresenter.getCloudFileList(this, (int) appId, 1, 1);
            }
        }
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        initActionBar();
        initRecyclerView();
        initEvent();
    }

    /**
     * 获取（下载）云存档列表
     */
    private void requestDownloadCloudInfo() {
        // Returns silently unless the app info has both a package and an app, so list refreshes
        // after upload, delete or rename happen only once the info is loaded.
        if (cloudAppInfoBean == null || cloudAppInfoBean.getAndroidPackage() == null || cloudAppInfoBean.getApp() == null) {
            return;
        }
        // Each call builds a fresh map of the shared public request parameters and then adds this
        // app's package name and id.
        Map<String, Object> stringObjectMap = MD5Util.getPublicParams(this);
        stringObjectMap.put("packageName", packageName);
        stringObjectMap.put("appId", appId);
        cloudFileListPresenter.queryDowloadCloudInfo(stringObjectMap);
    }

    private void initRecyclerView() {
        // The stored URL of the last downloaded archive is passed to the adapter, which uses it to
        // mark that archive's row; the default is an empty string.
        String flag_cloud_file_save_id = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
        adapter = new MyCloudFileAdapter(null, flag_cloud_file_save_id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_cloud_file.setLayoutManager(layoutManager);
        rv_my_cloud_file.setAdapter(adapter);
        // tv_confirm and tv_cancel are the buttons of the inline rename layout in each row; the
        // other three ids are the row's normal controls.
        adapter.addChildClickViewIds(R.id.tv_file_down, R.id.tv_share_file, R.id.tv_file_name, com.torvenix.forum.R.id.tv_confirm, com.torvenix.forum.R.id.tv_cancel);
        // The lambda's adapter parameter hides the field, so a bare adapter inside means the
        // adapter that was clicked, and the field is reached as MyCloudFileActivity.this.adapter;
        // the listener is set on the field's adapter, so both are the same object.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // If a rename EditText has focus, the row being edited is reset by a queued message
            // that runs after this switch. For example, while row 2 is being edited, tapping row
            // 4's name sends a reset for 2 and then puts row 4 in edit mode; when the reset runs,
            // mCurrentEditPosition is 4, so only row 2's views are restored.
            View currentFocus = getWindow().getDecorView().findFocus();
            if (currentFocus instanceof EditText) {
                handler.obtainMessage(RESET_EDIT_ITEM_VIEW, mCurrentEditPosition).sendToTarget();
            }
            switch (view.getId()) {
                //取消命名
                case com.torvenix.forum.R.id.tv_cancel:
                    // Cancel restores the row without saving the typed text; the views are used
                    // without null checks, which depends on the tapped row being bound.
                    if (MyCloudFileActivity.this.adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
                        MyCloudFileEntity downBean = (MyCloudFileEntity) adapter.getData().get(position);
                        TextView tv_file_name = (TextView) adapter.getViewByPosition(position, R.id.tv_file_name);
                        EditText et_app_name = (EditText) adapter.getViewByPosition(position, R.id.et_app_name);
                        TextView tv_file_down = (TextView) adapter.getViewByPosition(position, R.id.tv_file_down);
                        CheckBox cb_up_down = (CheckBox) adapter.getViewByPosition(position, R.id.cb_up_down);
                        TextView tv_recent_down = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                        RelativeLayout liner_edit_name = (RelativeLayout) adapter.getViewByPosition(position, R.id.liner_edit_name);
                        liner_edit_name.setVisibility(View.GONE);
                        tv_file_name.setVisibility(View.VISIBLE);
                        tv_file_down.setVisibility(View.VISIBLE);
                        if (MyCloudFileActivity.this.adapter.isCanShare()) {
                            cb_up_down.setVisibility(View.VISIBLE);
                        }
                        MyCloudFileActivity.this.adapter.initRencentLabel(tv_recent_down, downBean.getCloudArchiveUrl());
                        MyCloudFileActivity.this.adapter.setEditModeItem(MyCloudFileAdapter.UNEDIT);
                        if (MyCloudFileActivity.this.imm != null) {
                            MyCloudFileActivity.this.imm.hideSoftInputFromWindow(et_app_name.getWindowToken(), 0);
                        }
                    }
                    break;
                case com.torvenix.forum.R.id.tv_confirm:
                    if (MyCloudFileActivity.this.adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
                        TextView tv_file_name = (TextView) adapter.getViewByPosition(position, R.id.tv_file_name);
                        EditText et_app_name = (EditText) adapter.getViewByPosition(position, R.id.et_app_name);
                        TextView tv_file_down = (TextView) adapter.getViewByPosition(position, R.id.tv_file_down);
                        CheckBox cb_up_down = (CheckBox) adapter.getViewByPosition(position, R.id.cb_up_down);
                        TextView tv_recent_down = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                        RelativeLayout liner_edit_name = (RelativeLayout) adapter.getViewByPosition(position, R.id.liner_edit_name);
                        // An empty name or one with emoji is refused with a toast, and the row
                        // stays in edit mode.
                        String edName = et_app_name.getText().toString();
                        if (TextUtils.isEmpty(edName)) {
                            BMToast.show(MyCloudFileActivity.this, "请输入存档名称");
                            return;
                        }
                        if (StringUtils.checkEmoji(edName)) {
                            BMToast.show(MyCloudFileActivity.this, "暂不支持表情");
                            return;
                        }
                        // The local entity is renamed first so the row shows the new name at once;
                        // the editArchiveName callback reloads the list when status is 1.
                        MyCloudFileEntity downInfo = (MyCloudFileEntity) adapter.getData().get(position);
                        downInfo.setArchiveName(edName);
                        MyCloudFileActivity.this.adapter.initRencentLabel(tv_recent_down, downInfo.getCloudArchiveUrl());
                        liner_edit_name.setVisibility(View.GONE);
                        tv_file_name.setVisibility(View.VISIBLE);
                        tv_file_down.setVisibility(View.VISIBLE);
                        if (MyCloudFileActivity.this.adapter.isCanShare()) {
                            cb_up_down.setVisibility(View.VISIBLE);
                        }
                        MyCloudFileActivity.this.adapter.setEditModeItem(MyCloudFileAdapter.UNEDIT);
                        if (MyCloudFileActivity.this.imm != null) {
                            MyCloudFileActivity.this.imm.hideSoftInputFromWindow(et_app_name.getWindowToken(), 0);
                        }
                        long id = ((MyCloudFileEntity) MyCloudFileActivity.this.adapter.getData().get(position)).getId();
                        cloudFileListPresenter.editArchiveName(MyCloudFileActivity.this, id, edName, appId);
                    }
                    break;
                // 下载存档
                case R.id.tv_file_down:
                    TCAgent.onEvent(MyCloudFileActivity.this, "我的云存档下载", strAppName);
                    // The 64-bit path is taken when the app detail requires 64-bit signing or
                    // Mod64Utils reports the package as 64-bit. Downloading then needs the manager
                    // installed and the game installed in it, and a pending forced update opens
                    // bmVirtualUpdate instead; each missing step shows a toast.
                    boolean needSixtyFourSignForApkFile = cloudAppInfoBean != null && cloudAppInfoBean.getAppDetail() != null && cloudAppInfoBean.getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE;
                    if (needSixtyFourSignForApkFile || Mod64Utils.checkAppInfo64(packageName)) {
                        //需要处理64位的或者原生包是64位的
                        if (Mod64Utils.checkAppInstalled(MyCloudFileActivity.this)) {
                            if (Mod64Utils.checkApp64Installed(packageName)) {
                                if (Mod64Utils.isUpdateForce(MyCloudFileActivity.this)) {
                                    Mod64Utils.bmVirtualUpdate(MyCloudFileActivity.this, null, true);
                                } else {
                                    downCloudFile(position);
                                }
                            } else {
                                BMToast.show(MyCloudFileActivity.this, "抱歉，您还未安装游戏至MOD管理器，无法下载存档");
                            }
                        } else {
                            BMToast.show(MyCloudFileActivity.this, "抱歉，您还未安装MOD64位管理器，无法下载存档");
                        }
                    } else {
                        //不需要处理64位或者原生的是32位
                        downCloudFile(position);
                    }
                    break;
                //分享
                case R.id.tv_share_file:
                    TCAgent.onEvent(MyCloudFileActivity.this, "我的云存档分享", strAppName);
                    Intent intent = new Intent(MyCloudFileActivity.this, ShareCloudFileActivity.class);
                    intent.putExtra("CloudAppInfoBean", cloudAppInfoBean);
                    // The entity is cast to Parcelable for the extra, so MyCloudFileEntity must
                    // implement it, or the cast throws ClassCastException.
                    intent.putExtra("MyCloudFileEntity", (Parcelable) MyCloudFileActivity.this.adapter.getData().get(position));
                    startActivity(intent);
                    break;
                    // 存档名称可编辑
                case R.id.tv_file_name://修改文件名称
                    if (MyCloudFileActivity.this.adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
                        // Switches the row to rename mode: the current name becomes the hint and
                        // the field is cleared, so an empty confirm is refused. The keyboard is
                        // shown, and the list scrolls to the row 100 ms later so the field stays
                        // visible; both happen only when imm is not null.
                        MyCloudFileActivity.this.mCurrentEditPosition = position;
                        MyCloudFileActivity.this.adapter.setEditModeItem(position);
                        TextView tv_file = (TextView) view;
                        EditText et_app_name = (EditText) adapter.getViewByPosition(position, R.id.et_app_name);
                        TextView tv_file_down = (TextView) adapter.getViewByPosition(position, R.id.tv_file_down);
                        TextView tv_recent_down = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                        CheckBox cb_up_down = (CheckBox) adapter.getViewByPosition(position, R.id.cb_up_down);
                        RelativeLayout liner_edit_name = (RelativeLayout) adapter.getViewByPosition(position, R.id.liner_edit_name);
                        tv_recent_down.setVisibility(View.GONE);
                        tv_file.setVisibility(View.GONE);
                        tv_file_down.setVisibility(View.GONE);
                        cb_up_down.setVisibility(View.GONE);
                        liner_edit_name.setVisibility(View.VISIBLE);
                        et_app_name.setHint(tv_file.getText().toString());
                        et_app_name.setText("");
                        et_app_name.setFocusableInTouchMode(true);
                        et_app_name.requestFocus();
                        if (MyCloudFileActivity.this.imm != null) {
                            MyCloudFileActivity.this.imm.showSoftInput(et_app_name, 0);
                            handler.postDelayed(() -> rv_my_cloud_file.scrollToPosition(position), 100);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * 下载文件
     *
     * @param position position
     */
    private void downCloudFile(int position) {
        // cover is true whenever the list is not empty, which always holds here because the tapped
        // row is in it.
        long id = ((MyCloudFileEntity) adapter.getData().get(position)).getId();
        boolean cover = adapter.getData().size() > 0 ? true : false;
        // The true flag marks a download; cloudAppInfoBean.getApp() is read without a null check,
        // so the app info must already be loaded.
        handle = new CloudFileDownHandle(MyCloudFileActivity.this, strLocalArchivePath, handler, true, packageName, cloudAppInfoBean.getApp().getName(), (int) appId,
                archiveName -> MyCloudFileActivity.this.requestSaveCloudInfo(archiveName));
        handle.downFileShowDialog(id, cover, 1, ((MyCloudFileEntity) adapter.getData().get(position)).getCloudArchiveUrl());
    }

    /**
     * 获取云存档信息
     */
    private void requestCloudInfo() {
        // Unlike requestDownloadCloudInfo this has no guard; the reply arrives in getCloudInfo and
        // sets both archive paths and the share switch.
        Map<String, Object> stringObjectMap = MD5Util.getPublicParams(this);
        stringObjectMap.put("packageName", packageName);
        stringObjectMap.put("appId", appId);
        cloudFileListPresenter.getCloudInfo(stringObjectMap);
    }

    /**
     * 存储存档信息
     *
     * @param archiveName 存档名称
     */
    private void requestSaveCloudInfo(String archiveName) {
        // Runs through the handle's callback with the archive's name and records the archive on
        // the server; when no presenter exists it does nothing.
        if (cloudFileListPresenter != null) {
            Map stringObjectMap = MD5Util.getPublicParams(this);
            stringObjectMap.put("appId", appId);
            stringObjectMap.put("packageName", packageName);
            MyCloudFileEntity coveredItem = adapter.getCoveredItem();
            if (coveredItem != null) {
                long id = coveredItem.getId();
                // The server is told to overwrite only in cover mode with a real id; otherwise a
                // new path is built, e.g. a cloud path "saves" and name "a.zip" give
                // "saves/a.zip".
                if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER && id != -1) {
                    stringObjectMap.put("id", id);
                    stringObjectMap.put("cloudArchivePath", coveredItem.getCloudArchiveUrl());
                    String flag_cloud_file_save_id = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
                    // When the archive being overwritten is the one marked as last downloaded, the
                    // marker is cleared so it no longer points at content that has been replaced.
                    if (TextUtils.equals(flag_cloud_file_save_id, coveredItem.getCloudArchiveUrl())) {
                        SPUtils.put(this, "flag_cloud_file_save_" + appId, "");
                    }
                } else {
                    stringObjectMap.put("cloudArchivePath", strCloudArchivePath + "/" + archiveName);
                }
            } else {
                stringObjectMap.put("cloudArchivePath", strCloudArchivePath + "/" + archiveName);
            }
            cloudFileListPresenter.saveCloudInfo(stringObjectMap);
        }
    }

    /**
     * 事件
     */
    @SuppressLint("CheckResult")
    private void initEvent() {
        // Accepts at most one click per 2 seconds; it runs the same 64-bit checks as the download
        // button, but leads to uploadFile. The checked RemoteException from uploadFile is allowed
        // because RxJava's Consumer.accept declares throws Exception.
        RxView.clicks(tv_upload_file).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            TCAgent.onEvent(MyCloudFileActivity.this, "我的云存档上传", strAppName);
            View currentFocus = getWindow().getDecorView().findFocus();
            if (currentFocus instanceof EditText && handler != null) {
                handler.obtainMessage(RESET_EDIT_ITEM_VIEW, mCurrentEditPosition).sendToTarget();
            }
            boolean needSixtyFourSignForApkFile = cloudAppInfoBean != null && cloudAppInfoBean.getAppDetail() != null && cloudAppInfoBean.getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE;
            if (needSixtyFourSignForApkFile || Mod64Utils.checkAppInfo64(packageName)) {
                //需要处理64位的或者原生包是64位的
                if (Mod64Utils.checkAppInstalled(MyCloudFileActivity.this)) {
                    if (Mod64Utils.checkApp64Installed(packageName)) {
                        if (Mod64Utils.isUpdateForce(MyCloudFileActivity.this)) {
                            Mod64Utils.bmVirtualUpdate(MyCloudFileActivity.this, null, true);
                        } else {
                            uploadFile();
                        }
                    } else {
                        BMToast.show(MyCloudFileActivity.this, "抱歉，您还未安装游戏至MOD管理器，无法上传存档");
                    }
                } else {
                    BMToast.show(MyCloudFileActivity.this, "抱歉，您还未安装MOD64位管理器，无法上传存档");
                }
            } else {
                //不需要处理64位
                uploadFile();
            }
        });
        // Delete acts only in selection mode; the selection is cleared right after the request is
        // sent, and deleteCloudFile reloads the list on success.
        RxView.clicks(tv_delete_file).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (MyCloudFileActivity.this.adapter.getType() == MyCloudFileAdapter.TYPE_SELECTION) {
                String selectIds = MyCloudFileActivity.this.adapter.getSelectIds();
                if (TextUtils.isEmpty(selectIds)) {
                    BMToast.show(MyCloudFileActivity.this, "请选择要删除的存档");
                } else {
                    cloudFileListPresenter.deleteCloudFile(MyCloudFileActivity.this, selectIds);
                    MyCloudFileActivity.this.adapter.cleanSelectIds();
                }
            }
        });
        // Throttled to one tap per 500 ms; select-all is handled entirely by the adapter.
        RxView.clicks(tv_selete_all).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> MyCloudFileActivity.this.adapter.setlectAll());
    }

    /**
     * 上传文件
     *
     * @throws RemoteException 查询64位远程服务失败
     */
    private void uploadFile() throws RemoteException {
        // In normal mode the local archive must exist first. The remote service checks it only
        // when the package is 64-bit and the phone ABI is 64-bit; every other case, including
        // those that passed initEvent only because of the signing flag, uses checkCloudFileExit.
        if (adapter.getType() == MyCloudFileAdapter.TYPE_NOMAL) {
            boolean is64SoApp = Mod64Utils.checkAppInfo64(packageName) && Mod64Utils.is64PhoneAbi(MyCloudFileActivity.this);
            if (is64SoApp) {
                //需要处理64位的或者原生包是64位的
                boolean exitFile = (Mod64Utils.getRemoteService() != null && Mod64Utils.getRemoteService().cloudFileExit(strLocalArchivePath));
                if (!exitFile) {
                    BMToast.show(this, getString(R.string.no_archive_upload_hint));
                    return;
                }
            } else {
                //不需要处理64位或者原生的是32位
                boolean exitFile = checkCloudFileExit();
                if (!exitFile) {
                    return;
                }
            }
            // The archive count picks the flow: 0 uploads at once, 1 to 4 offers the choice
            // between a new archive and overwriting (e.g. 3 archives shows that dialog), and 5 or
            // more offers only overwriting.
            if (adapter.getData().size() == 0) {
                uploadCloudFile();
            } else if (adapter.getData().size() < 5) {
                BMDialogUtils.getDialogTwoBtn(MyCloudFileActivity.this, getResources().getString(com.torvenix.forum.R.string.warm_prompt), "您当前存档不足5个，您可选择新增一个存档或选择一个已有存档进行覆盖", "覆盖已有存档", "上传新存档", (dialog, which) -> {
                    // A which of 2 enters cover mode and 3 uploads a new archive. In cover mode
                    // the user picks a row and taps upload again, which reaches the TYPE_COVER
                    // branch below.
                    if (which == 2) {
                        tv_upload_file.setText("覆盖已有存档");
                        tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.select_cover_file));
                        actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                        adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                    } else if (which == 3) {
                        uploadCloudFile();
                    }
                }).show();
            } else {
                BMDialogUtils.getDialogTwoBtn(MyCloudFileActivity.this, getResources().getString(com.torvenix.forum.R.string.warm_prompt), "您在当前游戏已有5份云存档，您可选择已有存档进行覆盖", "取消", "选择存档覆盖", (dialog, which) -> {
                    if (which == 3) {
                        tv_upload_file.setText("覆盖已有存档");
                        tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.select_cover_file));
                        actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                        adapter.setType(MyCloudFileAdapter.TYPE_COVER);
                    }
                }).show();
            }
        } else if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
            MyCloudFileEntity coveredItem = adapter.getCoveredItem();
            if (coveredItem != null) {
                BMDialogUtils.getDialogTwoBtn(MyCloudFileActivity.this, getResources().getString(com.torvenix.forum.R.string.resure_cover_file), getCoverContent(coveredItem.getArchiveName()), "取消", "确认覆盖", (dialog, which) -> {
                    if (which == 3) {
                        uploadCloudFile(coveredItem.getId(), coveredItem.getCloudArchiveUrl());
                    }
                }).show();
            }
        }
    }

    /**
     * 组装dialog内容
     *
     * @param downName 存档名
     * @return SpannableString
     */
    private SpannableString getCoverContent(String downName) {
        // The span colors the archive name and the newline before it, starting at length minus
        // name length minus 1; for a name "abc" it covers the last 4 characters, "\nabc". An empty
        // name returns the plain text, so the newline is never colored alone.
        SpannableString spannableString = new SpannableString("新存档将覆盖该已有存档，覆盖后该云存档无法恢复，是否确认覆盖？" + "\n" + downName);
        if (TextUtils.isEmpty(downName)) {
            return spannableString;
        }
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F67B29")), spannableString.length() - downName.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 上传文件
     */
    private void uploadCloudFile() {
        // An id of 0 and an empty URL mean there is no archive to overwrite.
        uploadCloudFile(0, "");
    }

    /**
     * 上传文件
     *
     * @param coverId  要覆盖的Id
     * @param coverUrl 要覆盖的Url
     */
    private void uploadCloudFile(long coverId, String coverUrl) {
        TCAgent.onEvent(this, "MOD启动页云存档上传");
        // The false flag marks an upload; mod64Or32CloundUpload gets the cover id and URL, and the
        // callback records the result through requestSaveCloudInfo.
        handle = new CloudFileDownHandle(this, strLocalArchivePath, handler, false, packageName, strAppName, (int) appId,
                archiveName -> MyCloudFileActivity.this.requestSaveCloudInfo(archiveName));
        handle.mod64Or32CloundUpload(coverId, coverUrl);
    }

    /**
     * 判断云存档文件是否存在
     *
     * @return 存档文件是否存在
     */
    private boolean checkCloudFileExit() {
        // strLocalArchivePath may list several paths joined by "&&&&"; each one goes through
        // getNewFilePath and must exist. "a&&&&b" checks a and b, and "a&&&&" checks only a,
        // because String.split drops trailing empty strings, while "&&&&a" fails on its leading
        // empty entry.
        if (TextUtils.isEmpty(strLocalArchivePath)) {
            BMToast.show(this, getString(R.string.archive_path_empty_hint));
            return false;
        }
        if (strLocalArchivePath.contains("&&&&")) {
            String[] split = strLocalArchivePath.split("&&&&");
            if (split != null) {
                // The moreZipFile cache folder is created when missing, before the paths are
                // checked.
                String moreZipFilePath = getCacheDir().getAbsolutePath() + "/moreZipFile";
                File file = new File(moreZipFilePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String path : split) {
                    if (TextUtils.isEmpty(path)) {
                        BMToast.show(this, getString(R.string.archive_path_empty_hint));
                        return false;
                    }
                    String newFilePath = CloudFileDownHandle.getNewFilePath(path, this);
                    File targetFile = new File(newFilePath);
                    if (!targetFile.exists()) {
                        BMToast.show(this, getString(R.string.no_archive_upload_hint));
                        return false;
                    }
                }
            }
        } else {
            String newFilePath = CloudFileDownHandle.getNewFilePath(strLocalArchivePath, this);
            File targetFile = new File(newFilePath);
            if (!targetFile.exists()) {
                BMToast.show(this, getString(R.string.no_archive_upload_hint));
                return false;
            }
        }

        return true;
    }

    /**
     * 跟新下载成功的存档item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        // Marks the downloaded file's row as the most recent through the adapter.
        if (adapter != null && event != null) {
            adapter.setRecentFile(event.getFilePath());
        }
    }

    /**
     * 处理64位管理器返回的存档上传/下载回调
     *
     * @param event 回调事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        // Events that arrive while this screen is not resumed are ignored, so the foreground
        // instance handles manager results.
        if (!isAction) {
            return;
        }
        if (event != null) {
            switch (event.getStauts()) {

                // Status 1 records an upload by the 64-bit manager with the same overwrite or
                // new-path rules as requestSaveCloudInfo, but takes the name from the event;
                // without a presenter it only closes the progress dialog.
                case 1:
                    if (cloudFileListPresenter != null) {
                        Map stringObjectMap = MD5Util.getPublicParams(this);
                        stringObjectMap.put("appId", appId);
                        stringObjectMap.put("packageName", packageName);
                        MyCloudFileEntity coveredItem = adapter.getCoveredItem();
                        if (coveredItem != null) {
                            long id = coveredItem.getId();
                            if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER && id != -1) {
                                stringObjectMap.put("id", id);
                                stringObjectMap.put("cloudArchivePath", coveredItem.getCloudArchiveUrl());
                                String flag_cloud_file_save_id = (String) SPUtils.get(this, "flag_cloud_file_save_" + appId, "");
                                if (TextUtils.equals(flag_cloud_file_save_id, coveredItem.getCloudArchiveUrl())) {
                                    SPUtils.put(this, "flag_cloud_file_save_" + appId, "");
                                }
                            } else {
                                stringObjectMap.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjecName());
                            }
                        } else {
                            stringObjectMap.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjecName());
                        }
                        cloudFileListPresenter.saveCloudInfo(stringObjectMap);
                    } else {
                        dismissProgressDialog();
                    }


                    break;
                // Statuses 2 and 4 close the progress dialog and show the event's message when it
                // is not empty.
                case 2:

                    dismissProgressDialog();
                    String error1 = event.getObjecName();

                    if (event != null && !TextUtils.isEmpty(error1)) {
                        BMToast.showToast(getApplicationContext(), error1);
                    } else {
                        return;
                    }
                    break;
                case 4:

                    dismissProgressDialog();
                    String error3 = event.getObjecName();

                    if (event != null && !TextUtils.isEmpty(error3)) {
                        BMToast.showToast(getApplicationContext(), error3);
                    } else {
                        return;
                    }
                    break;
                // Status 3 is a finished download; statuses other than 1 to 4 are ignored.
                case 3://下载成功

                    dismissProgressDialog();
                    if (handle != null) {
                        handle.rePortDownSuccess();
                    }
                    String objecName = event.getUrl();//缓存成功的url
                    // The adapter read this preference only when it was created, so this write
                    // changes the marker shown the next time the screen is built.
                    SPUtils.put(MyCloudFileActivity.this, "flag_cloud_file_save_" + appId, objecName);


                    if (event != null && !TextUtils.isEmpty(event.getObjecName())) {
                        BMToast.showToast(getApplicationContext(), event.getObjecName());
                    } else {
                        return;
                    }

                    break;
            }
        }
    }


    /**
     * 初始化actionBar
     */
    private void initActionBar() {
        // The right title switches modes: from editor, a non-empty list enters selection mode and
        // shows delete and select-all; from cancel, in either selection or cover mode, everything
        // returns to normal mode and the selection is cleared. Both branches end any inline rename
        // and hide the keyboard.
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.my_cloud_archive));
        actionBar.getBackBtn().setOnClickListener(v -> MyCloudFileActivity.this.finish());
        actionBar.setRightTitle(getResources().getString(R.string.editor), com.torvenix.braroria.R.color.black_000000);
        actionBar.getRightTitle().setOnClickListener(v -> {
            if (TextUtils.equals(getResources().getString(R.string.editor), actionBar.getRightTitle().getText())) {
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    actionBar.getRightTitle().setText(getString(com.torvenix.forum.R.string.cancel));
                    adapter.setType(MyCloudFileAdapter.TYPE_SELECTION);
                    tv_upload_file.setVisibility(View.GONE);
                    tv_delete_file.setVisibility(View.VISIBLE);
                    tv_selete_all.setVisibility(View.VISIBLE);
                } else {
                    BMToast.show(MyCloudFileActivity.this, "没有可删除的存档");
                }
            } else {
                actionBar.getRightTitle().setText(getResources().getString(R.string.editor));
                adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
                tv_upload_file.setVisibility(View.VISIBLE);
                tv_upload_file.setText("上传存档");
                tv_delete_file.setVisibility(View.GONE);
                tv_selete_all.setVisibility(View.GONE);
                tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.upload_file_size));
                adapter.cleanSelectItem();
            }
            adapter.setEditModeItem(MyCloudFileAdapter.UNEDIT);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return getString(R.string.my_cloud_archive);
    }

    @Override
    public void getCloudFileList(CloudFileBean cloudFileBean) {
        // Reached on the path without an intent extra; it fills the same fields initView would,
        // then issues both requests.
        if (cloudFileBean != null && cloudFileBean.getAppInfo() != null) {
            cloudAppInfoBean = cloudFileBean.getAppInfo();
            if (cloudAppInfoBean != null) {
                if (cloudAppInfoBean.getApp() != null) {
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if (cloudAppInfoBean.getAndroidPackage() != null) {
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();
                }
            }
            requestCloudInfo();
            requestDownloadCloudInfo();
        }
    }

    @Override
    public void saveCloudInfo(boolean ret, String msg) {
        // When the plugin service holds a result listener, the outcome goes to it as "0" or "1"
        // under "cloudresult" and the listener is cleared, even if the call throws, so it is used
        // only once; otherwise the user sees a toast.
        dismissProgressDialog();
        if (!ret) {
            if (PluginModifierService.mod64ResultListener != null) {
                try {
                    // 0 表示上传存档失败
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            } else {
                BMToast.show(MyCloudFileActivity.this, msg);
            }
        } else {
            if (PluginModifierService.mod64ResultListener != null) {
                try {
                    // 1 表示上传存档成功
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            } else {
                BMToast.show(MyCloudFileActivity.this, getString(R.string.archive_upload_success));
                // A direct upload reloads the list, and a completed overwrite leaves cover mode,
                // restoring the buttons and texts of normal mode.
                requestDownloadCloudInfo();
                if (adapter.getType() == MyCloudFileAdapter.TYPE_COVER) {
                    adapter.setType(MyCloudFileAdapter.TYPE_NOMAL);
                    actionBar.getRightTitle().setText(getString(R.string.editor));
                    tv_upload_file.setVisibility(View.VISIBLE);
                    tv_upload_file.setText("上传存档");
                    tv_delete_file.setVisibility(View.GONE);
                    tv_selete_all.setVisibility(View.GONE);
                    tv_cloud_max_num.setText(getString(com.torvenix.forum.R.string.upload_file_size));
                }
            }
        }
    }

    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> data) {
        // A non-empty list replaces the adapter data and, the first time only, starts the pending
        // automatic download.
        if (data != null && data.size() > 0) {
            adapter.setNewInstance(data);
            if (autoDownId != -1) {
                autoDownArchiveFile(data);
                autoDownId = -1;
            }
        } else {
            View emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) rv_my_cloud_file.getParent(), false);
            if (adapter != null) {
                adapter.getData().clear();
                adapter.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
            }
            // An empty list ends selection or cover mode by running the title's click listener,
            // which takes the cancel branch back to normal mode.
            if (TextUtils.equals(getResources().getString(com.torvenix.forum.R.string.cancel), actionBar.getRightTitle().getText())) {
                actionBar.getRightTitle().callOnClick();
            }
        }
    }

    /**
     * 自动下载文件
     *
     * @param data 数据
     */
    private void autoDownArchiveFile(List<MyCloudFileEntity> data) {
        // Downloads the first archive whose id matches, without a progress dialog; cover is true
        // because the adapter data was just set to this non-empty list.
        for (MyCloudFileEntity downBean : data) {
            if (autoDownId == downBean.getId()) {
                boolean cover = adapter.getData().size() > 0 ? true : false;
                handle = new CloudFileDownHandle(this, strLocalArchivePath, handler, true, packageName, cloudAppInfoBean.getApp().getName(), (int) appId,
                        archiveName -> MyCloudFileActivity.this.requestSaveCloudInfo(archiveName), true);
                handle.downFileNoDialog(downBean.getId(), cover, 1, downBean.getCloudArchiveUrl());
                break;
            }
        }
    }

    @Override
    public void getCloudInfo(CloudEntity data) {
        if (data != null) {
            strLocalArchivePath = data.getLocalArchivePath();
            strCloudArchivePath = data.getCloudArchivePath();
            // Sharing is switched on only when the switch is "1"; any other value leaves the
            // adapter's share state unchanged.
            if ("1".equals(data.getShareSwitch())) {
                adapter.openShare();
            }
        }
    }

    @Override
    public void deleteCloudFile(int status, String msg) {
        // Status 1 reloads the list; any other status shows the server's message when there is
        // one.
        if (status == 1) {
            BMToast.show(this, "删除成功");
            requestDownloadCloudInfo();
        } else if (!TextUtils.isEmpty(msg)) {
            BMToast.show(this, msg);
        }
    }

    @Override
    public void editArchiveName(int status, String msg) {
        // Status 1 reloads the list so the server's name replaces the locally set one; any other
        // status toasts a non-empty message.
        if (status == 1) {
            BMToast.show(this, "修改成功");
            requestDownloadCloudInfo();
        } else if (!TextUtils.isEmpty(msg)) {
            BMToast.show(this, msg);
        }
    }
}
