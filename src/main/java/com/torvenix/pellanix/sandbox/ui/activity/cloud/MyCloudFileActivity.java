/*
 * Shows the cloud save archives for one game and lets the user download, share, rename, delete,
 * upload a new archive, or overwrite an existing one. Startup takes one of two paths: with an
 * AppInfoEntity in the intent it reads the app id, name and package directly and queries the
 * archive config and list; otherwise it asks the view model for the file list by appId and runs
 * the same queries when that result arrives. The adapter's type holds the screen mode (1 normal, 2
 * edit/delete, 3 pick an archive to change or cover), and the action bar's right title text tells
 * which mode is on screen. Uploads and downloads go through CloudFileStrategy, whose callback
 * hands a file name to requestSaveCloudInfo; the server reply comes back through view model
 * LiveData into saveCloudInfo. EventBus events deliver download success, progress dialog status
 * and 64-bit module results, the last handled only while the activity is resumed.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gf.p.bean.MyCloudFileEntity;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.MyCloudFileAdapter;
import com.torvenix.pellanix.sandbox.bean.CloudEntity;
import com.torvenix.pellanix.sandbox.bean.CloudFileBean;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileBinding;
import com.torvenix.pellanix.sandbox.utils.CloudFileStrategy;
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM;
import com.fennonor.aidl.PluginModifierService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import app.util.ToastUtils;
import app.util.BmLog;
import app.util.RequestParams;
import app.util.StatisticsUtils;
import app.dialog.DialogFactory;
import app.download.util.PreferenceUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.StringUtils;
import app.core.base.config.AppConfig;

/**
 * @describe 我的云存档
 */

public class MyCloudFileActivity extends BmBaseActivity<ActivityMyCloudFileBinding> {

    /**
     * Filled from the intent or from the file list response; source of appId, strAppName and
     * packageName, and forwarded to ShareCloudFileActivity.
     */
    public AppInfoEntity cloudAppInfoBean;

    public String packageName;
    public String strAppName;
    /**
     * Remote directory prefix set in getCloudInfo; new uploads are saved as this prefix plus "/"
     * plus the uploaded file name.
     */
    public String strCloudArchivePath;
    /**
     * Local save path from the CloudEntity, handed to the strategy for every upload and download.
     */
    public String strLocalArchivePath;
    public CloudFileStrategy cloudFileStrategy;

    /**
     * jump_type value for picking a replacement archive: tapping a row returns it with result code
     * 10001 and closes the screen.
     */
    public static final int TYPE_CHANGE_FILE = 1;
    /**
     * jump_type value for opening straight into cover mode with the archive from cloudID
     * preselected.
     */
    public static final int TYPE_COVER_FILE = 2;

    //模式分为三种：1、正常 2、编辑 3、改变存档复用
    public MyCloudFileAdapter adapter;
    /**
     * Read from the "jump_type" extra, 0 when absent, which gives the plain normal-mode screen.
     */
    public int initType;
    public long appId = 0;
    /**
     * Archive id from the "cloudID" extra; preselected by id, not by position, in change and cover
     * modes.
     */
    public long cloudId = 0;
    // 自动下载
    public int autoDownId = -1;

    public SandboxCloudVM mSandboxCloudVM;
    /**
     * Static, so it is shared by every instance; set true in onResume and false in onPause, and
     * mod64CloudEvent drops events while it is false.
     */
    public static boolean isAction = false;

    @Override
    public String getClassName() {
        return getString(R.string.my_cloud_archive);
    }

    @Override
    @Nullable
    public Integer getLayoutId() {
        return R.layout.activity_my_cloud_file;
    }

    @Override
    public void initView() {
        // Registered before any request is sent so events raised during startup are received;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        cloudFileStrategy = new CloudFileStrategy();
        if (getIntent() != null) {
            // The entity comes in as a Serializable extra under "CloudAppInfoBean"; when it is
            // missing the else branch loads it from the server instead.
            cloudAppInfoBean = (AppInfoEntity) getIntent().getSerializableExtra("CloudAppInfoBean");
            initType = getIntent().getIntExtra("jump_type", 0);
            cloudId = getIntent().getLongExtra("cloudID", 0);
            if (cloudAppInfoBean != null) {
                if (cloudAppInfoBean.getApp() != null) {
                    appId = cloudAppInfoBean.getApp().getId();
                    strAppName = cloudAppInfoBean.getApp().getName();
                }
                if (cloudAppInfoBean.getAndroidPackage() != null) {
                    packageName = cloudAppInfoBean.getAndroidPackage().getPackageName();
                }
                // The strategy is initialized before the queries so it already has the package and
                // app id when a download or upload callback fires.
                initStrategy();
                requestCloudInfo();
                requestDownloadCloudInfo();
            } else {
                // Fallback path: appId comes from an int extra, and autoDownId names an archive to
                // download as soon as the list arrives; the strategy is initialized later in
                // getCloudFileList.
                appId = getIntent().getIntExtra("appId", 0);
                autoDownId = getIntent().getIntExtra("autoDownId",-1);
                mSandboxCloudVM.getCloudFileList(String.valueOf(appId), -1L, 1, 1);
            }

        }
        // Observed after the request is issued; LiveData still delivers the latest value to an
        // observer that becomes active, so the reply is not lost.
        mSandboxCloudVM.getMCloudDatas().observe(this, this::getCloudFileList);
        // initActionBar reads initType and initRecyclerView builds a preference key from appId, so
        // both must run after the intent has been read.
        initActionBar();
        initRecyclerView();
        initEvent();

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM.class);
    }

    private void initActionBar() {
        getBinding().actionBar.setBackBtnResource(R.drawable.back_black);
        getBinding().actionBar.getBackBtn().setOnClickListener(v -> finish());
        // In change mode the screen only picks an archive, so no edit button and no upload limit
        // text are shown.
        if (initType == TYPE_CHANGE_FILE) {
            getBinding().actionBar.setMiddleTitle(getString(R.string.change_cloud_archive));
            getBinding().tvCloudMaxNum.setVisibility(View.GONE);
        } else {
            getBinding().actionBar.setMiddleTitle(getString(R.string.my_cloud_archive));
            getBinding().actionBar.showRightTitle(getResources().getString(R.string.editor), R.color.black_000000);
            getBinding().actionBar.getRightTitle().setOnClickListener(v -> {
                // The right title text is the mode flag: if it equals the editor string the screen
                // is in normal mode and a tap enters edit mode; any other text, including the
                // cancel text set by cover mode, means a tap returns to normal mode.
                if (TextUtils.equals(getResources().getString(R.string.editor), getBinding().actionBar.getRightTitle().getText())) {
                    //编辑模式
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                        adapter.setType(2);
                        getBinding().tvUploadFile.setVisibility(View.GONE);
                        getBinding().tvDeleteFile.setVisibility(View.VISIBLE);
                        getBinding().tvSeleteAll.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(this, "没有可删除的存档");
                    }
                } else {
                    //正常模式
                    getBinding().actionBar.getRightTitle().setText(getResources().getString(R.string.editor));
                    adapter.setType(1);
                    getBinding().tvUploadFile.setVisibility(View.VISIBLE);
                    getBinding().tvUploadFile.setText("");
                    getBinding().tvDeleteFile.setVisibility(View.GONE);
                    getBinding().tvSeleteAll.setVisibility(View.GONE);
                    getBinding().tvCloudMaxNum.setText(getString(R.string.upload_file_size));
                    // Clears the checked items so a later return to edit mode starts with nothing
                    // selected.
                    adapter.cleanSelectItem();
                }
            });
        }
    }

    private void initRecyclerView() {
        // Stored path of the most recently downloaded archive for this game, e.g. key
        // "flag_cloud_file_save_42" for appId 42, empty when none; the adapter uses it to label
        // that row.
        String localRecentPath = (String) PreferenceUtils.INSTANCE.getValue(this, "flag_cloud_file_save_" + appId, "");
        adapter = new MyCloudFileAdapter(new ArrayList<>(), localRecentPath);
        if (initType == TYPE_CHANGE_FILE || initType == TYPE_COVER_FILE) {
            adapter.setSelectIndex(cloudId);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        getBinding().rvMyCloudFile.setLayoutManager(manager);
        getBinding().rvMyCloudFile.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_file_down, R.id.iv_share_file, R.id.tv_file_name);
        //editArchiveName


        mSandboxCloudVM.getEditArchiveNameData().observe(this, result -> {
            // A null or empty reply counts as failure; editArchiveName reloads the list only on a
            // non-empty reply.
            editArchiveName(result == null || TextUtils.isEmpty(result));
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_file_down) {
                StatisticsUtils.onEvent(this, "我的云存档下载", strAppName);
                // The tapped archive's id is stored in the shared AppConfig field before the
                // download starts.
                AppConfig.lastCheckTime = ((MyCloudFileEntity) this.adapter.getData().get(position)).getId();
                //下载
                downCloudFile(position);
            } else if (id == R.id.iv_share_file) {
                StatisticsUtils.onEvent(this, "我的云存档分享", strAppName);
                Intent intent = new Intent(this, ShareCloudFileActivity.class);
                intent.putExtra("CloudAppInfoBean", cloudAppInfoBean);
                intent.putExtra("MyCloudFileEntity", (Parcelable) this.adapter.getData().get(position));
                startActivity(intent);
            } else if (id == R.id.tv_file_name) {
                //修改名字
                if (this.adapter.getType() == 1) {

                    MyCloudFileEntity model = this.adapter.getData().get(position);
                    BmCommonDialog bmCommonDialog = DialogFactory.instance.buildSimpleDialog(this, "", "云存档名称不超过11个字符",
                            model.getArchiveName(), (dialog, which) -> {
                                // Only callback value 3 applies the new name; any other value
                                // closes the dialog with no change.
                                if (which == 3) {
                                    String newArchiveName = dialog.getInputView().getText().toString().trim();
                                    if (TextUtils.isEmpty(newArchiveName)) {
                                        ToastUtils.show(this, "");
                                        return;
                                    }
                                    if (StringUtils.containsEmoji(newArchiveName)) {
                                        ToastUtils.show(this, "暂不支持表情");
                                        return;
                                    }
                                    // The entity is renamed in place and its row label refreshed
                                    // before the server call, so the new name shows at once; a
                                    // successful reply then reloads the whole list.
                                    TextView textView = (TextView) adapter.getViewByPosition(position, R.id.tv_recent_down);
                                    MyCloudFileEntity item = (MyCloudFileEntity) adapter.getData().get(position);
                                    item.setArchiveName(newArchiveName);
                                    this.adapter.initRecentLabel(textView, item.getCloudArchiveUrl());
                                    long archiveId = this.adapter.getData().get(position).getId();
                                    mSandboxCloudVM.editArchiveName(archiveId, newArchiveName, appId);
                                }
                            });
                    // Clearing FLAG_ALT_FOCUSABLE_IM and forcing the soft input visible makes the
                    // keyboard open with the rename dialog.
                    bmCommonDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    bmCommonDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    bmCommonDialog.show();
                }
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(position, R.id.cb_select_file);
            // In edit mode a tap toggles the row's checkbox and the selection map keyed by
            // position; unchecking one row also clears the adapter's select-all flag.
            if (this.adapter.getType() == 2) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    this.adapter.setSelectAll(false);
                    this.adapter.getSelectArray().remove(Integer.valueOf(position));
                } else {
                    checkBox.setChecked(true);
                    this.adapter.getSelectArray().put(position, (MyCloudFileEntity) this.adapter.getData().get(position));
                }
            } else if (this.adapter.getType() == 3) {
                MyCloudFileEntity record = (MyCloudFileEntity) this.adapter.getData().get(position);
                if (initType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("MyCloudFileEntity", record);
                    setResult(10001, intent);
                    finish();
                } else {
                    this.adapter.setSelectIndex(record.getId());
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void initEvent() {
        // throttleFirst passes the first tap and ignores repeats for two seconds, so a double tap
        // cannot start two uploads.
        RxView.clicks(getBinding().tvUploadFile).throttleFirst(2, TimeUnit.SECONDS).subscribe((o) -> {
            //添加统计
            StatisticsUtils.onEvent(this, "我的云存档上传", strAppName);
            uploadFile();
        });

        // 删除
        RxView.clicks(getBinding().tvDeleteFile).throttleFirst(2, TimeUnit.SECONDS).subscribe((o) -> {
            // Delete acts only in edit mode; in other modes the button is hidden and taps are
            // ignored.
            if (adapter.getType() == 2) {
                String selectIds = adapter.getSelectIds();
                if (TextUtils.isEmpty(selectIds)) {
                    ToastUtils.show(this, "请选择要删除的存档");
                } else {
                    // Each tap observes the LiveData returned for this delete request; the
                    // selection is cleared right after the request is sent, before the reply
                    // arrives.
                    mSandboxCloudVM.deleteCloudFile(selectIds).observe(this, result -> deleteCloudFile(result == null || TextUtils.isEmpty(result)));
                    adapter.cleanSelectIds();
                }
            }
        });
        //全选
        RxView.clicks(getBinding().tvSeleteAll).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((o) -> adapter.selectAll());

        mSandboxCloudVM.getMSaveCloudInfo().observe(this, result -> {
            // tag marks a null or empty reply; saveCloudInfo receives its inverse, so any
            // non-empty reply counts as a successful save.
            boolean tag = false;
            if (result == null || TextUtils.isEmpty(result.toString())) {
                tag = true;
            }
            BmLog.logDebugWithSource("", "mSandboxCloudVM.saveCloudInf" + tag);
            saveCloudInfo(!tag);
        });
    }


    /**
     * 校验是否有云存档，并传递得到的参数
     */
    public void getCloudInfo(CloudEntity entity) {
        // A null entity leaves both paths and the strategy's availability as they were.
        if (entity != null) {
            strLocalArchivePath = entity.getLocalArchivePath();
            strCloudArchivePath = entity.getCloudArchivePath();
            cloudFileStrategy.setCloudAvailable(entity.getInstallPosition(), entity.getDecompilationStatus());
            // Sharing is enabled only when the server returns the string "1"; any other value
            // leaves it off.
            if ("1".equals(entity.getShareSwitch())) {
                adapter.openShare();
            }
        }
    }


    /**
     * 查询远程存档
     */
    private void requestDownloadCloudInfo() {
        // Nothing is requested until the app entity with its package and app parts is known, so in
        // the fallback path the list waits for getCloudFileList.
        if (cloudAppInfoBean != null && cloudAppInfoBean.getAndroidPackage() != null && cloudAppInfoBean.getApp() != null) {
            Map<String, String> map = RequestParams.Companion.buildBasicStringParams(this);
            map.put("packageName", packageName);
            map.put("appId", String.valueOf(appId));
            // Id of the last archive recorded for this game, stored as a Long with -1 meaning
            // none; it is sent only when one is stored.
            long recentId = (Long) PreferenceUtils.INSTANCE.getValue(this, "flag_cloud_file_save_id_" + appId, -1L);
            if (recentId != -1) {
                map.put("", String.valueOf(recentId));
            }
            mSandboxCloudVM.queryDownloadCloudInfo(map).observe(this, cloudFileDetailsBean -> {
                // A null reply is ignored and the current list stays on screen.
                if (cloudFileDetailsBean != null) {
                    queryDowloadCloudInfo(cloudFileDetailsBean.getUserCloudArchiveVos());
                }
            });
        }
    }

    /**
     * 查询云存档信息回调
     */
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> myCloudFileEntityList) {
        // Non-empty list: replace the data, run a pending auto-download once, then set the mode
        // from initType. Empty or null list: clear the rows and show the empty view.
        if (myCloudFileEntityList != null && myCloudFileEntityList.size() > 0) {
            adapter.setNewInstance(myCloudFileEntityList);
            if (autoDownId != -1) {
                autoDownArchiveFile(myCloudFileEntityList);
                // Reset so later list refreshes do not download the same archive again.
                autoDownId = -1;
            }
            // Change mode is not reset, so every refresh keeps the screen in pick mode with all
            // action buttons hidden.
            if (initType == TYPE_CHANGE_FILE) {
                adapter.setType(3);
                getBinding().tvDeleteFile.setVisibility(View.GONE);
                getBinding().tvSeleteAll.setVisibility(View.GONE);
                getBinding().tvUploadFile.setVisibility(View.GONE);
            } else if (initType == TYPE_COVER_FILE) {
                // Cover mode is entered only on the first load; resetting initType keeps later
                // refreshes, such as after an upload, in normal mode.
                initType = 0;
                getBinding().tvUploadFile.setText("覆盖已有存档");
                getBinding().tvCloudMaxNum.setText(getString(R.string.select_cover_file));
                getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                adapter.setType(3);
            }

        } else {
            View view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, ((ViewGroup) getBinding().rvMyCloudFile.getParent()), false);
            if (adapter != null) {
                adapter.getData().clear();
                adapter.setEmptyView(view);
                adapter.notifyDataSetChanged();
            }
            // If the list became empty while edit or cover mode was showing, a simulated tap on
            // the right title returns to normal mode; for example, deleting the last archive in
            // edit mode leaves the title at cancel, and this tap resets it.
            if (TextUtils.equals(getResources().getString(R.string.cancel), getBinding().actionBar.getRightTitle().getText())) {
                getBinding().actionBar.getRightTitle().callOnClick();
            }
        }
    }


    /**
     * 自动下载存档
     */
    private void autoDownArchiveFile(List<MyCloudFileEntity> myCloudFileEntityList) {
        // Downloads only the first archive whose id equals autoDownId; if none matches, nothing
        // happens.
        for (MyCloudFileEntity cloudFileEntity : myCloudFileEntityList) {
            if (autoDownId == cloudFileEntity.getId()) {
                AppConfig.lastCheckTime = autoDownId;
                if (cloudAppInfoBean != null && cloudAppInfoBean.getApp() != null) {
                    String gameName = cloudAppInfoBean.getApp().getName();
                }
                if (cloudFileStrategy != null) {
                    // The fifth argument is passed as true here, as in downCloudFile where any
                    // non-empty list gives true; the callback hands the local file name to
                    // requestSaveCloudInfo.
                    cloudFileStrategy.downCloudFile(cloudFileEntity.getId(), true, 1, cloudFileEntity.getCloudArchiveUrl(), true, strLocalArchivePath, fileName -> requestSaveCloudInfo(fileName));
                }
                break;
            }
        }
    }

    /**
     * 下载云存档
     */
    private void downCloudFile(int position) {
        long cloudArchiveId = ((MyCloudFileEntity) this.adapter.getData().get(position)).getId();
        // True whenever the list has rows, which holds for any tapped row.
        boolean isCoverExposureFile = this.adapter.getData().size() > 0;
        String gameName = "";
        if (cloudAppInfoBean != null && cloudAppInfoBean.getApp() != null) {
            gameName = cloudAppInfoBean.getApp().getName();
        }
        if (cloudFileStrategy != null) {
            cloudFileStrategy.downCloudFile(cloudArchiveId, true, 1, ((MyCloudFileEntity) this.adapter.getData().get(position)).getCloudArchiveUrl(),
                    isCoverExposureFile, strLocalArchivePath, fileName -> requestSaveCloudInfo(fileName));
        }
    }

    private void uploadFile() {
        // Normal mode: requires a login, then 0 archives upload directly, 1 to 4 offer cover or a
        // new upload, and 5 or more offer cover only. Cover mode confirms overwriting the chosen
        // archive. Edit mode does nothing.
        if (this.adapter.getType() == 1) {
            if (!SystemUserCache.loadUserCache().isLoginStatus()) {
                //未登录
                ToastUtils.show(this, getString(R.string.not_logged_in));
            } else {
                if (adapter.getData().size() == 0) {
                    uploadCloudFile();
                } else if (adapter.getData().size() < 5) {
                    //显示弹窗提示用户 上传  跟 覆盖的提示
                    DialogFactory.instance.buildInfoDialog(this, getResources().getString(R.string.warm_prompt),
                            "您当前存档不足5个，您可选择新增一个存档或选择一个已有存档进行覆盖", "覆盖已有存档", "", (dialog, which) -> {
                                // Value 2 switches to cover mode and value 3 uploads a new
                                // archive; e.g. with 3 archives, choosing cover sets type 3 and
                                // the next upload tap goes to the cover branch below.
                                if (which == 2) {
                                    //覆盖已有存档
                                    getBinding().tvUploadFile.setText("覆盖已有存档");
                                    getBinding().tvCloudMaxNum.setText(getString(R.string.select_cover_file));
                                    getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                                    adapter.setType(3);
                                } else if (which == 3) {
                                    //上传
                                    uploadCloudFile();
                                }
                            }).show();
                } else {
                    //显示弹窗
                    DialogFactory.instance.buildInfoDialog(this, getResources().getString(R.string.warm_prompt),
                            "您在当前游戏已有5份云存档，您可选择已有存档进行覆盖", "", "", (dialog, which) -> {
                                // At 5 or more archives only value 3, switching to cover mode, has
                                // any effect.
                                if (which == 3) {
                                    getBinding().tvUploadFile.setText("覆盖已有存档");
                                    getBinding().tvCloudMaxNum.setText(getString(R.string.select_cover_file));
                                    getBinding().actionBar.getRightTitle().setText(getString(R.string.cancel));
                                    adapter.setType(3);
                                }
                            }).show();
                }
            }
        } else if (this.adapter.getType() == 3) {
            //提示要覆盖的目标文件
            MyCloudFileEntity record = adapter.getCoveredItem();
            // With no cover target selected the tap does nothing.
            if (record != null) {
                DialogFactory.instance.showCharSequenceDialog(this, getResources().getString(R.string.resure_cover_file),
                        getCoverContent(record.getArchiveName()), "", "", (dialog, which) -> {
                            if (which == 3) {
                                uploadCloudFile(record.getId(), record.getCloudArchiveUrl());
                            }
                        }).show();
            }
        }
    }

    /**
     * 生成提示文字
     */
    private SpannableString getCoverContent(String fileName) {
        // The archive name follows a newline at the end of the prompt.
        SpannableString spannableString = new SpannableString("新存档将覆盖该已有存档，覆盖后该云存档无法恢复，是否确认覆盖？\n" + fileName);
        // An empty name returns the prompt without a color span.
        if (TextUtils.isEmpty(fileName)) {
            return spannableString;
        }
        // The span starts at length minus name length minus one, which is the newline; e.g. prompt
        // length p plus "\n" plus "abc" gives total p+4 and start p, so the newline and the name
        // are colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), spannableString.length() - fileName.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 保存云存档
     */
    private void uploadCloudFile() {
        // Id 0 and an empty cover path mark a new archive rather than an overwrite.
        uploadCloudFile(0, "");
    }

    /**
     * 保存云存档
     */
    private void uploadCloudFile(long cloudArchiveId, String coverArchivePath) {
        StatisticsUtils.reportEvent(this, "MOD启动页云存档上传", "");
        // When the strategy finishes uploading it passes the uploaded file name on to the server
        // save request.
        cloudFileStrategy.uploadCloudFile(cloudArchiveId, coverArchivePath, strLocalArchivePath, fileName -> requestSaveCloudInfo(fileName));
    }

    /**
     * 保存云存档
     */
    private void requestSaveCloudInfo(String fileName) {
        Map<String, String> map = RequestParams.Companion.buildBasicStringParams(this);
        map.put("appId", String.valueOf(appId));
        map.put("packageName", packageName);
        // It is an overwrite only when the adapter is in cover mode and the covered item has an id
        // other than -1; every other case saves a new archive path.
        MyCloudFileEntity record = adapter.getCoveredItem();
        if (record != null) {
            long archiveId = record.getId();
            if (adapter.getType() == 3 && archiveId != -1) {
                //覆盖存档使用，
                map.put("", String.valueOf(archiveId));
                // An overwrite keeps the existing cloud path; if the stored recent-download path
                // equals it, that stored path is cleared.
                map.put("cloudArchivePath", record.getCloudArchiveUrl());
                String localRecentPath = (String) PreferenceUtils.INSTANCE.getValue(this, "flag_cloud_file_save_" + appId, "");
                if (TextUtils.equals(localRecentPath, record.getCloudArchiveUrl())) {
                    PreferenceUtils.INSTANCE.putValue(this, "flag_cloud_file_save_" + appId, "");
                }
            } else {
                // New archive path is the cloud prefix plus "/" plus the file name, e.g. prefix
                // "cloud/42" and "save1.zip" give "cloud/42/save1.zip".
                map.put("cloudArchivePath", strCloudArchivePath + "/" + fileName);
            }
        } else {
            map.put("cloudArchivePath", strCloudArchivePath + "/" + fileName);
        }
        BmLog.logDebugWithSource("", "mSandboxCloudVM.saveCloudInf::" + getLifecycle().getCurrentState());
        // The reply arrives through getMSaveCloudInfo, observed in initEvent, which calls
        // saveCloudInfo.
        mSandboxCloudVM.saveCloudInfo(this,map);
    }

    /**
     * 查询云存档
     */
    private void requestCloudInfo() {
        Map<String, String> map = RequestParams.Companion.buildBasicStringParams(this);
        map.put("packageName", packageName);
        map.put("appId", String.valueOf(appId));
        // Sends version "new" with the package and app id; the reply sets the archive paths and
        // share switch in getCloudInfo.
        map.put("version", "new");
        mSandboxCloudVM.getCloudInfo(map);
        // Called from both startup paths; each call adds another observer of the same LiveData.
        mSandboxCloudVM.getMCloudEntities().observe(this, cloudEntity -> getCloudInfo(cloudEntity));
    }

    private void initStrategy() {
        // Passes the current package, activity, app id and name to the strategy; called once the
        // app fields have been filled.
        if (cloudFileStrategy != null) {
            cloudFileStrategy.initData(packageName, this, appId, strAppName);
        }
    }

    /**
     * 获取到云存档数据
     */
    public void getCloudFileList(CloudFileBean cloudFileBean) {
        // Only a reply carrying app info updates the app fields and starts the config and list
        // queries.
        if (cloudFileBean != null) {
            if (cloudFileBean.getAppInfo() != null) {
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
        //无参数传递，请求完成后实例化策略类
        initStrategy();
    }

    public void saveCloudInfo(boolean resultSuccess) {
        // The progress dialog is dismissed whether the save succeeded or failed.
        dismissProgressDialog();
        if (resultSuccess) {
            // When a remote listener is registered, the result goes only to it as "cloudresult"
            // with "1" or "0" and the listener is cleared so it is used once, also when the remote
            // call fails; no toast or refresh happens then.
            if (PluginModifierService.mod64ResultListener != null) {
                try {
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            } else {
                //保存成功,再保存成功后刷新界面
                ToastUtils.show(this, getString(R.string.archive_upload_success));
                //直接更新列表
                requestDownloadCloudInfo();
                //还原到正常模式
                if (adapter.getType() == 3) {
                    adapter.setType(1);
                    getBinding().actionBar.getRightTitle().setText(getString(R.string.editor));
                    getBinding().tvUploadFile.setVisibility(View.VISIBLE);
                    getBinding().tvUploadFile.setText("");
                    getBinding().tvDeleteFile.setVisibility(View.GONE);
                    getBinding().tvSeleteAll.setVisibility(View.GONE);
                    getBinding().tvCloudMaxNum.setText(getString(R.string.upload_file_size));
                }

            }
        } else {
            // On failure with no listener registered, nothing is shown besides dismissing the
            // dialog.
            if (PluginModifierService.mod64ResultListener != null) {
                try {
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {

                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            }
        }
    }


    public void editArchiveName(boolean isEmptyResult) {
        // On an empty reply the locally applied new name stays on screen without a reload.
        if (!isEmptyResult) {
            ToastUtils.show(MyCloudFileActivity.this, "");
            requestDownloadCloudInfo();
        }
    }

    public void deleteCloudFile(boolean isEmptyResult) {
        // On success the list is reloaded so the deleted rows disappear.
        if (!isEmptyResult) {
            ToastUtils.show(this, "");
            requestDownloadCloudInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        // Marks the downloaded file as the recent one in the adapter, then reloads the list.
        if (adapter != null && event != null) {
            adapter.setRecentFile(event.getFilePath());
            requestDownloadCloudInfo();
        }
    }

    /*
     * 显示进度条弹窗
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDialogEvent event) {
        // 1004 shows the dialog with the event message, 1005 dismisses it and 1006 shows a toast
        // on the application context; other codes are ignored.
        switch (event.getStatus()) {
            case 1004:
                showProgressDialog(event.getMsg());
                break;
            case 1005:
                dismissProgressDialog();
                break;
            case 1006:
                ToastUtils.show(BaseApplication.baseApplication, event.getMsg());
                break;
        }
    }


    /**
     * 64位模块调用后，回掉给插件的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        BmLog.logDebugWithSource("", "MyCloudFileActivity->mod64CloudEvent" + getLifecycle().getCurrentState());
        // Events arriving while the screen is paused are dropped, not queued.
        if (!isAction) {
            return;
        }
        if (event != null) {
            switch (event.getStauts()) {
                // Status 1 means an upload finished: the save request is built as in
                // requestSaveCloudInfo, with the event's object name as the file name.
                case 1:
                    if (mSandboxCloudVM != null) {
                        Map<String, String> map = RequestParams.Companion.buildBasicStringParams(this);
                        map.put("appId", String.valueOf(appId));
                        map.put("packageName", packageName);
                        MyCloudFileEntity record = adapter.getCoveredItem();
                        String fileName = event.getObjecName();
                        if (record != null) {
                            long archiveId = record.getId();

                            if (adapter.getType() == 3 && archiveId != -1) {
                                //覆盖存档使用，
                                map.put("", String.valueOf(archiveId));
                                map.put("cloudArchivePath", record.getCloudArchiveUrl());
                                String localRecentPath = (String) PreferenceUtils.INSTANCE.getValue(this, "flag_cloud_file_save_" + appId, "");
                                if (TextUtils.equals(localRecentPath, record.getCloudArchiveUrl())) {
                                    PreferenceUtils.INSTANCE.putValue(this, "flag_cloud_file_save_" + appId, "");
                                }
                            } else {
                                map.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjecName());
                            }
                        } else {
                            //没有被覆盖的存档时，fileName格式可能为“文件名##archiveId”
                            if (!TextUtils.isEmpty(fileName) && fileName.contains("##")) {
                                String[] fileNames = fileName.split("##");
                                map.put("cloudArchivePath", strCloudArchivePath + "/" + fileNames[0]);
                                map.put("", fileNames[1]);//这是存档对应的id
                                String localRecentPath = (String) PreferenceUtils.INSTANCE.getValue(this, "flag_cloud_file_save_" + appId, "");
                                if (TextUtils.equals(localRecentPath, strCloudArchivePath + "/" + fileNames[0])) {
                                    PreferenceUtils.INSTANCE.putValue(this, "flag_cloud_file_save_" + appId, "");
                                }
                            } else {
                                map.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjecName());
                            }
                        }
                        BmLog.logDebugWithSource("", "MyCloudFileActivity->saveCloudInfo" + getLifecycle().getCurrentState());
                        mSandboxCloudVM.saveCloudInfo(this,map);
                    } else {
                        // Without a view model no save is sent; only the progress dialog is
                        // closed.
                        dismissProgressDialog();
                    }
                    break;
                case 2:
                // Statuses 2 and 4 close the dialog and show the event's message when one is
                // given.
                case 4:
                    dismissProgressDialog();
                    if (event != null && !TextUtils.isEmpty(event.getObjecName())) {
                        ToastUtils.showMessage(getApplicationContext(), event.getObjecName());
                    }
                    break;
                case 3:

                    // Status 3 closes the dialog, reports the download success through the
                    // strategy and shows the event's message when one is given.
                    dismissProgressDialog();
                    if (cloudFileStrategy != null) {
                        cloudFileStrategy.rePortDownSuccess();
                    }
                    if (event != null && !TextUtils.isEmpty(event.getObjecName())) {
                        ToastUtils.showMessage(getApplicationContext(), event.getObjecName());
                    }
                    break;

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so 64-bit module events are ignored while the screen is not in the foreground.
        isAction = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so with several instances the one resumed most recently decides
        // whether events are handled.
        isAction = true;
        // Only while the screen shows normal mode; selection and cover mode stay as shown.
        if (adapter != null && TextUtils.equals(getResources().getString(R.string.editor), getBinding().actionBar.getRightTitle().getText())) {
            adapter.setType(1);
        }

    }

}
