/*
 * Shows the signed-in user's saved app-share drafts and lets them be selected and deleted. On
 * start it loads the user's rows with no update content from the greenDAO table, newest upload
 * time first. Any row still flagged as uploading but absent from the upload manager's cache is
 * marked failed, and the list is then reloaded into the adapter. Afterwards the page listens on
 * EventBus: a share result deletes the shared row and refreshes the list, progress and finish
 * events go to the adapter, and a draft-update event rebuilds the list. The action bar toggles an
 * edit mode tracked in status, which also decides whether a rebuilt adapter starts in edit mode.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.business.UploadManager;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.data.model.appinfo.UpdateDraftsInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.DraftsAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmModDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftsActivity extends SyvimexActivity implements DraftsAdapter.OnItemClickListener {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.id_drafts_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.id_drafts_nodata)
    LinearLayout draftsNodata;
    @BindView(com.torvenix.forum.R.id.view)
    View view;
    /**
     * Replaced wholesale by updateDrafit, so the click listener and edit state must be set again
     * on each new instance.
     */
    private DraftsAdapter adapter;
    /**
     * Starts empty and is reassigned from each query; uploadProgress skips events while it is
     * null.
     */
    private List<AppShareInfo> appList = new ArrayList<>();
    /**
     * Obtained when the activity object is constructed, so the database manager must be set up
     * before this activity is created.
     */
    AppShareInfoDao appShareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    /**
     * Mirrors the select-all button: true means everything was selected and the button now offers
     * to undo it.
     */
    private boolean selectedAll;

    private int status = 0; //0为未开启编辑  1为开启编辑

    @Override
    public int layoutId() {
        return R.layout.drafts_activity;
    }

    @Override
    public void initView() {
        // The action bar listeners read adapter, which initData assigns, so both must run before
        // the user can tap.
        initActionBar();
        // 初始化数据
        initData();
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.drafts, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        // Entering edit mode swaps the edit icon for a cancel title, shows the bottom bar and
        // divider, clears any old selection and resets the button label. It then records status 1
        // so that a rebuilt list stays editable.
        actionBar.getRightBtn().setOnClickListener(v -> {
            actionBar.getRightBtn().setVisibility(View.GONE);
            actionBar.setRightTitle(com.torvenix.forum.R.string.__picker_cancel, "#000000");
            actionBar.getRightTitle().setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            adapter.setIsEdit(true);
            unSelectAll();
            updateSelectedAll(false);
            status = 1;

        });
        // Leaving edit mode reverses the visibility changes and records status 0; the adapter's
        // selection is not cleared here but on the next entry.
        actionBar.getRightTitle().setOnClickListener(v -> {
            actionBar.getRightTitle().setVisibility(View.GONE);
            actionBar.setRightBtnResource(R.drawable.drafts_bianji);
            bottomView.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            adapter.setIsEdit(false);
            status = 0;
        });

        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    public void initData() {
        // Registration is undone only in onDestroy; greenrobot EventBus throws if the same
        // subscriber registers twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        // Drafts are this user's rows whose update content is null, newest upload time first; the
        // same query is repeated wherever the list is refreshed.
        appList = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull(),AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list();

        //将正在投稿的草稿转换为投递失败状态
        for (int i = 0; i < appList.size(); i++) {
            AppShareInfo appShareInfo = appList.get(i);
            // A row with status 1 that the upload manager has no cache entry for, keyed by package
            // name, has no live upload, so it is saved as failed (2).
            if (appShareInfo.getStatus() == 1 && UploadManager.getInstance().uploadCache.get(appShareInfo.getPackageName()) == null) {
                appShareInfo.setStatus(2);
                appShareInfoDao.update(appShareInfo);
            }
        }
        // Re-queried so that the list reflects the rows just updated.
        appList = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull(),AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list();
        adapter = new DraftsAdapter(this);
        adapter.setData(appList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Only a non-empty list gets the edit icon; an empty list shows the no-data view and
        // leaves the right button without it.
        if (appList != null && appList.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            draftsNodata.setVisibility(View.GONE);
            this.actionBar.setRightBtnResource(R.drawable.drafts_bianji);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            draftsNodata.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareAppResult(AppShareResult result) {
        if (result.isRequestSuccess()) {
            // greenDAO's unique() returns null when nothing matches and throws if more than one
            // row matches this user and package.
            AppShareInfo unique = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(result.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (unique != null) {
                appShareInfoDao.delete(unique);
                // This query uses the same UpdateContent filter as elsewhere, so the list shown
                // after a success holds only drafts.
                this.appList = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull(),AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list();
                adapter.setData(appList);
            }
            BmModDialog bmModDialog = BmModDialog.createNewDialog(this, true);
            bmModDialog.setDialogContent("提交成功，此应用进入管理员审核，会在1-2个工作日完成并告知结果，请耐心等待。").isVisible(true).showRightButton("好的").setButtonOnClickListener((dialogfragment, view) -> {
                // A null list counts as empty; once no drafts remain, confirming the dialog also
                // closes this page.
                this.appList = this.appList == null ? new ArrayList<>() : this.appList;
                if (this.appList.size() == 0) {
                    finish();
                }
                dialogfragment.dismiss();
            });
            bmModDialog.show();
        } else {
            // Failure statuses are compared as strings; each known code shows its own toast, and
            // any other code is ignored without feedback.
            switch (String.valueOf(result.getStatus())) {
                case "20503002": // 该应用已经分享
                    BMToast.show(this, "用户已分享过此应用");
                    break;
                case "20503003":
                    BMToast.show(this, "八门已收录此应用，不能再进行分享");
                    break;
                case "20503004":
                    BMToast.show(this, "超出当日分享次数");
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadProgress(UploadMessage message) {
        if (appList == null) {
            return;
        }
        adapter.notifyItemProgress(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadOver(AppShareInfo appInfo) {
        // Only the two end states are handled: 2 is the failed state also written by initData, and
        // 3 is passed on as success; any other status leaves the list untouched.
        switch (appInfo.getStatus()) {
            case 2:
                adapter.notifyItemStop(appInfo);
                break;
            case 3:
                adapter.notifyItemSuccess(appInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Outside edit mode a tap does nothing; in edit mode it flips the check box found in the
        // tapped row view, and the position is not used.
        if (adapter.getIsEdit()) {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.id_item_check_box);
            boolean b = checkBox.isChecked();
            checkBox.setChecked(!b);
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_select_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                deleteSelectedItem();
                break;
            case R.id.btn_select_all:
                // Example: with selectedAll false, a tap selects every row and then sets the flag
                // to true, so the label switches to the cancel text; the next tap reverses both.
                if (selectedAll) {
                    unSelectAll();
                } else {
                    selectAll();
                }
                updateSelectedAll(!selectedAll);
                break;
        }
    }

    public void updateSelectedAll(final boolean flag) {
        selectedAll = flag;
        // The label always names the action the next tap will perform.
        if (flag) {
            btnSelectAll.setText("取消");
        } else {
            btnSelectAll.setText("全选");
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        this.adapter.setCheckedAll();
    }

    /**
     * 取消全选
     */
    public void unSelectAll() {
        this.adapter.setUnCheckedAll();
    }

    /**
     * 删除选中的列表
     */
    public void deleteSelectedItem() {
        this.adapter.deleteSelectedItem();
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_game_drafts_page);
    }

    /**
     * Puts the page in its empty state and hides both right-side action bar controls, so edit mode
     * can be neither entered nor left from the bar.
     */
    public void hidebottomView() {
        actionBar.getRightTitle().setVisibility(View.GONE);
        actionBar.getRightBtn().setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        draftsNodata.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void updateDrafit(UpdateDraftsInfo info) {
        appList = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull(),AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).orderDesc(AppShareInfoDao.Properties.UploadTimeLong).list();
        // A new adapter and layout manager replace the old ones, and status restores edit mode;
        // unlike initData, the edit icon is not set again here.
        adapter = new DraftsAdapter(this);
        adapter.setData(appList);
        if (status == 1){
            adapter.setIsEdit(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        if (appList != null && appList.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            draftsNodata.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            draftsNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops event delivery once the views are torn down.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
