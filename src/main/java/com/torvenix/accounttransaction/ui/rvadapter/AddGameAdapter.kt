/*
 * Binds game rows in a load-more list: the game name, a cumulative-recharge line built from two
 * NumberFormats amounts inside an HTML string resource, and a view hidden for one state pair. When
 * keyword is set, the first match in the name is tinted with main_color. Rows already bound keep
 * their old highlight until they rebind.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import accounttransaction.home.util.NumberFormats
import app.download.util.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvoto.mvp.bean.GameEntity
import com.torvenix.pellanix.accounttransaction.R

class AddGameAdapter: BaseQuickAdapter<GameEntity?, BaseViewHolder>(R.layout.recycle_item_add_game), LoadMoreModule {

    /**
     * Null or empty keeps the plain name from the first assignment in convert.
     */
    var keyword:String? = null

    override fun convert(holder: BaseViewHolder, entity: GameEntity?) {
        val gameName = holder.getViewOrNull<TextView>(R.id.tv_game_name)
        entity?.let {
            gameName?.text = it.gameName
            holder.setText(R.id.tv_game_recharge, CommonUtils.htmlToSpanned(context.getString(R.string.game_cumulative_recharge, NumberFormats.formatCentsTwoDecimals(it.totalRecharge),NumberFormats.formatCentsTwoDecimals(it.userRecharge))))
            // Hidden only when state is 2 and showHide is 1; any other pair leaves it visible.
            holder.setGone(R.id.item_xiajia,it.state  == 2 && it.showHide == 1)
            if (!TextUtils.isEmpty(keyword)){
                val style  = ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
                val spannableInfo = SpannableStringBuilder(it.gameName)
                // The match is case-sensitive and finds only the first occurrence. For example,
                // name "Dragon Quest" with keyword "Quest" gives index 7 and a span from 7 up to
                // 12.
                val index = it.gameName?.indexOf(keyword ?: "") ?: -1
                if (index != -1)  {
                    // 关键字部分变色
                    keyword?.length?.let {length->
                        spannableInfo.setSpan(style, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    gameName?.text = spannableInfo
                }else {
                    gameName?.text = it.gameName
                }
            }
        }
    }

}
