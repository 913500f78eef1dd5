/*
 * Builds a row of three sort tabs as RadioButtons above a ViewPager that holds three
 * PlayerArchiveFragment pages. lazyInit calls initView, which makes one button per CHANNELS entry
 * and uses each index as the button id. Because of that, the checked id can be used directly as
 * the pager index. The first tab is checked before the pager gets its adapter, and page 0 is the
 * pager's starting page in any case.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.DisplayUtils
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.FragmentClassifyPlayerArchiveBinding
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

class PlayerArchiveClassifyFragment : LazyVmFragment<FragmentClassifyPlayerArchiveBinding>() {



    companion object {
        private val CHANNELS = arrayOf(
            "精选",
            "最新",
            "最热"
        )

        /**
         * Stores orderType and isAll in the arguments Bundle under those exact keys.
         */
        fun newInstance(orderType: Int, isAll: Boolean = false): PlayerArchiveClassifyFragment {
            val args = Bundle()
            args.putInt("orderType", orderType)
            args.putBoolean("isAll",isAll)

            val fragment = PlayerArchiveClassifyFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_classify_player_archive
    }

    override fun lazyInit() {
        initView()
    }

    fun initView(){
        // Clearing first means that calling initView again does not add a duplicate set of
        // buttons.
        baseBinding?.sortBtnLayout?.removeAllViews()
        //添加分类RadioButton
        CHANNELS.forEachIndexed { index, s ->
            baseBinding?.sortBtnLayout?.addView(generateSortButton(s, index))
        }
        //选中按钮时ViewPager切换到对应页面
        baseBinding?.sortBtnLayout?.setOnCheckedChangeListener { group, checkedId ->
            baseBinding?.vpPlayer?.currentItem = checkedId
        }

        baseBinding?.sortBtnLayout?.check(0)
        initFragments()

    }

    private fun initFragments() {
        val fragments = mutableListOf<Fragment>()
        // orderType 1, 2, 3 follow CHANNELS order; reordering one list without the other mismatches
        // tab and page.
        fragments.add(PlayerArchiveFragment.newInstance(1, ""))
        fragments.add(PlayerArchiveFragment.newInstance(2, ""))
        fragments.add(PlayerArchiveFragment.newInstance(3, ""))
        // Uses childFragmentManager so the page fragments are nested under this fragment.
        val sectionsAdapter = SectionsPagerAdapter(childFragmentManager)
        sectionsAdapter.setFragments(fragments)
        baseBinding?.vpPlayer?.setPagingEnabled(false)
        // With three pages, a limit of 2 keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        baseBinding?.vpPlayer?.offscreenPageLimit=2
        baseBinding?.vpPlayer?.adapter = sectionsAdapter
    }



    /**
     * The id is set in all cases, but the text, size and style are applied only when context is
     * non-null; without a context the button is unstyled and has no title.
     */
    private fun generateSortButton(title: String, id: Int): RadioButton {
        val radioButton = RadioButton(context)
        radioButton.id = id

        context?.let {

            radioButton.text = title
            // Width fits the title and height is fixed at 20dp; the 4dp right margin spaces out
            // the tabs.
            val lp = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPxGlobal(20f)
            )
            lp.rightMargin = DisplayUtils.dpToPxGlobal(4f)
            radioButton.layoutParams = lp
            //填充
            val padding = DisplayUtils.dpToPxGlobal(8f)
            radioButton.setPadding(padding, 0, padding, 0)
            // 居中
            radioButton.gravity = Gravity.CENTER
            //去掉左边图片
            radioButton.buttonDrawable = null
            //文字大小
            radioButton.textSize = 12f
            //背景和文字颜色
            radioButton.setBackgroundResource(R.drawable.btn_play_archive_sort_selector)
            radioButton.setTextColor(
                ContextCompat.getColorStateList(
                    it, R.color.btn_play_archive_sort_text_selector
                )
            )

        }

        return radioButton
    }

}
