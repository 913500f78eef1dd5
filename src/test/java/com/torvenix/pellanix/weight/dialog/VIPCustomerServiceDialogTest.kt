package com.torvenix.pellanix.weight.dialog

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.Good
import com.torvenix.pellanix.bean.NewVipCustomerBean
import com.torvenix.pellanix.bean.VipCustomerBean
import com.torvenix.pellanix.bean.VipCustomerService
import com.torvenix.pellanix.databinding.AdapterNewVipCustomerServiceBindingImpl
import com.torvenix.pellanix.databinding.DialogNewVipCustomerServiceBindingImpl
import com.torvenix.pellanix.databinding.DialogVipCustomerServiceBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The VIP customer-service dialogs: the html text they show and where their contact buttons lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VIPCustomerServiceDialogTest {
    private lateinit var activity: AppCompatActivity

    /**
     * The app module's mapper (com.torvenix.pellanix.DataBinderMapperImpl) is not in the build yet,
     * so the three layouts of these dialogs are mapped here the way it maps them.
     */
    private object VipLayouts : DataBinderMapper() {
        private val layouts = mapOf(
            R.layout.dialog_vip_customer_service to "layout/dialog_vip_customer_service_0",
            R.layout.dialog_new_vip_customer_service to "layout/dialog_new_vip_customer_service_0",
            R.layout.adapter_new_vip_customer_service to "layout/adapter_new_vip_customer_service_0")

        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            when (layoutId) {
                R.layout.dialog_vip_customer_service -> DialogVipCustomerServiceBindingImpl(component, view)
                R.layout.dialog_new_vip_customer_service -> DialogNewVipCustomerServiceBindingImpl(component, view)
                R.layout.adapter_new_vip_customer_service -> AdapterNewVipCustomerServiceBindingImpl(component, view)
                else -> null
            }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?): Int = layouts.entries.firstOrNull { it.value == tag }?.key ?: 0
        override fun convertBrIdToString(id: Int): String? = null
    }

    @Before
    fun setUp() {
        val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (field.get(null) as MergedDataBinderMapper).addMapper(VipLayouts)  // added once per mapper class
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        activity = controller.setup().get()
    }

    private fun service(qqType: Int) = VipCustomerService("10086", qqType, "https://qm.example/k", "bm_vip", 1, "https://wx.example/k")

    @Test
    fun vipDialogShowsItsHtmlTextAndOpensTheQqChat() {
        val qq = PackageInfo().apply { packageName = "com.tencent.mobileqq" }
        shadowOf(activity.packageManager).installPackage(qq)
        val info = VipCustomerBean().apply { text = "<b>VIP</b> 专属客服"; this.qq = "10086"; qqType = 1 }
        val dialog = VIPCustomerServiceDialog(activity, info).apply { show() }

        val text = dialog.binding!!.tvContent.text as Spanned
        assertEquals("VIP 专属客服", text.toString())
        assertEquals(1, text.getSpans(0, text.length, StyleSpan::class.java).size)
        dialog.binding!!.tvQqContact.performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10086", chat.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun newVipDialogListsTheGoodsAndCopiesTheQqWithoutClosing() {
        val good = Good(10, "10元", "满100可用", "代金券", "满100", "全部游戏", 1, 100, "7天", 1)
        val dialog = NewVIPCustomerServiceDialog(activity, NewVipCustomerBean(listOf(good, good), "<i>尊享</i>客服", 3, service(1))).apply { show() }
        val binding = dialog.binding!!

        assertEquals("尊享客服", binding.tvTitle.text.toString())
        assertEquals(activity.getString(R.string.exclusive_customer_service_channel), binding.tvLabel.text.toString())
        assertEquals(2, binding.recyclerView.adapter!!.itemCount)
        // A VIP contact is present: the contact block shows and the coupon entry is hidden.
        assertEquals(View.VISIBLE, binding.llContent.visibility)
        assertEquals(View.GONE, binding.tvValue.visibility)

        binding.tvSubtitle.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10086", clipboard.text.toString())
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun withoutGoodsOrQqTheNewVipDialogHidesTheRowAndOnlyWarns() {
        val dialog = NewVIPCustomerServiceDialog(activity, NewVipCustomerBean(emptyList(), "客服", 4, service(1))).apply { show() }
        val binding = dialog.binding!!
        assertEquals(View.GONE, binding.recyclerView.visibility)
        assertEquals(activity.getString(R.string.exclusive_vip_customer_service_channel), binding.tvLabel.text.toString())

        // QQ is not installed: a warning instead of a chat, and the dialog still closes.
        binding.tvButton.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("您还未安装QQ，无法跳转", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }
}
