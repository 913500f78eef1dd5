/*
 * Shows player archives in three tabs, each a PlayerArchiveFragment built from a channel number 1
 * to 3 and the current tag id string, with a MagicIndicator tab strip bound to the ViewPager.
 * loadData asks the view model for all tags, and observe passes each non-null tagList value into
 * the tag popup. Confirming or resetting in that popup stores the tag ids and title, then rebuilds
 * every fragment. Three EventBus event types refresh the download badge; registration in initView
 * is undone in onDestroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBinding
import com.torvenix.pellanix.sandbox.dialog.PlayerArchiveTagPop
import com.torvenix.pellanix.sandbox.ui.fragment.PlayerArchiveFragment
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import me.jessyan.autosize.utils.AutoSizeUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.model.ValueHolderD
import app.model.ValueHolderE
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.model.ValueHolderF
import app.util2.DownloadStateChecker

/**
 * describe：玩家存档合集
 */
@Route(path = "/modManager/PlayerArchiveActivity")
class PlayerArchiveActivity : BmBaseActivity<PlayerArchiveActivityBinding>(),
    PlayerArchiveTagPop.TypeSelectListener {
    /**
     * Set in initViewModel and null before that, so every use goes through a safe call.
     */
    private var playerArchiveVM:SandboxCloudVM? = null
    /**
     * Created in initPopup; tag data that arrives while this is still null is dropped by the safe
     * call in observe.
     */
    private  var playerArchiveTagPop: PlayerArchiveTagPop? = null
    /**
     * Its size sets the tab count, which must stay equal to the three fragments added in
     * initFragments, since tab index i selects page i.
     */
    private val mTitleList: MutableList<String> = CHANNELS.toMutableList()
    /**
     * Handed to the popup's constructor; the activity itself adds nothing to it, and tag data
     * reaches the popup through setData instead.
     */
    var data: MutableList<ArchiveBean> = mutableListOf()
    /**
     * Passed to every fragment on each rebuild; it starts empty and onReset sets it back to empty.
     */
    private var tagIds: String = ""
    /**
     * Chosen tag titles; when not empty it replaces the default label on tagTv.
     */
    private var titleList: String = ""


    override fun getClassName() = getString(R.string.bm_player_archive_page)

    override fun getLayoutId(): Int {
        return R.layout.player_archive_activity
    }

    override fun initView() {
        // Must be paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this)
        initActionBar()
        initDownStatus()
        initFragments()
        initMagicIndicator()
        initPopup()
    }

    override fun initViewModel() {
        playerArchiveVM = getActivityViewModel(SandboxCloudVM::class.java);
    }

    override fun loadData() {
        // No value is returned here; the result comes back through tagList, which observe watches.
        playerArchiveVM?.getTagListAll(RequestParams.buildBasicStringParams(this))
    }

    override fun observe() {
        // Null values are skipped, so the popup keeps whatever tags it was last given.
        playerArchiveVM?.tagList?.observe(this, Observer {
            if (it != null){
                playerArchiveTagPop?.setData(it)
            }
        })
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.bm_player_archive_page))
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
        binding?.actionBar?.rightBtn?.setOnClickListener {
            RouterNavigator.navigate("/downloadFramework/DownloadManagerActivity")
        }
        binding?.actionBar?.setRightBtn2Resource(R.drawable.search_black)
        binding?.actionBar?.rightBtn2?.setOnClickListener {
            StatisticsUtils.reportEvent(
                this,
                getString(R.string.bm_player_archive_page),
                getString(R.string.str_search)
            )
            RouterNavigator.navigate("/appCenter/BmSearchActivity")
        }


    }

    private fun initDownStatus() {
        // Called once at start and again from each event handler below, so the badge follows
        // download changes.
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only this handler is forced onto the main thread; the other two use EventBus's default
     * posting mode and run on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueHolderF?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: ValueHolderE?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: ValueHolderD?) {
        initDownStatus()
    }

    /**
     * Runs at start and after every tag change, building a new adapter with three new fragments so
     * each one receives the current tagIds.
     */
    private fun initFragments() {
        val finishFragments = arrayListOf<Fragment>()

        finishFragments.add(PlayerArchiveFragment.newInstance(1, tagIds))
        finishFragments.add(PlayerArchiveFragment.newInstance(2, tagIds))
        finishFragments.add(PlayerArchiveFragment.newInstance(3, tagIds))
        val pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(finishFragments)
        // With three pages and a limit of 2, every page is within range of any current page, e.g.
        // from page 0 both 1 and 2 stay alive.
        binding?.vpPlayer?.offscreenPageLimit = 2 //缓存Fragment个数
        binding?.vpPlayer?.adapter = pagerAdapter
        // For example, after onDetermine supplies a title the label shows it in blue; after
        // onReset titleList is empty, so the grey default label returns.
        if (titleList.isNotEmpty()) {
            binding?.tagTv?.text = titleList
            binding?.tagTv?.setTextColor(Color.parseColor("#0089FF"))

        } else {
            binding?.tagTv?.let {
                it.text = "标签"
                binding?.tagTv?.setTextColor(
                    Color.parseColor("#505050")
                )
            }

        }
    }

    companion object {
        val CHANNELS = arrayOf("推荐", "最新", "最热")
    }

    /**
     * Tab clicks set vpPlayer's current item, and ViewPagerHelper.bind sends page scroll and
     * selection back to the indicator, so the two stay in sync both ways.
     */
    private fun initMagicIndicator() {
        val mMagicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    SimplePagerTitleView(context).apply {
                        text = mTitleList[index]
                        textSize = 14f
                        setNormalColor(Color.parseColor("#909090"))
                        setSelectedColor(Color.parseColor("#0089FF"))
                        setOnClickListener {
                            binding?.vpPlayer?.currentItem = index
                        }
                    }

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = 2
                    lineHeight = UIUtil.dip2px(context, 0.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 0.0).toFloat()
                    roundRadius = 10.0f
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(1.6f)
                    setColors(Color.parseColor("#0089FF"))
                }
            }
        }
        // Adjust mode makes the tabs share the strip's width evenly instead of scrolling.
        commonNavigator.isAdjustMode = true
        mMagicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mMagicIndicator, binding?.vpPlayer)
    }

    private fun initPopup() {
        // The listener routes onDetermine and onReset back to this activity, and dismissing
        // restores the up arrow on tagTv.
        playerArchiveTagPop = PlayerArchiveTagPop(this, data).apply {
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#97000000")))
            setListener(this@PlayerArchiveActivity)
            setOnDismissListener {
                setRightDrawable(binding?.tagTv, true)
            }
        }
        binding?.tagTv?.setOnClickListener {

            // Tapping the label toggles the popup.
            if (playerArchiveTagPop?.isShowing == true) {
                playerArchiveTagPop?.dismiss()
            } else {
                // The offset is content height minus indicator height, with 0 used for a missing
                // view; for example 1000 minus 120 gives 880.
                playerArchiveTagPop?.showAsDropDown(
                    binding?.magicIndicator,
                    (binding?.content?.height ?: 0) - (binding?.magicIndicator?.height ?: 0)
                )
                // The arrow points down while the popup is open; the dismiss listener sets it back
                // to up.
                setRightDrawable(binding?.tagTv, false)
            }

        }

    }

    private fun setRightDrawable(textView: TextView?, up: Boolean){
        var drawable: Drawable? = null
        drawable = if (up) {
            ContextCompat.getDrawable(this, R.drawable.icon_tag_up)
        } else {
            ContextCompat.getDrawable(this, R.drawable.icon_tag_bottom)
        }
        // Bounds are required because setCompoundDrawables draws using the drawable's bounds as
        // they are; this fixes the arrow at 12 by 6 dp.
        drawable?.setBounds(
            0,
            0,
            AutoSizeUtils.dp2px(this, 12f),
            AutoSizeUtils.dp2px(this, 6f)
        )

        textView?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * A null argument leaves the earlier value in place; the fragments are rebuilt either way.
     */
    override fun onDetermine(list: String?, listTitle: String?) {
        if (list != null) {
            this.tagIds = list
        }
        if (listTitle != null) {
            this.titleList = listTitle
        }
        initFragments()
    }

    /**
     * Clears both values, so the rebuild restores the default grey label and gives the fragments
     * an empty tag id string.
     */
    override fun onReset() {
        this.tagIds = ""
        this.titleList = ""
        initFragments()
    }


}
