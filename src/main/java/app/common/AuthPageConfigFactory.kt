/*
 * Builds the configuration object for a one-tap login page. It creates a bold app-name label and
 * inflates a row of extra login controls, then routes each control's click to a method of the
 * optional Controllable. It then passes drawables, colors, strings, sizes and the two custom views
 * through one chained call sequence on the object from c_2.b(), and returns what its a() yields.
 * Nothing is cached: every call inflates fresh views and makes a new object, so views from one
 * result must not be reused in another.
 */
package app.common

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.AppBrand
import com.torvenix.pellanix.usercenter.R
import d0.a.a.a.f.b
import u.i.a.i.c_2

object AuthPageConfigFactory {

    /**
     * callback may be null; every listener below uses a safe call, so with no callback the
     * controls are still shown but clicks do nothing.
     */
    fun createAuthConfig(context: Context, callback: Controllable?): c_2 {

        //授权页背景
        val bg = ContextCompat.getDrawable(context, R.color.color_FFFFFF)
        val logoDrawable = AppBrand.getAppIconDrawable(context)
        val logBtn = ContextCompat.getDrawable(context, R.drawable.shape_btn_bg)
        val navBack = ContextCompat.getDrawable(context, R.drawable.back_black)
        val navBackIcon = ContextCompat.getDrawable(context, R.drawable.shanyan_demo_check_cus)
        val navBackIconOffIcon = ContextCompat.getDrawable(context, R.drawable.shanyan_demo_uncheck_cus)

        val otherText = TextView(context)
        otherText.text = "其他方式登录"
        otherText.setTextColor(0xFF3A404C.toInt())
        otherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val rl = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        rl.setMargins(0, b.a(context, 420.0), 0, 0)//左上右下
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherText.layoutParams = rl

        val mProduct = TextView(context)
        val appName = AppBrand.getAppName(context)
        mProduct.text = appName
        // Fake bold sets a flag on this view's Paint, so the text is emboldened without needing a
        // bold typeface.
        mProduct.paint.isFakeBoldText = true //粗体
        mProduct.setTextColor(0xFF000000.toInt())
        mProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
        val mdj = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        mdj.setMargins(b.a(context, 16.0), b.a(context, 118.0), 0, 0)//左上右下
        mdj.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mProduct.layoutParams = mdj

        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent drops the root's XML layout params, which is why ry is
        // assigned below; the cast throws if the layout's root is not a RelativeLayout.
        val mRelativeViews = inflater.inflate(R.layout.relative_item_view, null) as RelativeLayout
        val ry = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        //setMargins 左上右下
        ry.setMargins(0, b.a(context, 293.0), 0, b.a(context, 70.0))
        ry.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mRelativeViews.layoutParams = ry
        // findViewById yields platform types here, so if an id is absent from relative_item_view,
        // the setOnClickListener calls below throw a NullPointerException.
        val weixin = mRelativeViews.findViewById<ImageView>(R.id.weixin)
        val qq = mRelativeViews.findViewById<ImageView>(R.id.qq)
        val weibo = mRelativeViews.findViewById<ImageView>(R.id.weibo)

        val mSwitchAccTv = mRelativeViews.findViewById<TextView>(R.id.tv_check_code)
        val mOtherLogin = mRelativeViews.findViewById<TextView>(R.id.tv_verification_code)


        // Click mapping: tv_check_code calls hide, tv_verification_code calls show2, weixin calls
        // disable, qq calls refresh and weibo calls enable; keep it in step with whatever reacts
        // to those callbacks.
        mSwitchAccTv.setOnClickListener {
            callback?.hide()
        }

        mOtherLogin.setOnClickListener {
            callback?.show2()
        }
        weixin.setOnClickListener {
            callback?.disable()
        }
        qq.setOnClickListener {
            callback?.refresh()
        }
        weibo.setOnClickListener {
            callback?.enable()
        }

        // The one-letter setters are overloads told apart by argument type; for example, d takes a
        // String, a Drawable, an Int and a Boolean in this chain, so changing a literal's type
        // picks a different overload.
        val builder = c_2.b()
        // The agreement label is built from the app name at call time, so it follows AppBrand just
        // as the logo and title do.
        builder
            .m(Color.parseColor("#ffffff"))
            .d("")
            .s(-16250872)
            //授权页背景图
            .a(bg)
            //导航栏返回图标
            .e(navBack)
            .r(24)
            .n(24)
            .p(16)
            //授权页logo（app启动图标）
            .d(logoDrawable)
            .l(70)
            .h(70)
            .k(28)
            .j(false)
            .z(-13487566)
            .x(190)
            .y(-1)
            .A(18)

            //登录按钮文字是“本机号码一键登录”
            .c("本机号码一键登录")
            .e(-1)
            //登录按钮背景
            .c(logBtn)
            .d(234)
            .f(16)
            .a(43)
            //选中框选中图片
            .b(navBackIcon)
            //选中框未选中图片
            .g(navBackIconOffIcon)
            .b(14, 14)
            .K(20)
            .c(0, 0)
            .u(true)
            .w(false)

            //用户协议及隐私协议
            .b("${AppBrand.getAppName(context)}用户协议", AppBrand.getUserAgreementUrl(context))
            .d("隐私协议", AppBrand.getPolicyUrl(context))
            //协议语句及运营商协议
            .a("已阅读并同意 ", "、", "及", "", "")
            .a(-0x6F6F70, ContextCompat.getColor(context, R.color.main_color))
            .J(19)
            .d(false)
            .X(-6710887)
            .W(245)
            .C(true)
            //添加自定义控件
            .a(mProduct, false, false, null)
            .a(mRelativeViews, false, false, null)

        return builder.a()
    }
}
