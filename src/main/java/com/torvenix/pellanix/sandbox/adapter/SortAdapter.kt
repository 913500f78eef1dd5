/*
 * Shows apps that can be added to the sandbox home, with a local-speed group first and an
 * all-games group whose rows carry first-letter headers. convert places group labels at remembered
 * adapter positions, places letter headers through getSectionForPosition and
 * getPositionForSection, and asks isAdd whether a package already sits in the SandboxHomeFragment
 * lists. The add button passes one app through addGameToSandHome to
 * SandboxListAppsActivity.GoHome. In the multi-select mode switched by updateItemStatus,
 * checkboxes fill checkedList, which getCheckedList returns.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.ACache
import app.util.PackageInfoHelper.AppVersionUtils
import app.util.StatisticsUtils
import app.sandbox.model.SandboxAppInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.weight.SmoothCheckBox
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.solrotro.virtualbox_core.VirtualCore
import java.util.Locale

class SortAdapter(datas: MutableList<SandboxAppInfo>, isAllAdd: Boolean) :
    BaseQuickAdapter<SandboxAppInfo, BaseViewHolder>(R.layout.item_sandbox_listapps, datas) {
    /**
     * True while multi-select mode is on; only updateItemStatus changes it.
     */
    private var showCheckBox = false
    /**
     * Apps ticked in multi-select mode; it outlives rebinds, is not cleared by updateItemStatus,
     * and sets the tick restored at the end of convert.
     */
    private var checkedList: ArrayList<SandboxAppInfo> = ArrayList()
    /**
     * Adapter position of the first local-speed row ever bound, -1 until then; it is never reset,
     * so the speed label stays at that position even if the data changes.
     */
    private var speedShowPosition = -1
    /**
     * Works like speedShowPosition, but for the all-games label and the first bound row that is
     * not local-speed.
     */
    private var allGameTagShowPosition = -1
    var isAllAdd: Boolean = isAllAdd


    override fun convert(holder: BaseViewHolder, item: SandboxAppInfo) {
        item.let {
            // indexOf gives the index of the first equal item; this index is compared with the
            // stored label positions and with the first index of the row's letter.
            val position = data.indexOf(item)
            if (item.isLocalSpeed) {
                if (speedShowPosition == -1) {
                    speedShowPosition = holder.adapterPosition
                }

                //隐藏GONE
                if (speedShowPosition == position) {
                    holder.setGone(R.id.iv_app_type, false)
                    holder.setText(
                        R.id.iv_app_type,
                        context.getString(R.string.speed_able_app)
                    )
                } else {
                    holder.setGone(R.id.iv_app_type, true)
                }
                holder.setGone(R.id.item_app_tag, true)
            } else {
                // The section is the first character of letters, or '#' when letters is empty.
                val section = getSectionForPosition(position)
                //初始化所有游戏标签 只初始化显示一次
                if (allGameTagShowPosition == -1) {
                    allGameTagShowPosition = holder.adapterPosition
                }
                //所有游戏标签显示并赋值
                if (allGameTagShowPosition == position) {
                    holder.setGone(R.id.iv_app_type, false)
                    holder.setText(
                        R.id.iv_app_type,
                        context.getString(R.string.all_app)
                    )
                } else {
                    holder.setGone(R.id.iv_app_type, true)
                }
                //显示或隐藏首字母标签
                if (position == getPositionForSection(section.code)) {
                    // Only the first row of a letter shows the header: rows with letters "A" at
                    // indices 3 and 4 make getPositionForSection(65) return 3 when no earlier row
                    // stops the scan, so row 3 shows "A" and row 4 hides it.
                    holder.setGone(R.id.item_app_tag, false)
                    holder.setText(R.id.item_app_tag, item.letters)
                } else {
                    holder.setGone(R.id.item_app_tag, true)
                }
            }

          // When isAllAdd is true, an exitName of "Alias.v2" shows "Alias" and an empty exitName
          // falls back to name; when it is false, name is used.
          val text =  if (isAllAdd){
                //分身所有游戏列表显示别名
                if (TextUtils.isEmpty(it.exitName)) {
                    it.name
                } else
                    it.exitName.split(".")[0]
            }else  it.name


            //init data
            holder.setText(R.id.item_app_name, text)
                .setImageDrawable(R.id.item_app_icon, it.icon)


            //监听添加按钮
            holder.getView<Button>(R.id.item_app_add).setOnClickListener {
                // A path that VirtualCore reports as compatible is added at once with
                // addHostProject true; otherwise ModAloneUtils.judge is asked first.
                if (VirtualCore.getInstance()
                        .isPathCompatible(item.path)
                ) {
                    item.addHostProject = true
                    addGameToSandHome(context, item)
                } else {
                    val judge = ModAloneUtils.instance.
                        judge(context, false, false, false
                        ) {
                            item.addHostProject = false
                            addGameToSandHome(context, item)
                        }
                    // When judge returns true the click ends here and adding is left to the
                    // callback passed to judge; when it returns false the app is added right away
                    // with addHostProject false.
                    if (judge) return@setOnClickListener
                    item.addHostProject = false
                    addGameToSandHome(context, item)
                }
            }

            //是否显示多选框
            if (showCheckBox) {
                // In multi-select mode an app that is already added shows the added marker in
                // place of a checkbox, so it cannot be picked again.
                holder.setGone(R.id.item_app_add, true)
                //添加过的游戏
                if (isAdd(item.packageName)) {
                    holder.setGone(R.id.item_app_checkBox, true)
                    holder.setGone(R.id.item_app_yixuan, false)
                } else {
                    holder.setGone(R.id.item_app_checkBox, false)
                    holder.setGone(R.id.item_app_yixuan, true)
                }
            } else {
                //初始化显示
                holder.setGone(R.id.item_app_yixuan, true)
                    .setGone(R.id.item_app_checkBox, true)
                    .setGone(R.id.item_app_add, false)
                // Clickability is set in both branches because the button is reused across rows;
                // only apps that are not yet added stay clickable.
                if (isAdd(item.packageName)) {
                    holder.setText(R.id.item_app_add, R.string.hasAdd)
                    holder.setBackgroundResource(
                        R.id.item_app_add,
                        R.drawable.apps_text_bg
                    )
                    holder.getView<Button>(R.id.item_app_add).setClickable(false)
                } else {
                    holder.setText(R.id.item_app_add, R.string.add)
                    holder.setBackgroundResource(
                        R.id.item_app_add,
                        R.drawable.item_app_add_bg
                    )
                    holder.getView<Button>(R.id.item_app_add).setClickable(true)
                }
            }
            holder.getView<SmoothCheckBox>(R.id.item_app_checkBox)
                    .setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Ticking a box runs the same compatibility check as the add button
                            // but only collects the app; the contains check keeps each app in
                            // checkedList at most once.
                            if (!checkedList.contains(item)) {
                                if (VirtualCore.getInstance()
                                        .isPathCompatible(item.path)
                                ) {
                                    item.addHostProject = true
                                    checkedList.add(item)
                                } else {
                                    val judge = ModAloneUtils.instance
                                        .judge(context, false, false, false
                                        ) {
                                            item.addHostProject = false
                                            checkedList.add(item)
                                        }
                                    // When judge returns true the box is unticked and the app is
                                    // not collected here.
                                    if (judge) {
                                        holder.getView<SmoothCheckBox>(R.id.item_app_checkBox)
                                                .setChecked(false)
                                        return@setOnCheckedChangeListener
                                    }
                                    item.addHostProject = false
                                    checkedList.add(item)
                                }

                            }
                        } else {
                            if (checkedList.contains(item)) {
                                checkedList.remove(item)
                            }
                        }
                    }
            // The tick is restored from checkedList because the holder may have shown another app
            // before.
            holder.getView<SmoothCheckBox>(R.id.item_app_checkBox)
                    .setChecked(checkedList.contains(item))
        }
    }


    /**
     * Logs a click event named after the app's version name, wraps the single app in a list and
     * hands it to the host activity; a context of any other type makes the cast throw
     * ClassCastException.
     */
    private fun addGameToSandHome(context: Context, item: SandboxAppInfo) {
        StatisticsUtils.onEvent(
            context,
            AppVersionUtils.getVersionName(context) + "添加按钮被点击")
        Log.i("Better.Tan", "addGameToSandHome called")


        val addList = ArrayList<SandboxAppInfo>()

        addList.add(item)
        // sandbox addGameToSandbox
        (context as SandboxListAppsActivity).GoHome(addList as MutableList<SandboxAppInfo>)
    }

    /**
     * For updateType 3 the dialog appears on every call when remindOpportunity equals
     * AppConfig.appMode; otherwise it appears only while the isShow64ModUpdate cache entry is
     * missing, and showing it stores that entry for 86400 seconds, during which the app is added
     * directly. For updateType 1 the dialog only shows and adds nothing. Other types or missing
     * info do nothing.
     */
    private fun showMod64Update(item: SandboxAppInfo) {
        if (Mod64Utils.getInstance().getMod64Info(context) != null) {
            val mod64Info = Mod64Utils.getInstance().getMod64Info(context)
            val updateType =
                mod64Info?.updateType
            if (updateType!=null)
            if (updateType == 3) {
                if (mod64Info.remindOpportunity == AppConfig.appMode) {
                    DescriptionCommonDialog.createNewDialog(context,
                        Mod64Utils.getInstance().getMod64Info(context),
                        true, 1003
                    ) { addGameToSandHome(context, item) }.show()
                } else {
                    //每天首次触发时弹窗
                    if (TextUtils.equals(
                            "true",
                            ACache.get(context)
                                .getAsString("isShow64ModUpdate")
                        )
                    ) {
                        addGameToSandHome(context, item)
                    } else {
                        DescriptionCommonDialog.createNewDialog(context,
                            Mod64Utils.getInstance().getMod64Info(context),
                            true, 1003
                        ) { addGameToSandHome(context, item) }.show()
                        ACache.get(context).put(
                            "isShow64ModUpdate",
                            "true",
                            86400
                        )
                    }
                }
            } else if (updateType == 1) {
                //仅弹窗，不添加游戏
                DescriptionCommonDialog.createNewDialog(context,
                    Mod64Utils.getInstance().getMod64Info(context), true,
                    1003
                ) { }.show()
            }
        }
    }

    /**
     * 获取已选中的应用列表
     */
    fun getCheckedList(): List<SandboxAppInfo> = checkedList

    /**
     * An app counts as added when its package appears with type 0 in mModDataSelf or
     * mModDataRemote; when both lists are empty the result is false.
     */
    fun isAdd(packagName: String): Boolean {
        for (data in SandboxHomeFragment.mModDataSelf) {
            if (data.packageName == packagName && data.type == 0) {
                return true
            }
        }
        for (data in SandboxHomeFragment.mModDataRemote) {
            if (data.packageName == packagName && data.type == 0) {
                return true
            }
        }
        return false
    }

    /**
     * 根据相应的标志返回第一次出现的位置信息
     */
    //思路就是 只有有特殊index的项才显示标签 其他利用GONE
    fun getPositionForSection(section: Int): Int {
        // Scans rows in order, skipping local-speed ones, and returns the index of the first row
        // whose uppercased letters start with the char whose code equals section, or -1 when none
        // does.
        val n = itemCount
        for (i in 0 until n) {
            if (!data[i]!!.isLocalSpeed) {
                val sortStr: String = data[i]?.letters!!
                //若是未识别标签就返回-1
                if (sortStr.length == AppConfig.pageIndex) {
                    return -1
                }
                val firstChar = sortStr.uppercase(Locale.ROOT)
                if (firstChar[0].code == section) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 根据具体的位置返回string-> char [0]
     */
    fun getSectionForPosition(position: Int): Char {
        // Returns '#' when the list is empty or that row's letters is empty.
        return if (data.size > 0 && data[position]!!.letters.isNotEmpty()) {
            data[position]!!.letters[0]


        } else '#'
    }

    /**
     * 更新item的状态-是否展示checkbox
     */
    fun updateItemStatus(isShow: Boolean) {
        // notifyDataSetChanged rebinds every row so buttons, checkboxes and markers follow the new
        // mode.
        showCheckBox = isShow
        notifyDataSetChanged()
    }

}
