/*
 * Lists the current user's share drafts from the greenDAO AppShareInfo table and lets the user
 * start, stop or finish sharing each one. It also has an edit mode for selecting drafts in bulk
 * and deleting them. loadData reads drafts that have no UpdateContent, newest UploadTimeLong
 * first, fixes stale status 1 rows, and hands the list to DraftsAdapter. Taps on a row start or
 * cancel uploads through ShareUploader, using an OSS client that is created when first needed.
 * EventBus events (registered in initView, unregistered in onDestroy) push progress, upload
 * results, share results and draft refreshes back into the list. The same draft query appears four
 * times, so a change to its filter must be made in every copy.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.STSGetter
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.data.events.UploadMessage
import com.torvenix.pellanix.data.model.appinfo.UpdateDraftsInfo
import com.torvenix.pellanix.appcenter.databinding.ActivityDraftsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.DraftsAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setDelayClick
import com.torvenix.pellanix.basecommons.weight.SwipeMenuLayout
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.SharingApplicationActivity
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.dialog.DialogFactory
import app.share.upload.ShareUploader
import app.util.ToastUtils
import app.core.net.UrlConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 应用草案
 */

@Route(path = "/appCenter/DraftsActivity")
class DraftsActivity :
    BmBaseActivity<ActivityDraftsBinding>(),
    OnItemClickListener,
    OnItemChildClickListener
{

    // Drafts currently shown, replaced after each query. While it is empty, uploadProgress ignores
    // progress events.
    var shareInfos = mutableListOf<AppShareInfo>()
    // Stays null until loadData creates it, so every ?. call on it does nothing before then.
    var draftsAdapter: DraftsAdapter? = null
    // Built by createOssClient on the first status 2 share tap and reused for every later restart.
    var oss: OSS? = null

    // Taken from the database singleton when the activity is constructed. Every query, update and
    // delete in this class goes through it.
    var appShareInfoDao: AppShareInfoDao =
        SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao()
    // True while the select-all button shows its cancel label. Flipped by the select-all click,
    // and reset to false on entering edit mode and after a swipe delete.
    private var allSelected = false
    // 0 while browsing and 1 in edit mode. updateDrafts reads it to turn edit mode back on after
    // replacing the list.
    var editMode = 0

    // Only the adapter is called here, with no DAO delete, unlike the swipe delete in
    // onItemChildClick.
    private fun deleteSelectedDrafts() {
        // 处理删除选定的草案
        draftsAdapter?.deleteSelected()
    }

    private fun selectAll() {
        // 处理全选
        draftsAdapter?.selectAll()
    }

    private fun clearSelection() {
        // 处理取消全选
        draftsAdapter?.clearSelection()
    }

    // Stores the flag and sets the button label, so the next tap does the opposite action: true
    // shows the cancel text, false shows the select-all text.
    fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
        if (allSelected) {
            binding?.selectAllButton?.text = "取消"
        } else {
            binding?.selectAllButton?.text = "全选"
        }
    }

    override fun getClassName(): String {
        return getString(R.string.bm_share_game_drafts_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drafts
    }

    // Registers with EventBus so upload and share events reach this activity. onDestroy is the
    // matching unregister.
    override fun initView() {
        EventBus.getDefault().register(this)//注册
        initActionBar()
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {

        binding?.actionBar?.showMiddleTitleByRes(R.string.drafts, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)

        // Entering edit mode swaps the edit icon for a cancel title, shows the bottom bar and
        // divider, and turns on the adapter's CheckBoxes. It also clears any earlier selection and
        // sets editMode to 1.
        binding?.actionBar?.rightBtn?.setOnClickListener {
            // 处理编辑按钮点击事件
            binding?.actionBar?.rightBtn?.visibility = View.GONE

            binding?.actionBar?.showRightTitleByRes(R.string.cancel, "#000000")
            binding?.actionBar?.rightTitle?.visibility = View.VISIBLE

            // 显示底部操作栏
            binding?.bottomLayout?.visibility = View.VISIBLE
            binding?.divider?.visibility = View.VISIBLE
            draftsAdapter?.setEditMode(true) // 进入编辑模式，显示 CheckBox
            // 重置全选按钮状态
            clearSelection()
            setAllSelected(false)
            editMode = 1
        }

        // Leaving edit mode restores the edit icon and hides the bottom bar. The selection is not
        // cleared here; the next entry into edit mode clears it.
        binding?.actionBar?.rightTitle?.setOnClickListener {
            // 处理取消编辑点击事件
            binding?.actionBar?.rightTitle?.visibility = View.GONE
            binding?.actionBar?.setRightBtnResource(R.drawable.drafts_bianji) // 显示编辑按钮
            // 隐藏底部操作栏
            binding?.bottomLayout?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
            draftsAdapter?.setEditMode(false) // 退出编辑模式，隐藏 CheckBox
            editMode = 0
        }

        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    // Called once at the end of loadData, after the adapter exists. setDelayClick wraps each
    // button's handler.
    private fun onClick() {
        binding?.apply {

            setDelayClick(selectAllButton) {
                // 处理全选按钮点击事件
                if (allSelected) {
                    clearSelection()
                } else {
                    selectAll()
                }

                // The flag flips after the action. Example: with allSelected false, a tap selects
                // all and the flag becomes true, so the next tap clears the selection.
                setAllSelected(!allSelected)
            }

            setDelayClick(deleteButton) {
                // 处理删除按钮点击事件
                deleteSelectedDrafts()
            }
        }

    }

    // Queries twice. The first pass corrects rows left in status 1 when no upload task is running;
    // the second query reloads so the adapter receives the corrected rows.
    override fun loadData() {
        shareInfos = (
            appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.UpdateContent.isNull,
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
            )
                .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                .list()
        )

        // 重新打开页面时，无法接受到上传进度的情况初始化状态
        for (info in shareInfos) {
            if (info.status == 1) {
                val task =
                    ShareUploader.getOrCreate()?.uploadTasks?.get(info.packageName)
                // A status 1 row whose package name has no entry in uploadTasks would never
                // receive progress again. It is saved as status 2, so its share button offers a
                // restart instead of a stop.
                if (task == null) {
                    info.status = 2
                    appShareInfoDao.update(info)
                }
            }
        }

        shareInfos = (
            appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.UpdateContent.isNull,
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
            )
                .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                .list()
        )


        // The adapter is created empty and then given the list. Row taps go to onItemClick, and
        // taps on the share button or swipe delete go to onItemChildClick.
        draftsAdapter = DraftsAdapter(null)
        draftsAdapter!!.setNewInstance(shareInfos) //设置数据
        draftsAdapter!!.addChildClickViewIds(R.id.tv_share_button, R.id.txt_delete) //设置可被 ChildClick 的 childView
        draftsAdapter!!.setOnItemClickListener(this)//item点击回调
        draftsAdapter!!.setOnItemChildClickListener(this)//子view点击回调

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@DraftsActivity)
            adapter = draftsAdapter
        }

        // The edit icon is set only when drafts exist. With none, the empty layout replaces the
        // list.
        if (shareInfos.size > 0) {
            binding?.actionBar?.setRightBtnResource(R.drawable.drafts_bianji) // 草案数量大于0才显示编辑功能
        } else {
            showNoDataView()
        }

        onClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)//注销
    }

    /**
     * item子点击条目
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's status picks the action: 1 marks the row as stopping and cancels its upload, 2
        // marks it as uploading and restarts it, and 3 opens SharingApplicationActivity with the
        // draft as a Serializable extra. Any other status does nothing.
        val item = adapter.data[position] as AppShareInfo
        when (view.id) {
            R.id.tv_share_button -> {
                when (item.status) {
                    1 -> {
                        val viewHolder =
                            binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                        viewHolder.setText(R.id.drafts_status, R.string.stoping)
                        ShareUploader.getOrCreate()?.cancelUpload(item.packageName)
                    }
                    2 -> {
                        val viewHolder =
                            binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                        viewHolder.setText(R.id.drafts_status, R.string.uploading)
                        // Rebuilds the upload description from the stored draft. A versionCode
                        // that does not parse as an integer becomes 0.
                        val apkListBean = ApkListBean()
                        apkListBean.packageName = item.packageName
                        apkListBean.path = item.apkLocalFile
                        apkListBean.appVersionCode = CommonUtils.parseIntOrDefault(item.versionCode, 0)
                        apkListBean.appSize = item.size
                        // The client is created only when first needed and then kept in oss, so
                        // repeated restarts share one client.
                        if (oss == null)
                            oss = createOssClient()
                        oss?.let {
                            ShareUploader.getOrCreate()?.recordAndUploadApk(
                                this@DraftsActivity,
                                item.apkBucket,
                                item.apkObjectKey,
                                it,
                                apkListBean,
                                item.introduction,
                                item.features,
                                item.addedTagList
                            )
                        }
                    }
                    3 -> {
                        val intent = Intent(this@DraftsActivity, SharingApplicationActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("shareInfo", item)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
            // Swipe delete removes the row from the adapter's list and from the database, closes
            // that row's swipe menu and redraws the list. When the last row goes, the edit
            // controls are hidden and the empty view is shown.
            R.id.txt_delete -> {
                val list: MutableList<AppShareInfo> = adapter.data as MutableList<AppShareInfo>
                list.remove(item) //移除数据
                appShareInfoDao.delete(item) //删除数据库中的数据
                val viewHolder =
                    binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
                val swipe: SwipeMenuLayout = viewHolder.getView(R.id.swipe_layout)
                swipe.closeMenu()
                adapter.notifyDataSetChanged() //刷新数据
                // Resets the select-all label so it does not claim every row is selected after the
                // list has changed.
                setAllSelected(false)
                if (adapter.data.size == 0)
                    showEmptyState()
            }
        }
    }

    /**
     * item条目点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Outside edit mode a row tap does nothing. In edit mode it toggles that row's visible
        // CheckBox.
        if (draftsAdapter?.isEditMode() == true) {
            val viewHolder =
                binding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder
            val checkBox: CheckBox =
                viewHolder.getView(R.id.id_item_check_box)
            checkBox.isChecked = !checkBox.isChecked
        }
    }

    /**
     * 分享应用结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareAppResult(result: AppShareResult) {
        // On success, deletes the draft row for this package and user, then reloads the list with
        // the same filter as loadData. The notice dialog is shown even when no row matched.
        // unique() expects at most one row per package and user.
        if (result.isRequestSuccess) {
            //分享成功后删除本地缓存的数据
            val shareInfo = appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.PackageName.eq(result.packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
            ).unique()
            shareInfo?.let { info ->
                appShareInfoDao.delete(info)
                shareInfos = (
                    appShareInfoDao.queryBuilder().where(
                        AppShareInfoDao.Properties.UpdateContent.isNull,
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
                    )
                        .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                        .list()
                    )
                draftsAdapter?.setNewInstance(shareInfos)
            }
            DialogFactory.showTitledDialog(
                this,
                getString(R.string.warm_prompt),
                getString(R.string.share_examine),
                getString(R.string.fine),
                null
            ).show()
        } else {
            // The status is compared as a string. Each of the three listed codes shows its own
            // toast, and any other code shows nothing.
            when (result.status.toString()) {
                "20503002" -> ToastUtils.show(this, "用户已分享过此应用")
                "20503003" -> ToastUtils.show(this, "云帆已收录此应用，不能再进行分享")
                "20503004" -> ToastUtils.show(this, "超出当日分享次数")
            }
        }
    }

    // Used after the last draft is swiped away. Hides both action bar controls and the bottom bar
    // before showing the empty layout.
    fun showEmptyState() {
        binding?.actionBar?.rightTitle?.visibility = View.GONE
        binding?.actionBar?.rightBtn?.visibility = View.GONE
        binding?.bottomLayout?.visibility = View.GONE
        showNoDataView()
    }

    // Inflates the empty layout with the RecyclerView's parent so its layout params resolve, but
    // does not attach it there.
    fun showNoDataView() {
        // 显示空状态视图
        val mInflater = LayoutInflater.from(this)
        val parent = binding?.recyclerView?.parent as ViewGroup
        val emptyView = mInflater.inflate(R.layout.drafts_no_data, parent, false)
        showEmptyView(emptyView)
    }

    // The adapter data is cleared before the empty view is set so that the empty layout is what
    // appears.
    private fun showEmptyView(emptyView: View) {
        draftsAdapter?.data?.clear()
        draftsAdapter?.notifyDataSetChanged()

        draftsAdapter?.setEmptyView(emptyView)
    }

    // STS credentials are fetched from the API domain for the current user with module APP_SHARE.
    // Connect and socket timeouts are 15 * 1000 = 15000 ms, at most 5 requests run at once, and a
    // failure is retried up to 2 times.
    private fun createOssClient(): OSSClient {
        //获取临时凭证，配置oss客户端
        val credentialProvider: STSGetter =
            STSGetter("${UrlConfig.getConfig("API_DOMAIN")}api/public/v1/aliyun/oss/get-upload-info?userId=${SystemUserCache.getSystemUserCache()?.userId}&systemModule=APP_SHARE")
        val conf: ClientConfiguration = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000  // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次
        val endpoint = "https://oss-cn-shenzhen.aliyuncs.com" // 获取endpoint
        return OSSClient(this, endpoint, credentialProvider, conf)
    }

    /**
     * 更新草案
     *
     */
    @Subscribe
    fun updateDrafts(updateDraftsInfo: UpdateDraftsInfo?) {
        // The UpdateDraftsInfo contents are not used. The event only triggers a reload with the
        // shared filter.
        shareInfos =
            appShareInfoDao.queryBuilder()
                .where(
                    AppShareInfoDao.Properties.UpdateContent.isNull,
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
                )
                .orderDesc(AppShareInfoDao.Properties.UploadTimeLong)
                .list()

        draftsAdapter?.setNewInstance(shareInfos)
        // Edit mode is applied again after the list is replaced, so CheckBoxes stay visible when
        // editMode is 1.
        if (editMode == 1)
            draftsAdapter?.setEditMode(true) // 进入编辑模式，显示 CheckBox
        // Reattaches the adapter to the RecyclerView after its data has been replaced.
        binding?.recyclerView?.adapter = draftsAdapter
        // As in loadData, the edit icon appears only when drafts exist. In the empty case, only
        // the empty layout is shown; an already visible cancel title or bottom bar stays as it is.
        if (shareInfos.size > 0) {
            binding?.actionBar?.setRightBtnResource(R.drawable.drafts_bianji) // 草案数量大于0才显示编辑功能
        } else {
            showNoDataView()
        }
    }

    /**
     * 上传结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadOver(appShareInfo: AppShareInfo) {
        // Applies a finished upload carried by the event: status 2 shows the row as stopped,
        // status 3 refreshes the row's status, and other values are ignored.
        when (appShareInfo.status) {
            2 -> draftsAdapter?.showStopped(appShareInfo)
            3 -> draftsAdapter?.refreshItemStatus(appShareInfo)
        }
    }

    /**
     * 接受上传进度消息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadProgress(uploadMessage: UploadMessage?) {
        // Progress messages are dropped whenever there are no drafts.
        if (shareInfos.isEmpty())
            return
        // 更新未上传完成的草稿
        if (uploadMessage != null) {
            // Only non-null messages are passed to the adapter, which applies the progress to the
            // list.
            draftsAdapter?.updateUploadProgress(uploadMessage)
        }
    }
}
