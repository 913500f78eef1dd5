/*
 * Lists followed goods whose price dropped and turns taps into Intents handed to onItemAction
 * rather than starting them itself. Callers use showPriceDrops, which stores the list and count,
 * binds them and shows the dialog. Because the views exist only after onCreate, onCreate binds the
 * stored goods again on first show. The title and button wording switch between a single-item and
 * a multi-item form, and each dismiss call reports back through onDismiss.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.BaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.PriceDropGoodsBean
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.PriceDropReminderAdapter
import com.torvenix.pellanix.accounttransaction.databinding.DialogPriceDropReminderBinding
import com.torvenix.pellanix.basecommons.utils.throttleClick

/**
 * Dialog listing followed goods whose price has dropped.
 */

class PriceDropReminderDialog(context: Context,
                              val onDismiss: (()->Unit)?=null,
                              val onItemAction: ((Intent)->Unit)?=null) : BaseDialog(context) {
    private var binding : DialogPriceDropReminderBinding? = null
    private var recyclerView: RecyclerView? = null
    private var titleTv:TextView? = null
    private var buyTv: TextView? = null
    private var closeImage: ImageView? = null
    private var goods:List<PriceDropGoodsBean>? = null
    /**
     * Shown in the multi-item title; supplied by the caller rather than taken from goods.size, and
     * 0 by default.
     */
    private var count = 0
    private var adapter: PriceDropReminderAdapter? = null

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, for the close icon as well as any other dismiss call.
        onDismiss?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPriceDropReminderBinding.inflate(layoutInflater)

        binding?.root?.apply {
            setContentView(this)
        }
        binding?.run {
            recyclerView = goodsContent
            buyTv = tvConfirm
            titleTv = tvPriceDropCount
            closeImage = ivClose
        }

        adapter = PriceDropReminderAdapter().apply {
            recyclerView?.adapter = this
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        // On the first showPriceDrops call, bindGoods ran while these views were still null, so
        // the stored goods are bound here once the views exist.
        bindGoods(goods)
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        buyTv?.throttleClick {
            val intent: Intent
            // More than one item opens the followed list in BmMyTransactionActivity. A single item
            // opens its own details with system=true, using the id of goods[0].
            if ((goods?.size?:0)>1){
                intent = Intent(context,BmMyTransactionActivity::class.java)
                intent.putExtra("follow",true)
            }else{
                intent = Intent(context,CommodityDetailsActivity::class.java)
                intent.putExtra("system",true)
                intent.putExtra("id", goods?.get(0)?.id.toString())
            }
            onItemAction?.invoke(intent)
        }
        closeImage?.throttleClick { dismiss() }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        val intent = Intent(context,CommodityDetailsActivity::class.java)
        // Reads from this.adapter, not the lambda parameter; unlike the button path, this Intent
        // carries no system extra.
        val data = this.adapter?.getItem(position) as PriceDropGoodsBean?
        intent.putExtra("id", data?.id.toString())
        onItemAction?.invoke(intent)
    }

    fun showPriceDrops(infos:List<PriceDropGoodsBean>,count:Int=0){
        // An empty list returns early, so the dialog is never shown by this method without goods,
        // and the single-item button path has a goods[0] to read.
        if (infos.isEmpty())return
        this.count = count
        goods = infos
        bindGoods(infos)
        show()
    }

    private fun bindGoods(list: List<PriceDropGoodsBean>?){
        if (list == null)return
        if (list.size>1){
            titleTv?.run {
                // Example: showPriceDrops with three items and count 5 puts 5 in this title, and
                // buyTv reads 前往查看.
                text = String.format("您关注的%d个商品降价了～",count)
            }
            buyTv?.text = "前往查看"
        }else{
            buyTv?.text = "前往购买"
            titleTv?.text = "您关注的商品降价了～"
        }
        // The adapter gets a mutable copy of the list, which replaces any earlier rows.
        adapter?.setNewInstance(list.toMutableList())
    }

}
