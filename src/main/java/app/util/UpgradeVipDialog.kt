/*
 * Builds a VIP upgrade dialog from values collected by a chainable Builder, then inflates and
 * fills the layout in create(). Each setter stores its value and, for optional sections, raises a
 * has-flag, so create() fills only the sections that were set. A fresh VipDayManager read at
 * create() time decides whether activity texts replace the default strings. Button clicks are
 * forwarded to the stored listeners with the dialog and -3 as the which argument.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.R

class UpgradeVipDialog constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    
    /**
     * Setters may be called in any order before create(); create() reads the fields once, so later
     * setter calls do not change a dialog already built.
     */
    class Builder constructor(private  val mContext: Context) {
        private var vipLevel = 0
        private var vipName: String? = null
        private var number = 0
        private var countKey: String? = null
        private var avatarUrl: String? = null
        private var nickname: String? = null
        private var cumulativeRecharge: Spanned? = null
        private var upgradeInstructions: String? = null
        private var buyCardListener: DialogInterface.OnClickListener? = null
        private var rechargeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var hasAvatar = false
        private var hasNickname = false
        private var hasCumulativeRecharge = false
        private var hasUpgradeInstructions = false
        /**
         * Set only by setNeedValue; together with number > 1 it forces the first layout style in
         * create().
         */
        private var needValue = false
        /**
         * Replaced by a new VipDayManager on every create() call, so each dialog reflects the
         * stored activity data at that moment.
         */
        private var vipDayBean: VipDayManager? = null

        fun setAvatarUrl(avatarUrl: String?): Builder {
            this.avatarUrl = avatarUrl
            hasAvatar = true
            return this
        }

        fun setNickname(nickname: String?): Builder {
            this.nickname = nickname
            hasNickname = true
            return this
        }

        fun setRechargeListener(listener: DialogInterface.OnClickListener?): Builder {
            rechargeListener = listener
            return this
        }

        /**
         * countKey is kept for create(), where it is passed to getRemainingValue when the activity
         * template is used.
         */
        fun setCumulativeRecharge(cumulativeRecharge: Spanned?, countKey: String?): Builder {
            this.cumulativeRecharge = cumulativeRecharge
            this.countKey = countKey
            hasCumulativeRecharge = true
            return this
        }

        fun setCancelListener(listener: DialogInterface.OnClickListener?): Builder {
            cancelListener = listener
            return this
        }

        /**
         * Fills the upgrade_vip_web_view template with vipName then remainingValue; setNeedValue
         * writes the same field, so whichever of the two runs last decides the text.
         */
        fun setUpgradeVip(vipName: String?, remainingValue: String?): Builder {
            val instructions = mContext.getString(R.string.upgrade_vip_web_view)
            upgradeInstructions = String.format(instructions, vipName, remainingValue)
            this.vipName = vipName
            hasUpgradeInstructions = true
            return this
        }

        /**
         * needNumber fills both the first and third format slots; for example needNumber 3,
         * vipName V and remainingValue 50 give the arguments "3", V, "3", 50.
         */
        fun setNeedValue(activityEnable: Boolean, vipId: Int, needNumber: Int, vipName: String?, remainingValue: String?): Builder {
            needValue = activityEnable
            vipLevel = vipId
            number = needNumber
            val instructionsText = mContext.getString(R.string.upgrade_vip_need_value)
            upgradeInstructions = String.format(instructionsText, needNumber.toString(), vipName, needNumber.toString(), remainingValue)
            this.vipName = vipName
            hasUpgradeInstructions = true
            return this
        }

        fun setBuyCardListener(listener: DialogInterface.OnClickListener?): Builder {
            buyCardListener = listener
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): UpgradeVipDialog {
            vipDayBean = VipDayManager()
            val inflater = LayoutInflater.from(mContext)
            // The dialog is themed with BMDialog and the layout is attached at full width and
            // wrapped height.
            val dialog = UpgradeVipDialog(mContext, R.style.BMDialog)
            val layout = inflater.inflate(R.layout.dialog_upgrade_vip, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            val clStyleOne = (layout.findViewById(R.id.cl_style_one) as ConstraintLayout)
            val clStyleTwo = (layout.findViewById(R.id.cl_style_two) as ConstraintLayout)
            // The stored vip_center_open_way flag picks the layout block: true shows style two,
            // false shows style one, each with its own recharge introduction view.
            if (PreferenceHelper.getBoolean2("vip_center_open_way")) {
                clStyleOne.visibility = View.GONE
                clStyleTwo.visibility = View.VISIBLE
                val tvRechargeIntroductionTwo = (layout.findViewById(R.id.tv_recharge_introduction_two) as TextView?)
                // While the VIP-day activity is live, its recharge text replaces the default
                // introduction string.
                if (vipDayBean != null && vipDayBean!!.isActivityActive()) {
                    tvRechargeIntroductionTwo?.text = vipDayBean?.vipDay?.rechargeMoneyContent
                } else {
                    tvRechargeIntroductionTwo?.text = mContext.getString(R.string.str_recharge_introduction_two)
                }
            } else {
                clStyleOne.visibility = View.VISIBLE
                clStyleTwo.visibility = View.GONE
                val tvRechargeIntroduction = (layout.findViewById(R.id.tv_recharge_introduction) as TextView?)
                if (vipDayBean != null && vipDayBean!!.isActivityActive()) {
                    tvRechargeIntroduction?.text = vipDayBean?.vipDay?.rechargeMoneyContent
                } else {
                    tvRechargeIntroduction?.text = mContext.getString(R.string.str_recharge_introduction)
                }
            }
            // 需要多次充值时固定使用第一种样式
            if (needValue && number > 1) {
                clStyleOne.visibility = View.VISIBLE
                clStyleTwo.visibility = View.GONE
                val tvRechargeIntroduction = (layout.findViewById(R.id.tv_recharge_introduction) as TextView?)
                if (vipDayBean != null && vipDayBean!!.isActivityActive()) {
                    tvRechargeIntroduction?.text = vipDayBean?.vipDay?.rechargeMoneyContent
                } else {
                    tvRechargeIntroduction?.text = mContext.getString(R.string.str_recharge_introduction)
                }
            }

            // set the avatar
            if (hasAvatar) {
                val headImage = layout.findViewById<ImageView>(R.id.iv_user_icon)
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader2.displayImage(mContext, avatarUrl, headImage, R.drawable.weidenglu_touxiang)
                } else {
                    val bean: SystemUserCache? = SystemUserCache.getInstance()
                    ImageLoader2.displayUserIcon(mContext, bean?.headPortrait, headImage)
                }
            }

            // set the user's nickname
            if (hasNickname) {
                val tvNickname = layout.findViewById<TextView>(R.id.tv_user_name)
                // An empty or null nickname falls back to the cached user's name.
                if (TextUtils.isEmpty(nickname)) {
                    val bean: SystemUserCache? = SystemUserCache.getInstance()
                    tvNickname.text = bean?.userName
                } else {
                    tvNickname.text = nickname
                }
            }

            // set cumulativeRecharge message
            if (hasCumulativeRecharge) {
                val tvRechargeRemained = layout.findViewById<TextView>(R.id.tv_cumulative_recharge)
                tvRechargeRemained.text = cumulativeRecharge
            }

            // set upgrade VIP message
            if (hasUpgradeInstructions) {
                // set upgrade instructions
                val tvUpgradeVipTips = layout.findViewById<TextView>(R.id.tv_upgrade_instructions)
                val tvVipTips = layout.findViewById<TextView>(R.id.tv_tag_name)

                // With an active activity the tag view shows tagContent and the instructions come
                // from the activity template; otherwise the builder's text is shown and the tag
                // view is hidden.
                if (vipDayBean != null && vipDayBean!!.isActivityActive()) {
                    tvVipTips.visibility = View.VISIBLE
                    tvVipTips.text = vipDayBean?.vipDay?.tagContent
                    // Any exception while formatting, such as a template expecting more arguments
                    // than vipName and the remaining value, falls back to the builder's text.
                    val upgradeInstructionsText = try {
                        // When the activity gives no upgrade text, the builder's own text is used.
                        val upgradeTemplate = vipDayBean?.vipDay?.upgradeVipContent
                        if (upgradeTemplate.isNullOrEmpty()) upgradeInstructions
                        else String.format(upgradeTemplate, vipName, vipDayBean?.getRemainingValue(countKey))
                    } catch (e: Exception) {
                        upgradeInstructions
                    }
                    tvUpgradeVipTips.text = upgradeInstructionsText
                } else {
                    tvUpgradeVipTips.text = upgradeInstructions
                    tvVipTips.visibility = View.GONE
                }
            }
            //点击购卡
            if (buyCardListener != null) {
                layout.findViewById<TextView>(R.id.tv_buy_card).setOnClickListener { view -> buyCardListener?.onClick(dialog, -3) }
            }
            //点击充值
            if (rechargeListener != null){
                // Both recharge buttons, one per layout style, share the same listener.
                layout.findViewById<TextView>(R.id.tv_recharge).setOnClickListener { view -> rechargeListener?.onClick(dialog, -3) }
                layout.findViewById<TextView>(R.id.tv_recharge_two).setOnClickListener { rechargeListener?.onClick(dialog, -3) }
            }
            //点击取消
            if (cancelListener != null) {
                // The dialog is not dismissed here; the listener receives the dialog and must
                // close it itself.
                layout.findViewById<ImageView>(R.id.iv_cancel_recharge).setOnClickListener { view -> cancelListener?.onClick(dialog, -3) }
            }
            dialog.setContentView(layout)
            return dialog
        }
    }

}
