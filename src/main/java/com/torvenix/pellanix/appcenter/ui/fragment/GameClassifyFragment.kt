/*
 * Shows one category header with its name and icon, plus an expandable three-column grid of its
 * sub-tab names, and opens the shared indicator screen for the chosen tab. lazyInit reads the
 * entity that newInstance stores in the arguments, takes the entry named by R.string.whole out of
 * the grid and records its index in wholeIndex, pads the grid, then sets two click handlers. Grid
 * clicks map a grid position back to an index in the entity's full subTab list, and header clicks
 * open the recorded whole entry.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import app.util.ImageLoader2
import app.util.RouterNavigator
import app.util.StatisticsUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentGameClassifyBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment

class GameClassifyFragment : LazyVmFragment<FragmentGameClassifyBinding>() {
    companion object {
        const val ARG_PARAM1 = "param1"

        fun newInstance(param1: BmIndicatorChildEntity?) =
            GameClassifyFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, param1)
                }
            }
    }

    private var indicatorEntity: BmIndicatorChildEntity? = null
    /**
     * Index in subTab of the removed whole entry; it stays 0 when there is no such entry, so the
     * header then opens the first tab.
     */
    private var wholeIndex = 0

    override fun getLayoutId(): Int? {
        return R.layout.fragment_game_classify
    }

    override fun lazyInit() {
        if (arguments != null) {
            indicatorEntity = arguments?.getParcelable(ARG_PARAM1)
        }
        baseBinding?.tvGameClassify?.text = indicatorEntity?.name
        ImageLoader2.displayImage(
            this,
            indicatorEntity?.icon,
            baseBinding?.ivClassifyIcon,
            R.drawable.luck
        )
        val tagList = java.util.ArrayList<BmIndicatorChildEntity>()
        indicatorEntity?.subTab?.let { tagList.addAll(it) }


        //==========  去除全部，放到外面的条目上
        if (tagList.size > 0) {
            // Only the first match is removed, and the break is needed because removeAt shifts
            // every later index.
            for (i in tagList.indices) {
                if (getString(R.string.whole) == tagList[i]?.name) {
                    tagList.removeAt(i)
                    wholeIndex = i
                    break
                }
            }
        }

        val texts: MutableList<String> = mutableListOf()
        for (text in tagList) {
            texts.add(text?.name ?: "")
        }
        //=====收起和占位
        if (texts.size >= 12) {
            if (texts.size % 3 == 1) {
                texts.add("")
                texts.add(getString(R.string.put_it_away))
            } else if (texts.size % 3 == 2) {
                texts.add(getString(R.string.put_it_away))
            } else if (texts.size % 3 == 0) {
                texts.add("")
                texts.add("")
                texts.add(getString(R.string.put_it_away))
            }
        } else {
            if (texts.size % 3 == 1) {
                texts.add("")
                texts.add("")
            } else if (texts.size % 3 == 2) {
                texts.add("")
            }
        }
        baseBinding?.expandView?.setTextItems(texts)
        // position indexes the padded texts list, not subTab, so blank cells and the collapse
        // label have to be filtered out before the index is used.
        baseBinding?.expandView?.setOnItemClickListener { v, p, position ->
            val item = texts[position]
            if(getString(R.string.put_it_away) == item){
                baseBinding?.expandView?.collapseRows()
            } else if ("" != item) {

                val bundler = Bundle()
                bundler.putString("title", indicatorEntity?.name)
                // When the whole entry was removed, positions at or after wholeIndex shift by one.
                // For example, with subTab [A, whole, B], B sits at position 1 and maps to code 2.
                if (indicatorEntity?.subTab?.size ?: 0 == tagList.size) {
                    bundler.putInt("code", position)
                } else if (indicatorEntity?.subTab?.size ?: 0 > tagList.size) {
                    if (wholeIndex <= position) {
                        bundler.putInt("code", position + 1)
                    } else {
                        bundler.putInt("code", position)
                    }
                } else if (indicatorEntity?.subTab?.size ?: 0 < tagList.size) {
                    if (wholeIndex <= position) {
                        bundler.putInt("code", position + 1)
                    } else {
                        bundler.putInt("code", position)
                    }
                }
                val code = bundler.getInt("code", 0)
                // Tracking runs only when code is a valid subTab index, so get(code) stays in
                // range.
                if (code < indicatorEntity?.subTab?.size ?: 0) {
                    context?.let {
                        StatisticsUtils.track(
                            it,
                            getString(R.string.game_classification),
                            indicatorEntity?.name + "-" + indicatorEntity?.subTab?.get(code)?.name
                        )
                    }
                }

                // The destination receives the whole entity plus code as the index of the tab to
                // select.
                bundler.putParcelable("listarry", indicatorEntity)
                RouterNavigator.navigateWithBundle(bundler, "/appCenter/AppCommonIndicatorActivity")
            }
        }

        baseBinding?.classifyLayout?.setOnClickListener {
            context?.let {
                // Tracks only when wholeIndex falls inside subTab, which also covers a null or
                // empty subTab.
                if (wholeIndex < indicatorEntity?.subTab?.size ?: 0)
                StatisticsUtils.track(
                    it, getString(R.string.game_classification),
                    indicatorEntity?.name +"-"+ indicatorEntity?.subTab?.get(wholeIndex)?.name
                )
            }
            val bundler = Bundle()
            bundler.putString("title", indicatorEntity?.name)
            bundler.putInt("code", wholeIndex)

            bundler.putParcelable("listarry", indicatorEntity)
            RouterNavigator.navigateWithBundle(bundler, "/appCenter/AppCommonIndicatorActivity")
        }
    }

}
