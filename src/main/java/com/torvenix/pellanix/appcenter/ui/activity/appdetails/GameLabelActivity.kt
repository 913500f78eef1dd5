/*
 * Shows a game's tags as tappable chips in a flow layout. initActionBar builds the title from the
 * "title" extra, falling back to "游戏", followed by the hot-tags string. loadData reads the tag
 * list from the "tagList" extra, keeps it in tags and adds one TextView per entry. A chip whose
 * parentId is above zero opens the indicator page with the int id. Any other chip opens the
 * category page with the id passed as a string.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.ImageLoader2
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameLabelBinding
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.homepage.CommonGameCategoryActivity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 游戏标签
 */
class GameLabelActivity : BmBaseActivity<ActivityGameLabelBinding>() {

    /**
     * Holds the list exactly as it was read from the intent, or null when the extra is absent.
     */
    var tags: List<TagsEntity>? = null


    override fun getClassName(): String {
        return getString(R.string.game_label_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_label
    }

    override fun initView() {

        initActionBar()
    }

    override fun loadData() {
        // 获取传入的tags
        val list = intent.getSerializableExtra("tagList") as MutableList<TagsEntity>?
        this.tags = list
        // 动态添加标签
        if (list != null) {
            // The loop walks from the last tag to the first while addTagView inserts each chip at
            // index 0, so the shown order matches the list. For [A, B, C], C is added first, then
            // B goes before it, then A gives A, B, C.
            var i = list.size - 1
            while (i >= 0) {
                // A tag with a null name becomes a chip with empty text, but it still navigates
                // using its id.
                addTagView(
                    list[i].name ?: "", list[i].id, list[i].parentId
                )
                i--
            }
        }
    }

    private fun initActionBar() {
        // 设定页面标题
        val stringExtra = intent.getStringExtra("title")
        binding?.actionBar?.showMiddleTitleWithColor(
            (stringExtra ?: "游戏") + getString(R.string.hot_tags),
            "#000000"
        )
        // 添加返回按钮点击事件
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                onBackClick(it)
            }
        }

        binding?.flowLayout?.setNoMaxLines(true)
    }

    private fun addTagView(name: String, id: Int, parentId: Int) {
        TextView(this).apply {
            background = ImageLoader2.getRoundDrawable(
                this@GameLabelActivity,
                ContextCompat.getColor(this@GameLabelActivity, R.color.color_C4C4C4), 14
            )
            // Width wraps the text and height is fixed at 28dp. The top and right margins space
            // the chips both across and down the flow.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, UIUtil.dip2px(this@GameLabelActivity, 28.0)
            ).apply {
                leftMargin = 0
                bottomMargin = UIUtil.dip2px(this@GameLabelActivity, 0.0)
                topMargin = UIUtil.dip2px(this@GameLabelActivity, 20.0)
                rightMargin = UIUtil.dip2px(this@GameLabelActivity, 15.0)
            }
            // Single-line text keeps a long tag name from growing the chip past its fixed 28dp
            // height.
            isSingleLine = true
            setPadding(
                UIUtil.dip2px(this@GameLabelActivity, 15.0), 0,
                UIUtil.dip2px(
                    this@GameLabelActivity, 15.0
                ), 0
            )
            text = name
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            setTextColor(ContextCompat.getColor(this@GameLabelActivity, R.color.color_323232))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setOnClickListener {
                // The two targets expect different extras. The indicator page gets the id as an
                // Int under "manage_dataid" together with pageCode "tagname". The category page
                // gets it as a String under "tagId".
                if (parentId > 0) {
                    Intent(
                        this@GameLabelActivity,
                        AppCommonIndicatorActivity::class.java
                    ).apply {
                        putExtra("title", name)
                        putExtra("manage_dataid", id)
                        putExtra("pageCode", "tagname")
                        startActivity(this)
                    }
                } else {
                    Intent(
                        this@GameLabelActivity,
                        CommonGameCategoryActivity::class.java
                    ).apply {
                        putExtra("tagId", id.toString())
                        putExtra("title", name)
                        startActivity(this)
                    }
                }
            }
            // Inserting at index 0 puts each new chip before the earlier ones, which the reverse
            // loop in loadData relies on.
            binding?.flowLayout?.addView(this, 0)
        }
    }


    private fun onBackClick(view: View) {
        finish()
    }
}
