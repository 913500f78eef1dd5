/*
 * Shows a selectable, letter-indexed list of sandbox apps and sends the user's picks back over
 * EventBus. initView reads the "allAdd" extra and wires up the header, side bar, list, search and
 * confirm button. It then calls getLocalAppDatas, which asks ListViewModel for either the full
 * local app list or only the apps installed in the sandbox container, and observes appsLiveData.
 * Each delivery goes through loadFinish, which tags letters, sorts and replaces sourceDateList,
 * and hands the list to SortAdapter; search and the side bar then work from that list. The header
 * checkbox toggles selection mode, and the confirm button passes adapter.getCheckedList() to
 * GoHome, which records per-app data, posts the list and finishes.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.PreferenceHelper
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.dialog.DialogFactory
import app.download.task.EntityChecker
import app.pinyin.core.util.PinyinUtils
import app.sandbox.model.SandboxAppInfo
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.clickWithDelay
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.SortAdapter
import com.torvenix.pellanix.sandbox.databinding.SandboxListappsActivityBinding
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.fennonor.widgets.PinyinComparator
import com.torvenix.pellanix.sandbox.vm.ListViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class SandboxListAppsActivity : BmBaseActivity<SandboxListappsActivityBinding>(), CompoundButton.OnCheckedChangeListener {

    private var manager: LinearLayoutManager? = null
    private var adapter: SortAdapter? = null

    /**
     * LoadSir wrapper around dataParent, created on the first getLocalAppDatas call; loadFinish
     * uses it to switch between the empty view and the content.
     */
    private var mLoadService: LoadService<*>? = null

    var hasItem: HashMap<String, String> = HashMap()
    /**
     * Master list shown by the adapter; loadFinish replaces it with a new instance on each data
     * delivery, and search filters against it.
     */
    private var sourceDateList: ArrayList<SandboxAppInfo> = ArrayList()

    /**
     * Set from the "allAdd" extra. It chooses which list the view model loads, is passed to
     * SortAdapter, and makes GoHome store extra preferences.
     */
    private var isAllAdd = false

    var loadFinish = false

    val pinyinComparator = PinyinComparator()

    private var mListViewModelVM: ListViewModel? = null

    /**
     * Sets each app's letters field from the first character of its pinyin, upper-cased with
     * Locale.ROOT. A name whose pinyin starts with "q" gets "Q", and one starting with a digit or
     * symbol gets "#". If the trimmed pinyin is empty, letters keeps its previous value. Items are
     * changed in place and returned in the same order in a new list.
     */
    private fun filledData(data: ArrayList<SandboxAppInfo>): ArrayList<SandboxAppInfo> {
        val mSortList = arrayListOf<SandboxAppInfo>()
        for (i in data) {
            //汉字转换成拼音
            val pinyin = PinyinUtils.toPinyin(i.name.toString(), "/")
            val trimmed = pinyin.trim()
            if (trimmed.isNotEmpty()) {
                val sortString = trimmed.substring(0, 1).uppercase(Locale.ROOT)
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]".toRegex())) {
                    i.letters = sortString
                } else {
                    i.letters = "#"
                }
            }
            mSortList.add(i)
        }
        return mSortList

    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private fun filterData(filterStr: String) {
        var filterDateList = arrayListOf<SandboxAppInfo>()
        // An empty filter reuses sourceDateList itself, so it is left unsorted and the master list
        // keeps its order.
        filterDateList = if (TextUtils.isEmpty(filterStr)) {
            sourceDateList
        } else {
            filterDateList.clear()
            for (sortModel in sourceDateList) {
                val name = sortModel.name.toString()
                // An item matches when the raw name contains the input, or when its pinyin starts
                // with it as-is, lower-cased or upper-cased, so typing "W" or "w" both match a
                // pinyin beginning with "w".
                if (name.contains(filterStr) || PinyinUtils.toPinyin(name, "/").startsWith(filterStr)
                    || PinyinUtils.toPinyin(name, "/").lowercase().startsWith(filterStr)
                    || PinyinUtils.toPinyin(name, "/").uppercase().startsWith(filterStr)
                ) {
                    filterDateList.add(sortModel)
                }
            }
            filterDateList
        }
        // 根据a-z进行排序
        if (!TextUtils.isEmpty(filterStr)) Collections.sort(filterDateList, pinyinComparator)
        adapter?.setList(filterDateList)
    }

    @SuppressLint("CheckResult")
    private fun getLocalAppDatas() {
        // Registered only once, so later calls reuse the same load service.
        if (null == mLoadService) {
            mLoadService = LoadSir.getDefault().register(binding?.dataParent, null)
        }
        if (isAllAdd) {
            mListViewModelVM?.getLocalAppList()
        } else {
            //仅获取本地容器中安装的app
            mListViewModelVM?.getInstallAppList()
        }
        // Each emission of appsLiveData goes to loadFinish, which rebuilds the whole list.
        mListViewModelVM?.appsLiveData?.observe(this) { infoList ->
            loadFinish(infoList as ArrayList<SandboxAppInfo>)
        }
    }

    @SuppressLint("CheckResult")
    fun loadFinish(infoList: ArrayList<SandboxAppInfo>) {
        // 两秒后根据数据是否为空切换加载页状态
        Flowable.timer(2, TimeUnit.SECONDS)
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The list itself is shown at once below; only this load-state switch waits for
                // the timer, and it checks the list captured by this call.
                mLoadService?.apply {
                    if (EntityChecker.isEmpty(infoList)) {
                        showCallback(EmptyCallback::class.java)
                    } else {
                        showSuccess()
                    }
                }
            }
        // Apps returned by LocalCanSpeedDo are flagged isLocalSpeed. After the rest is
        // letter-tagged and sorted, they are inserted at index 0, so they lead the list ahead of
        // the A–Z order.
        val appInfoList = LocalCanSpeedDo.getSpeedAbleList(infoList)
        appInfoList.forEach {
            it.isLocalSpeed = true
        }
        sourceDateList = filledData(infoList)
        // 根据a-z进行排序
        Collections.sort(sourceDateList, pinyinComparator)
        sourceDateList.addAll(0, appInfoList)
        adapter?.setList(sourceDateList)

        binding?.appsRecyclerview?.visibility = View.VISIBLE
    }

    /**
     * Builds a list sized to the checked apps and caches each app's icon in SANDBOXAPPICON by
     * package name. In allAdd mode it also saves exitName under the key packageName + "true" and
     * clears cloneMode. The list is then posted on the default EventBus and the activity closes.
     * If checkList is null, appInfolist stays null.
     */
    fun GoHome(checkList: List<SandboxAppInfo>?) {
        val appInfolist = checkList?.let { ArrayList<SandboxAppInfo>(it.size) }

        checkList?.forEach { appInfo ->
            MODInstalledAppUtils.SANDBOXAPPICON[appInfo.packageName] = appInfo.icon
            if (isAllAdd) {
                PreferenceHelper.INSTANCE.putString(appInfo.packageName + "true", appInfo.exitName)
                appInfo.cloneMode = false
            }
            appInfolist?.add(appInfo)

        }
        EventBus.getDefault().post(appInfolist)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.sandbox_listapps_activity
    }

    override fun getClassName(): String {
        return getString(R.string.sandbox_list_apps)
    }

    override fun loadData() {}

    override fun initView() {
        val bundle = intent.extras
        @Suppress("Unchecked_cast")
        hasItem = bundle?.getSerializable("hasItem") as HashMap<String, String>? ?: HashMap()
        isAllAdd = bundle?.getBoolean("allAdd") ?: false
        //标题栏部分
        binding?.appsHeader?.run {
            showMiddleTitleByRes(R.string.mod_app_name, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            showCheckBoxText(getString(R.string.checks), R.color.black_000000)
            checkBox?.setButtonDrawable(null)
            backBtn?.setOnClickListener {
                StatisticsUtils.reportEvent(
                    this@SandboxListAppsActivity,
                    getClassName(),
                    context.getString(R.string.back_btn) + "被点击"
                )
                finish()
            }
            checkBox?.setOnCheckedChangeListener(this@SandboxListAppsActivity)
        }
        //游戏选项列表部分
        Collections.sort(sourceDateList, pinyinComparator)
        binding?.appsSideBar?.run {
            setTextView(binding?.appsDialog)
            // The touched letter's character code is the section key. getPositionForSection
            // returns -1 when no item has that letter, and the scroll is then skipped; otherwise
            // the first such item is placed at the top with zero offset.
            setOnTouchingLetterChangedListener { s ->
                val position = adapter?.getPositionForSection(s[0].code)
                if (position != -1 && position != null) {
                    manager?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
        binding?.appsRecyclerview?.let { recyclerView ->
            manager = LinearLayoutManager(this)
            manager?.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = manager
            // The adapter starts on the still-empty sourceDateList; loadFinish fills it later
            // through setList.
            adapter = SortAdapter(sourceDateList, isAllAdd)
            recyclerView.adapter = adapter
        }
        //底部部分
        binding?.appsAdd?.setOnClickListener {
            StatisticsUtils.reportEvent(
                this,
                getClassName(),
                "确认添加按钮被点击"
            )
            val checkList: List<SandboxAppInfo>? = adapter?.getCheckedList()
            val size = checkList?.size ?: 0
            // A null or empty selection shows a toast instead of leaving the screen.
            if (size <= 0) {
                ToastUtils.show(getString(R.string.please_select_app))
            } else {
                GoHome(checkList)
            }
        }
        // Filtering runs only when the search button is pressed, using the trimmed input; blank
        // input restores the full list.
        binding?.tvAppSearch?.clickWithDelay {
            val filterStr = (binding?.appsSearchEdit?.text?.toString() ?: "").trim()
            filterData(filterStr)
        }
        getLocalAppDatas()
        // The flag is written before the dialog is shown, so the warning about keeping imported
        // games installed on the phone appears only on the first visit.
        if(!PreferenceHelper.getBoolean2("mod_install_listApps")){
            PreferenceHelper.putBoolean("mod_install_listApps", true)
            DialogFactory.showTitledDialog(this,"导入本地游戏提示",
                "本地游戏导入成功后，请勿将游戏从手机中卸载，否则将会导致此游戏从变速沙箱中移除！","我知道了",null).show()
        }
    }

    override fun initViewModel() {
        mListViewModelVM = getActivityViewModel(ListViewModel::class.java)
    }

    /**
     * Does nothing while the list is empty. Otherwise, checking switches the header text, shows
     * the bottom confirm bar and puts the adapter into selection mode, and unchecking reverses all
     * three.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (sourceDateList.size > 0) {
            if (isChecked) {
                StatisticsUtils.reportEvent(
                    this,
                    getClassName(),
                    getString(R.string.more_chioce_btn) + "被点击"
                )
                binding?.appsHeader?.checkBox?.text = getString(R.string.no)
                binding?.appsBottom?.visibility = View.VISIBLE
            } else {
                StatisticsUtils.reportEvent(
                    this,
                    getClassName(),
                    getString(R.string.no_more_chioce_btn) + "被点击"
                )
                binding?.appsHeader?.checkBox?.text = getString(R.string.checks)
                binding?.appsBottom?.visibility = View.GONE
            }
            adapter?.updateItemStatus(isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
