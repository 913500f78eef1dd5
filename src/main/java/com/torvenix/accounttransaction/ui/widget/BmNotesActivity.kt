/*
 * Shows a full-screen notice page for one of three flows (buying, recycling, or selling), chosen
 * by the integer extra EXTRA_TYPE. initView binds the views of the reused tip layout and hides its
 * dialog bar and checkbox row. It then calls loadNotes, which turns the cached copy text into one
 * row per note, and afterwards fills in the fixed title and step labels for the chosen type. Both
 * the confirm button and the back button just finish the activity.
 */
package com.torvenix.accounttransaction.ui.widget

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.base.config.AppConfig
import app.util.AppBrand
import com.bumptech.glide.Glide
import com.pellanix.basecommonlib.utils.ACache
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.NotesBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.forum.base.BmBaseForumActivity

/**
 * 须知
 *1,购买
 *2,回收
 *3,出售
 */
class BmNotesActivity : BmBaseForumActivity()  {
    /**
     * Overwritten in initView from the intent before anything reads it; with no extra it becomes
     * TYPE_PURCHASE, not this initial 2.
     */
    private var type = 2
    companion object{
        /**
         * Intent key read in initView; a value outside 1 to 3 leaves both the note list and the
         * step labels unset.
         */
        const val EXTRA_TYPE = "type"
        const val TYPE_PURCHASE = 1        //购买
        const val TYPE_RECOVERY = 2        //回收
        const val TYPE_TRANSACTION = 3     //出售
    }
    var introView: TextView? = null
    var introImage: ImageView? = null
    var oneTv: TextView? = null
    var twoTv: TextView? = null
    var threeTv: TextView? = null
    var fourTv: TextView? = null
    var notesTv: TextView? = null
    /**
     * Receives one inflated note row per NotesBean in loadNotes, so it must be bound before
     * loadNotes runs; while it is null, the safe call skips every addView.
     */
    var contentLayout: LinearLayout?=null

    var selectImage: ImageView? = null
    var checkTv: TextView? = null
    var confirmBtn: Button? = null

    var checkBoxLayout: LinearLayout? = null
    var actionBar: SyvimexActionBar? = null
    override fun layoutId(): Int {
        return R.layout.dialog_show_tip
    }

    var dialogBar: RelativeLayout?=null
    private fun loadNotes() {
        val value = ACache.get(this).getAsString("copyWrite") // where the trading tab keeps the copy
        // When setDefaultData yields null the method returns before adding any rows, leaving
        // contentLayout empty.
        val copyWriteBean = CopyWriteBean.setDefaultData(value, AppBrand.getAppName(this)) ?: return

        val noteList:MutableList<NotesBean?> = mutableListOf()

        // A type outside the three constants matches no branch, so noteList stays empty and the
        // loop adds nothing.
        when (type) {
            TYPE_PURCHASE -> {
                copyWriteBean.purchaseNotes?.let { noteList.addAll(it) }
            }
            TYPE_RECOVERY -> {
                copyWriteBean.recoveryNotes?.let { noteList.addAll(it) }
            }
            TYPE_TRANSACTION -> {
                copyWriteBean.transactionNotes?.let { noteList.addAll(it) }
            }
        }

        // Each note gets its own freshly inflated dialog_notes row, in list order: its HTML
        // content goes into notes_tv and its position-based image into notes_img.
        for ((index, note) in noteList.withIndex()) {
            val view = View.inflate(this, R.layout.dialog_notes, null)
            val noteTv = view.findViewById<TextView>(R.id.notes_tv)
            noteTv.text = Html.fromHtml(note?.content)
            val noteImg = view.findViewById<ImageView>(R.id.notes_img)
            // Image names are 1-based: the first note loads "1.png", the third "3.png", appended
            // to AppConfig.wenanImagesH5Url.
            val img = index + 1
            Glide.with(this)
                .load(AppConfig.wenanImagesH5Url+"$img.png")
                .into(noteImg)
            contentLayout?.addView(view)
        }
    }
    override fun initView() {
        // A missing extra falls back to TYPE_PURCHASE, so the buyer notes are the default page.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_PURCHASE)

        dialogBar = findViewById(R.id.dialog_bar)
        // The shared layout carries its own dialog bar; hiding it and showing the action bar makes
        // this screen a normal page with a back button.
        dialogBar?.visibility = View.GONE
        actionBar = findViewById(R.id.action_bar)
        actionBar?.visibility = View.VISIBLE
        actionBar?.setBackBtnResource(R.drawable.back_black)
        actionBar?.backBtn?.setOnClickListener { v -> onBackClick(v) }
        introView = findViewById(R.id.dialog_intro)
        introImage = findViewById(R.id.dialog_img)
        oneTv = findViewById(R.id.dialog_tv_one)
        twoTv = findViewById(R.id.dialog_tv_two)
        threeTv = findViewById(R.id.dialog_tv_three)
        fourTv = findViewById(R.id.dialog_tv_four)
        notesTv = findViewById(R.id.dialog_notes)
        contentLayout = findViewById(R.id.contentlayout)
        selectImage = findViewById(R.id.dialog_select)
        checkTv = findViewById(R.id.dialog_check_tv)
        confirmBtn = findViewById(R.id.dialog_btn)
        checkBoxLayout = findViewById(R.id.checkboxLayout)
        // The checkbox row is hidden and the button enabled at once, so the page can be closed
        // without ticking the acknowledgement, though checkTv text is still set below.
        checkBoxLayout?.visibility = View.GONE
        confirmBtn?.setText("我记住了")
        confirmBtn?.isEnabled = true
        confirmBtn?.setOnClickListener { v -> onConfirmClick(v) }

        // Runs after every findViewById above because it appends into contentLayout; the label
        // block below touches only other views, so its order relative to this call does not
        // matter.
        loadNotes()
        when (type) {
            TYPE_PURCHASE -> {
                actionBar?.setMiddleTitle("买家须知")
                introView?.text = "购买流程"
                introImage?.setImageResource(R.drawable.icon_buy_notes)
                oneTv?.text = "选择商品"
                twoTv?.text = "购买商品"
                threeTv?.text = "登录游戏"
                fourTv?.text = "接收角色"
                notesTv?.text = "买家须知"
                checkTv?.text = "我已阅读买家须知"
            }
            TYPE_RECOVERY -> {
                actionBar?.setMiddleTitle("回收须知")
                introView?.text = "回收流程"
                introImage?.setImageResource(R.drawable.icon_re_notes)
                oneTv?.text = "选择小号"
                twoTv?.text = "查看金额"
                threeTv?.text = "申请回收"
                fourTv?.text = "获得八门币"
                notesTv?.text = "回收须知"
                checkTv?.text = "我已阅读回收须知"
            }
            TYPE_TRANSACTION -> {
                actionBar?.setMiddleTitle("交易细则")
                introView?.text = "出售流程"
                introImage?.setImageResource(R.drawable.icon_account_notes)
                oneTv?.text = "提交商品"
                twoTv?.text = "审核冻结"
                threeTv?.text = "买家购买"
                fourTv?.text = "获得八门币"
                notesTv?.text = "卖家须知"
                checkTv?.text = "我已阅读交易细则"
            }
        }
    }

    /**
     * Confirm and back both only finish; nothing records that the notes were read.
     */
    private fun onConfirmClick(view: View?) {
        finish()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun getClassName(): String {
        return  "用户协议须知"
    }
}
