/*
 * Holds the texts for account purchase, sale and recovery: three lists of note entries and three
 * message strings. setDefaultData builds an instance by parsing a supplied JSON string with Gson.
 * When that string is missing or short, it instead parses a built-in JSON literal, with the app
 * name spliced into the first purchase note.
 */
package com.torvenix.accounttransaction.bean

import android.text.TextUtils
import com.google.gson.Gson

class CopyWriteBean {
    //求购协议
    var purchaseNotes: List<NotesBean>? = null

    /**
     * Gson fills each field from the JSON key of the same name, and a key missing from the input
     * leaves the field null.
     */
    var transactionNotes: List<NotesBean>? = null//出售协议
    var recoveryNotes: List<NotesBean>? = null//回收协议
    var buySuccess //购买成功
            : String? = null
    var applySuccess //申请成功
            : String? = null
    /**
     * The built-in value of this text includes HTML tags such as br and font.
     */
    var applyTransaction //申请正式交易
            : String? = null

    companion object {
        /**
         * Lets Java callers use CopyWriteBean.setDefaultData without going through Companion.
         */
        @JvmStatic
        fun setDefaultData(
            userAgreement: String?,
            appName: String
        ): CopyWriteBean {
            var copyWrite: CopyWriteBean
            // Input shorter than 100 characters, including null or empty, is ignored and the
            // built-in defaults are used; at 100 or more it is parsed as the full JSON.
            if (!TextUtils.isEmpty(userAgreement) && userAgreement!!.length >= 100) {
                // Malformed JSON here makes Gson throw rather than fall back to the defaults.
                copyWrite = Gson().fromJson(userAgreement, CopyWriteBean::class.java)
            } else {
                // The app name is escaped as a JSON string value before it goes into the JSON.
                val json =
                    "{\"applySuccess\":\"提交成功。此交易等待客服审核，会在1个工作日内完成并消息告知结果，请耐心等待。\",\"applyTransaction\":\"提交交易后将进入交易客服审核状态（24h内完成审核），此期间将\\u003cfont color\\u003d\\u0027:#0089FF\\u0027\\u003e冻结此小号\\u003c/font\\u003e的使用，您暂时无法进入该游戏，请谨慎。\\u003cbr/\\u003e建议在客服服务时间提交交易，避免交易等待时间较长。\\u003cbr/\\u003e(工作日：8:30-22:00；节假日：13:00-22:00)\",\"buySuccess\":\"因游戏内暂未提供切换小号登录，我们默认将本次购买的小号绑定作为游戏登录小号。您可进入游戏查收。\\u003cbr/\\u003e如需要换绑小号，可在“我的小号”切换绑定该游戏的其他小号。\",\"purchaseNotes\":[{\"content\":\"角色信息已通过" + Gson().toJson(appName).drop(1).dropLast(1) + "官方审验，因时间因素造成排行榜、称号，装备到期等变化，不视为信息失实。\",\"image\":\"\"},{\"content\":\"购买后，小号自动归属您，如您该游戏有多个小号，因游戏内暂未提供切换小号登录，您需要选择绑定哪个小号，也可在“我的小号”页查看。\",\"image\":\"\"},{\"content\":\"交易过程仅限小号转移，不存在游戏账号交易或换绑行为，无需担心角色找回。\",\"image\":\"\"},{\"content\":\"交易完成后，不支持退货。\",\"image\":\"\"}],\"recoveryNotes\":[{\"content\":\"小号回收估值依据实际充值金额推算。\",\"image\":\"\"},{\"content\":\"小号回收返还星辰币，在回收成功后将即时到账，请查看卡券包。\",\"image\":\"\"},{\"content\":\"小号回收成功后将不再属于您，您再进入该游戏将创建新的小号，请谨慎。\",\"image\":\"\"},{\"content\":\"提交申请后不可撤销，请谨慎。\",\"image\":\"\"},{\"content\":\"申请回收后可在回收记录中查看。\",\"image\":\"\"}],\"transactionNotes\":[{\"content\":\"提交出售申请后，会冻结待售小号，该游戏小号无法登录。\",\"image\":\"\"},{\"content\":\"若审核通过，小号会作为商品出现在出售列表中。\",\"image\":\"\"},{\"content\":\"若审核不通过，小号状态恢复，您也可重新提交或选择取消交易。\",\"image\":\"\"},{\"content\":\"若小号出售成功，则该小号在游戏中所有区服的角色将会一同出售。\",\"image\":\"\"},{\"content\":\"客服在审核过程中会根据情况对游戏截图、描述进行适当补充。\",\"image\":\"\"},{\"content\":\"交易完成后，不支持找回。\",\"image\":\"\"}]}"
                // Parsing turns the spliced escapes back into the raw name: appName A"B becomes
                // "A\"B" from toJson, then A\"B once the outer quotes are dropped, and parses back
                // to A"B.
                copyWrite = Gson().fromJson(json, CopyWriteBean::class.java)
            }
            return copyWrite
        }
    }
}
