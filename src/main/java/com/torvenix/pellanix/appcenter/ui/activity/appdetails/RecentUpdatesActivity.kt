/*
 * Shows a list of app version records passed in by the launching intent and keeps that list in
 * step with download events. initView reads the start mode, the jump URL and one of two serialized
 * record lists from the intent. loadData then turns whichever list is present into
 * AppCurrencyVersionRecordsEntity items and gives them to a RecentUpdatesAdapter. loadData depends
 * on the fields that initView sets, so without initView no records are built. The progress, error
 * and delete callbacks forward the AppInfo to that adapter, and a finished download also saves its
 * version in PreferenceHelper.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.PreferenceHelper
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityRecentUpdatesBinding
import com.torvenix.pellanix.appcenter.ui.adapter.RecentUpdatesAdapter
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity

/**
 * 最近更新记录页面
 */
class RecentUpdatesActivity : BaseObserverFragmentActivity<ActivityRecentUpdatesBinding>() {

    /**
     * Null until loadData runs; before that the ?. calls in the callbacks skip the adapter.
     */
    private var adapter: RecentUpdatesAdapter? = null

    /**
     * Read from the versionRecords extra; when it is non-null it is used instead of
     * shareVersionRecords.
     */
    private var versionRecords: List<AppVersionRecordsEntity>? = null //参数集合
    /**
     * Read from the shareVersionRecords extra and used only when versionRecords is null.
     */
    private var shareVersionRecords: List<BiuAppUpgradeRecordEntity>? = null //参数集合

    /**
     * Is 0 when the intent has no startMode extra; it is copied into every built item along with
     * jumpUrl.
     */
    private var startMode: Int =0
    private var jumpUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_recent_updates

    override fun getClassName(): String = getString(R.string.recent_updates)

    /**
     * The non-null cast throws on a null or non-AppInfo obj. Every other update only refreshes the
     * adapter, and the method returns 0.
     */
    override fun updateProgress(obj: Any): Int {
        val updateInfo = obj as AppInfo
        adapter?.updateProgress(updateInfo)
        // Only the pair appstatus 2 and state 5 writes anything to preferences.
        if (updateInfo.appstatus.toInt() == 2 && updateInfo.state == 5) {
            //如果是下载完成，保存已下完的版本名
            PreferenceHelper.putInt("${updateInfo.historyId}history", updateInfo.appid)
            PreferenceHelper.putString("${updateInfo.appid}versionName", updateInfo.version)
        }
        return 0
    }

    override fun handleExcption(obj: Any?) {
        // The nullable cast lets null through to refreshItem but throws ClassCastException for any
        // object that is not an AppInfo; handleAppDelete does the same.
        val updateInfo = obj as AppInfo?
        adapter?.refreshItem(updateInfo)
    }

    override fun handleAppDelete(obj: Any?) {
        val updateInfo = obj as AppInfo?
        adapter?.refreshItem(updateInfo)
    }

    override fun initView() {
        initActionBar()
        startMode = intent.getIntExtra("startMode", 0)
        jumpUrl = intent.getStringExtra("jumpUrl")
        val tempVersion = intent.getSerializableExtra("versionRecords")
        // Only a deserialized MutableList is accepted; a missing extra or any other type leaves
        // the field null.
        versionRecords = if (tempVersion is MutableList<*>) tempVersion as List<AppVersionRecordsEntity>? else null

        val shareTempVer = intent.getSerializableExtra("shareVersionRecords")
        shareVersionRecords = if (shareTempVer is MutableList<*>) shareTempVer as List<BiuAppUpgradeRecordEntity>? else null
    }

    override fun loadData() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@RecentUpdatesActivity)
            // The adapter is created empty, then filled through setNewInstance and stored in the
            // field for the callbacks. If binding or recyclerView is null, no adapter is created.
            adapter = RecentUpdatesAdapter(null).also {
                it.setNewInstance(buildVersionRecords())
                this@RecentUpdatesActivity.adapter = it
            }
        }
    }

    /**
     * Prefers versionRecords over shareVersionRecords and returns null when neither was supplied.
     * An empty list gives an empty result. Two entries give two items in the same order, each with
     * its own AppPackageEntity that carries the download fields.
     */
    private fun buildVersionRecords(): List<AppCurrencyVersionRecordsEntity>? {
        if (versionRecords != null) {
            val result: MutableList<AppCurrencyVersionRecordsEntity> = ArrayList()
            for (i in versionRecords!!.indices) {
                val currencyItem = AppCurrencyVersionRecordsEntity().apply {
                    icon = versionRecords!![i].icon
                    name = versionRecords!![i].name
                    publishTime = versionRecords!![i].publishTime
                    updateContent = versionRecords!![i].content
                    jumpUrl = this@RecentUpdatesActivity.jumpUrl
                    startMode = this@RecentUpdatesActivity.startMode
                    id = versionRecords!![i].id
                    val pkgEntity = AppPackageEntity().apply {
                        appId = versionRecords!![i].appId
                        packageName = versionRecords!![i].packageName
                        downloadUrl = versionRecords!![i].downloadUrl
                        signature = versionRecords!![i].signature
                        version = versionRecords!![i].version
                        versionCode = versionRecords!![i].versionCode
                        size = versionRecords!![i].size
                        downloadUrlMd5 = versionRecords!![i].downloadUrlMd5
                    }
                    androidPackage = pkgEntity
                }
                result.add(currencyItem)
            }
            return result
        } else if (shareVersionRecords != null) {
            val shareResult: MutableList<AppCurrencyVersionRecordsEntity> = ArrayList()
            for (i in shareVersionRecords!!.indices) {
                val currencyItem = AppCurrencyVersionRecordsEntity().apply {
                    icon = shareVersionRecords!![i].icon
                    name = shareVersionRecords!![i].name
                    publishTime = shareVersionRecords!![i].createTime
                    updateContent = shareVersionRecords!![i].updateContent
                    stateStr = shareVersionRecords!![i].stateStr
                    jumpUrl = this@RecentUpdatesActivity.jumpUrl
                    startMode = this@RecentUpdatesActivity.startMode
                    id = shareVersionRecords!![i].id
                    val pkgEntity = AppPackageEntity().apply {
                        appId = shareVersionRecords!![i].appId.toInt()
                        packageName = shareVersionRecords!![i].packageName
                        downloadUrl = shareVersionRecords!![i].downloadUrl
                        signature = shareVersionRecords!![i].signature
                        version = shareVersionRecords!![i].version
                        versionCode = shareVersionRecords!![i].versionCode
                        size = shareVersionRecords!![i].size
                        downloadUrlMd5 = shareVersionRecords!![i].downloadUrlMd5
                    }
                    androidPackage = pkgEntity
                }
                shareResult.add(currencyItem)
            }
            return shareResult
        }
        return null
    }

    /**
     * Sets a black centred title on a white bar with a black back icon; the back button finishes
     * this activity.
     */
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.recent_updates, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

}
