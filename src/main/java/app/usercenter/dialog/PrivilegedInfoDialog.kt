package app.usercenter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.util.ImageLoader2
import app.util.ToastUtils
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.dialog.PrivilegedPagerAdapter
import com.torvenix.pellanix.appcenter.ui.view.homepage.view.ScaleCircleNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class PrivilegedInfoDialog(mContext: Context, data: List<VipPricilegeBean.UserVipPrivilegeVoEntity>)
    : Dialog(mContext) {

    private val privilegeContext = mContext
    private var contentView: View
    var magicIndicator: MagicIndicator? = null
        private set
    var viewPager: ViewPager? = null
        private set
    var currentIndex = 0
        private set
    private val privileges by lazy {
        mutableListOf<VipPricilegeBean.UserVipPrivilegeVoEntity>()
    }
    private val pagerAdapter by lazy {
        PrivilegedPagerAdapter()
    }
    var closeButton: ImageView? = null
        private set

    init {
        // A color of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        // Must run before setContentView below, since window features cannot be requested once
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置dialog宽度为充满全屏
        val params = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = params

        contentView = View.inflate(privilegeContext, R.layout.dialog_privileged_info, null)
        contentView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(contentView)
        // Order matters: bindViews fills the view fields that bindCloseButton and populatePages
        // reach through safe calls, so calling either of those first would silently skip the
        // listener or the pager setup.
        bindViews(contentView)
        bindCloseButton()
        populatePages(data)
    }

    fun showPage(index: Int) {
        currentIndex = index
        // ViewPager clamps an out-of-range item to the valid range, while currentIndex keeps the
        // raw value.
        viewPager?.currentItem = index
        show()
    }


    override fun show() {
        // Checks the filtered list, not the constructor's data, so a list with no matching jumpUrl
        // never opens.
        if (privileges.size > 0) {
            super.show()
        } else {
            ToastUtils.show(context, "数据为空")
        }
    }



    private fun populatePages(data: List<VipPricilegeBean.UserVipPrivilegeVoEntity>) {
        for (datum in data) {
            // Matching entries are copied into privileges, so later changes to the caller's list
            // do not alter the pages.
            if ("bm://vip.privilege.open" == datum.jumpUrl) {
                privileges?.add(datum)
            }
        }

        pagerAdapter.apply {

            privileges?.withIndex()?.forEach {
                val pageView = View.inflate(privilegeContext, R.layout.dialog_view_page_privileged, null)
                val privilegedPic = pageView.findViewById<ImageView>(R.id.iv_privileged_pic)
                val privilegedTitle = pageView.findViewById<TextView>(R.id.tv_privileged_title)
                val privilegedContent = pageView.findViewById<TextView>(R.id.tv_privileged_content)

                val itemBackground = pageView.findViewById<View>(R.id.ll_item_bg)

                // Backgrounds cycle through five drawables by position; for example, the eighth
                // card (index 7) gets 7 % 5 = 2, which is bg_privileged_info3.
                when(it.index % 5){
                    0 -> itemBackground.setBackgroundResource(R.drawable.bg_privileged_info1)
                    1 -> itemBackground.setBackgroundResource(R.drawable.bg_privileged_info2)
                    2 -> itemBackground.setBackgroundResource(R.drawable.bg_privileged_info3)
                    3 -> itemBackground.setBackgroundResource(R.drawable.bg_privileged_info4)
                    4 -> itemBackground.setBackgroundResource(R.drawable.bg_privileged_info5)
                    else -> itemBackground.setBackgroundResource(R.drawable.bg_privileged_info1)
                }


                ImageLoader2.loadImage(privilegeContext, it.value.detailsImage, privilegedPic, -1)
                privilegedTitle.text = it.value.privilegeName
                privilegedContent.text = it.value.introduce
                addPage(pageView)
            }
        }

        viewPager?.adapter = pagerAdapter

        val navigator = ScaleCircleNavigator(context)
        navigator.setLineSelectWidth(12)
        navigator.setRadius(6)
        navigator.setLineNormalWidth(6)
        navigator.setViewPagerCount(privileges?.size ?: 0)
        // The Long literal needs toInt because 0xffffffff exceeds Int range, whereas 0x66D8D8D8
        // fits as an Int.
        navigator.setSelectColor(0xffffffff.toInt())
        navigator.setNormalColor(0x66D8D8D8)
        magicIndicator?.setNavigator(navigator)
        // The cast requires the indicator to exist and its parent in dialog_privileged_info to be
        // a RelativeLayout; otherwise it throws.
        val params = magicIndicator?.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.setMargins(0, 0, 0, UIUtil.dip2px(privilegeContext, 16.0))
        magicIndicator?.layoutParams = params

        // Binding forwards pager scroll and selection to the indicator, so the dots follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    private fun bindCloseButton() {
        closeButton?.setOnClickListener { dismiss() }
    }

    private fun bindViews(view: View) {
        // Outside taps do not close the dialog; the close button dismisses it.
        setCanceledOnTouchOutside(false)
        magicIndicator = view.findViewById(R.id.indicator)
        viewPager = view.findViewById(R.id.viewPager)
        closeButton = view.findViewById(R.id.iv_close)
    }


}
