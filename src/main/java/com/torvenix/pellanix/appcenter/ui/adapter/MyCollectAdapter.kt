/*
 * Binds a paged, load-more list of collected apps, where each row shows either keyword chips or an
 * info block, plus a download, mini-game or play control, or an edit-mode checkbox. While binding,
 * convert records each app id's adapter position in appIdPositions. updateProgress and refreshItem
 * later look up that position to redraw a single row with an AppInfo payload. onBindViewHolder
 * catches that payload and updates only the progress button instead of rebinding the whole row.
 * changeEditMode switches every row between checkbox and download controls with a full refresh.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.appcenter.view.ChildViewSyncer
import app.appcenter.view.TagViewUtils
import app.config.view.callback.DebouncedClickListener
import app.config2.helper.AppDownloadHelper
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import app.util.JumpRouter
import app.util.RouterNavigator
import app.util.ToastUtils
import app.util.ImageLoader
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.internal.FlowLayout
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppQqGameEntity
import com.torvenix.pellanix.basecommons.utils.QQMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.applyHeatLevel
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

class MyCollectAdapter(_bgAppItems: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.adapter_collect_list,_bgAppItems), LoadMoreModule {
    /**
     * Maps app id to adapter position, which is the data index plus headerLayoutCount; the value
     * is only a hint and is checked against data before use.
     */
    val appIdPositions = ConcurrentHashMap<Long, Int>()

    /**
     * Read by bindItem for every row, so it changes only through changeEditMode, which rebinds all
     * rows.
     */
    var isEditMode = false
        private set



    /**
     * A state of -1 or an appstatus of 2 triggers a full refresh; any other update redraws one
     * row, and only if that row still holds the same app id.
     */
    fun updateProgress(info: AppInfo?) {
        if (info != null && appIdPositions.containsKey(info.appid)) {
            val position = appIdPositions[info.appid]
            if (position != null) {
                if (info.state == -1 || info.appstatus == 2) {
                    this.notifyDataSetChanged()
                } else if (position - headerLayoutCount in data.indices && info.appid == this.data[position - headerLayoutCount].app?.id?.toLong()) {
                    // Passing info as the payload routes this through the partial branch of
                    // onBindViewHolder.
                    this.notifyItemChanged(position, info)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val position = data.indexOf(item)
        if (position < data.size) {
            val data = data[position]
            if (data.app != null) {
                // An app whose id is null is stored under key 0.
                appIdPositions[data.app?.id?.toLong() ?: 0L] = position + headerLayoutCount
            }
        }
        bindItem(holder, item)
    }

    /**
     * Only the first payload is inspected; an AppInfo payload touches just the progress button,
     * and anything else falls back to a full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val payload = payloads[0]
            if (payload is AppInfo) {
                holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)?.apply {
                    updateProgress(payload.progress)
                    updateStatus(payload)
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    private fun bindItem(holder: BaseViewHolder, item: AppInfoEntity) {
        val appImg = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        appImg?.setTagImage(item.appCornerMarks)

        item.app?.let {
            val mConstraintLayout = holder.getViewOrNull<View>(R.id.constraint_layout)
            // DebouncedClickListener drops rapid repeat taps, so a double tap opens only one
            // screen.
            mConstraintLayout?.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View) {
                    openApp(item,item.app != null && item.app?.gmGameId != 0)
                }
            })
            holder.setText(R.id.tv_app_name, item.app?.masterName)
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_app_label, item.app?.nameSuffix)
            appImg?.setIconImage(item.app?.icon)
        }


        item.appCount?.let {
            val heat = it.heatNumber
            // Heat at or below zero, or a missing appCount, hides the label; 85 shows as "85℃" and
            // is coloured by applyHeatLevel.
            if (heat <= 0) {
                holder.setGone(R.id.tv_degree_heat, true)
            } else {
                holder.setText(R.id.tv_degree_heat, "$heat℃")
                holder.setVisible(R.id.tv_degree_heat, true)
                holder.getViewOrNull<TextView>(R.id.tv_degree_heat)?.applyHeatLevel(heat)
            }
        } ?: holder.setGone(R.id.tv_degree_heat, true)

        //标签展示
        if (AppChecks.isNotEmpty(item.appKeywords) && (item.app == null || item.app?.gmGameId == 0)) {
            // Keyword mode applies only to apps with keywords that are not gm games, where
            // gmGameId is 0 or the app is null; it swaps the info and intro blocks for the chip
            // flow.
            holder.setGone(R.id.appinfo_layout,true)
                .setGone(R.id.introduce_layout,true)
                .setGone(R.id.flow_keyword,false)
                .setGone(R.id.kaifu_layout,true)
            holder.getViewOrNull<FlowLayout>(R.id.flow_keyword)?.apply {
                item.appKeywords?.let {
                    it.let { it1 ->
                        bindKeywords(it1, this)
                    }
                }
            }
            //特征标签
            item.tags?.apply {
                holder.setVisible(R.id.tagsshow,true)
                // At most the first two tag names are shown, joined by " · "; tags [A, B, C] give
                // "A · B", and a single tag gives "A".
                for (i in this.indices) {
                    if (i == 2) {
                        break
                    } else {
                        if (i == 0) {
                            holder.setText(R.id.tagsshow, this[i].name)
                        } else{
                            if (i == 1)
                            holder.setText(R.id.tagsshow, (holder.getViewOrNull<View>(R.id.tagsshow) as TextView).text.toString() + " · " + this[i].name)
                        }
                    }
                }
            } ?: holder.setVisible(R.id.tagsshow,false)
        } else {
            // Info mode shows the gm label only when gmGameId is non-zero and hides the tag line
            // used by keyword mode.
            holder.setGone(R.id.appinfo_layout,false)
                .setGone(R.id.introduce_layout,false)
                .setGone(R.id.flow_keyword,true)
                .setGone(R.id.kaifu_layout,true)
                .setGone(R.id.tv_gm_label,item.app == null || item.app?.gmGameId == 0)
                .setGone(R.id.tagsshow,true)
            if (item.appCount != null && item.appCount?.downloadNum != 0) {
                holder.setGone(R.id.id_tv_item_app_download_num, false)
                val downloadNum = item.appCount?.downloadNum ?: 0
                // Counts below 10000 show as raw counts; 12345 becomes 1.2345 in units of 10000
                // and is formatted "1.2" before the suffix.
                if (downloadNum < 10000) {
                    holder.setText(R.id.id_tv_item_app_download_num, downloadNum.toString() + "次下载")
                } else {
                    val df = DecimalFormat("0.0")
                    holder.setText(R.id.id_tv_item_app_download_num, df.format(downloadNum * 1.0 / 10000).toString() + "万下载")
                }
            } else {
                holder.setGone(R.id.id_tv_item_app_download_num, true)
            }
            if (item.androidPackage != null) {
                holder.setGone(R.id.id_tv_item_app_size, false)
                holder.setText(R.id.id_tv_item_app_size, item.androidPackage?.sizeStr)
            } else {
                holder.setGone(R.id.id_tv_item_app_size, true)
            }
            if (AppChecks.isNotEmpty(item.tags)) {
                holder.setGone(R.id.id_tv_item_game_type, false)
                val text = item.tags?.get(0)?.name
                holder.setText(R.id.id_tv_item_game_type, text)
            } else {
                holder.setGone(R.id.id_tv_item_game_type, true)
            }
            // Features text, with the user avatar when userDetail exists, takes priority;
            // otherwise the HTML summary is shown, or an empty string when there is none.
            if (item.appDetail == null || TextUtils.isEmpty(item.appDetail?.features)) {
                holder.setGone(R.id.id_civ_item_user_icon, true)
                if (item.app == null || TextUtils.isEmpty(item.app?.summary)) {
                    holder.setText(R.id.id_tv_item_app_content, "")
                } else {
                    holder.setText(
                        R.id.id_tv_item_app_content,
                        CommonUtils.htmlToSpanned(item.app?.summary )
                    )
                }
            } else {
                if (item.userDetail != null) {
                    holder.setGone(R.id.id_civ_item_user_icon, false)
                    ImageLoader.loadCircleImage(context, item.userDetail?.avatar, holder.getViewOrNull<ImageView>(R.id.id_civ_item_user_icon))
                } else {
                    holder.setGone(R.id.id_civ_item_user_icon, true)
                }
                holder.setText(R.id.id_tv_item_app_content, CommonUtils.htmlToSpanned(item.appDetail?.features))
            }
        }
        val pb = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.id_bpb_item_down)
        val tvPlay = holder.getViewOrNull<TextView>(R.id.tv_item_play)
        val checkBox = holder.getViewOrNull<CheckBox>(R.id.check_box)
        val llDown = holder.getViewOrNull<LinearLayout>(R.id.download_layout)
        // In edit mode the more button is hidden and the checkbox reflects item.flag, so a reused
        // holder never keeps another row's check state.
        holder.setGone(R.id.ib_more_edit, isEditMode)
        checkBox?.isChecked = item.flag

        if (isEditMode) {
            pb?.visibility = View.GONE
            tvPlay?.visibility = View.GONE
            checkBox?.visibility = View.VISIBLE
        } else {
            checkBox?.visibility = View.GONE

            var isShouji = false
            item.app ?.let {
                // These are the same showHide and state values that make openApp refuse to open
                // the game, so such rows get no download control.
                isShouji = it.showHide == 0 || it.state == 3
            }
            if (!AppChecks.isEmpty(item.app) && isShouji) {
                llDown?.visibility = View.GONE
            } else {
                bindDownloadButton(pb, tvPlay, item, llDown)
            }
        }
    }

    /**
     * Apps with showHide 0 or state 3 only show the shelved toast; otherwise an empty jumpUrl
     * routes to the detail activity with the id, where a null app gives "0", and a non-empty one
     * opens the link.
     */
    private fun openApp(item: AppInfoEntity, isGmGame: Boolean) {
        var isAppEmpty = AppChecks.isEmpty(item.app)
        if (!isAppEmpty) {
            if (item.app?.showHide == 0) {
                ToastUtils.show(context, "该游戏已下架")
                return
            }

            if (item.app?.state == 3) {
                ToastUtils.show(context, "该游戏已下架")
                return
            }
        }
        val url = item.app?.jumpUrl ?: ""
        val bundle = Bundle()
        if (TextUtils.isEmpty(url)) {
            //跳转游戏详情页面
            bundle.putString("appId", (if (item.app == null) 0 else item.app?.id).toString())
            RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity")

        } else {
            //按跳转链接打开
            bundle.putString("appId", item.app?.id.toString())
            JumpRouter.openJumpUrl(context, item.app?.jumpUrl ?: "", bundle)

        }
    }

    private fun bindKeywords(keyWordList: List<AppKeywordsEntity>, layout: com.google.android.material.internal.FlowLayout) {
        val count = keyWordList.size
        val syncer = ChildViewSyncer()
        // keep at most five children before syncing
        if (layout.childCount > 4) {
            // Removing from the end backwards keeps the remaining indices valid; with 8 children,
            // indices 7, 6 and 5 go and five remain.
            for (i in layout.childCount - 1 downTo 4 + 1) {
                layout.removeViewAt(i)
            }
        }
        // The syncer adjusts the layout to count TextViews, and bindKeywordView styles each one
        // depending on whether it was just created or reused.
        syncer.syncChildren(context, layout, count, "android.widget.TextView") { view, i, createAnew ->
            bindKeywordView(keyWordList, view, i, createAnew)
            null
        }
    }

    /**
     * Three cases, checked in order: a QQ mini game gets the progress button as a launcher; an app
     * with a package gets a real download button; anything else gets the play text, whose click is
     * handled by DownloadUrlClickListener.
     */
    private fun bindDownloadButton(bmPb: BmDetailProgressNewButton?, tvPlay: TextView?, item: AppInfoEntity, llDown: LinearLayout?) {
        if (AppChecks.isNotEmpty(item.appQqGame)) {
            bmPb?.visibility = View.VISIBLE
            tvPlay?.visibility = View.GONE
            bindQqGameButton(llDown, bmPb, item.app, item.appQqGame)
        } else if (item.app != null && item.androidPackage != null) {
            llDown?.visibility = View.VISIBLE
            bmPb?.visibility = View.VISIBLE
            tvPlay?.visibility = View.GONE

            bmPb?.setType("blue")
            // Fields from item.app are copied into a DownloadRecord, which DownloadTaskHelper
            // turns into the AppInfo the button displays.
            val versionEntity = DownloadRecord().apply {
                setAppPackage(item.androidPackage)
                setUrl(item.app?.name)
                setPackageName(item.app?.masterName)
                setGameId(item.app?.nameSuffix)
                setMd5(item.app?.icon)
                setRetryTimes(item.app?.startMode?:0)
                setVersionCode(item.app?.categoryId?:0)
                setState(item.app?.antiAddictionGameFlag?:0)
                // Developer is "4" when either speedMode or startMode equals AppConfig.appMode,
                // and "0" otherwise.
                setDeveloper(if(item.app?.speedMode == AppConfig.appMode) "4" else if(item.app?.startMode==AppConfig.appMode) "4" else "0")
                setDownloadType(item.app?.supportSecondPlay?:0)
                setPriority(item.appDetail?.frameworkSign ?: 0)
            }
            val appInfo = DownloadTaskHelper.buildAppInfoFromVersion(versionEntity)
            // The installed check and updateAppStatusWithSpeed run before the button is updated,
            // so the first draw already shows the current install state.
            val appInfoSpeed = AppDownloadHelper.isAppInstalled(appInfo.apppackagename)
            AppUtils.updateAppStatusWithSpeed(context, appInfo, appInfoSpeed)
            bmPb?.updateProgress(appInfo.progress)
            bmPb?.updateStatus(appInfo)
            bmPb?.setOnButtonListener(InstallClickListener(appInfo, this, bmPb, item))
        } else {
            llDown?.visibility = View.VISIBLE
            bmPb?.visibility = View.GONE
            tvPlay?.visibility = View.VISIBLE
            tvPlay?.setOnClickListener(DownloadUrlClickListener(item, this))
        }
        // Giving the download area its own no-op listener makes it consume taps, so taps that miss
        // the button do not open the row.
        llDown?.setOnClickListener(::ignoreClick)
    }

    private fun bindQqGameButton(llDown: LinearLayout?, bmPb: BmDetailProgressNewButton?, d: AppEntity?, e: AppQqGameEntity?) {
        llDown?.visibility = View.VISIBLE
        // A placeholder AppInfo with appstatus 4 sets the button's look; its appid comes from the
        // QQ game, or is 0 when that is missing.
        val appInfo = AppInfo().apply {
            appid = (e?.appId ?: 0).toLong()
            appstatus = 4
        }

        bmPb?.updateStatus(appInfo)

        bmPb?.setOnButtonListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                QQMiniGameUtils.startQQMiniGame(context, d, e)
            }
        })
    }

    /**
     * Unlike updateProgress, this never falls back to a full refresh.
     */
    fun refreshItem(info: AppInfo?) {
        if (info != null && appIdPositions.containsKey(info.appid)) {
            // Like updateProgress, this redraws only if the stored position still holds the same
            // app id.
            val position = appIdPositions[info.appid] ?: 0
            if (position - headerLayoutCount in data.indices && info.appid == this.data[position - headerLayoutCount].app?.id?.toLong()) {
                this.notifyItemChanged(position, info)
            }
        }
    }

    /**
     * Every row's controls depend on the mode, so all rows are rebound.
     */
    fun changeEditMode(editMode: Boolean) {
        isEditMode = editMode
        notifyDataSetChanged()
    }

    companion object {

        /**
         * New views get the full style from TagViewUtils; reused views only have their text and
         * colours reset, which assumes their background is already a GradientDrawable.
         */
        private fun bindKeywordView(keyWordList: List<AppKeywordsEntity>, view: View?, i: Int, createAnew: Boolean) {
            if (view == null) return
            if (createAnew) {
                TagViewUtils.styleKeywordView(keyWordList[i], view as TextView)
            } else {
                // An empty colour falls back to "#0089FF"; stroke and fill use the same colour
                // under white text, and the word is trimmed of spaces and control characters.
                val color = if (TextUtils.isEmpty(keyWordList[i].color)) "#0089FF" else keyWordList[i].color
                val text = keyWordList[i].word?.trim { it <= ' ' } ?: ""
                (view as TextView).apply {
                    setText(text)
                    val drawable = background as GradientDrawable
                    try {
                        drawable.setStroke(2, Color.parseColor(color))
                        drawable.setColor(Color.parseColor(color))
                        setTextColor(Color.parseColor("#FFFFFF"))
                        gravity = Gravity.CENTER
                    } catch (_: Exception) {
                    }
                }
            }
        }
        private fun ignoreClick(view: View) {}
    }
}
