/*
 * Holds everything a transaction detail screen shows: visibility flags, colours, drawables and
 * formatted texts, exposed to data binding through a BaseObservable. A caller stores a
 * TransactionDetailsBean with setDetailsBean and then calls updateStatus with a status string.
 * That method picks one branch per status code and fills the matching fields from the bean and
 * string resources. It hands audit colouring and recommendation text to two private helpers, then
 * ends with notifyChange so every binding reads the getters again. The plain setters store values
 * without notifying, and no field is reset between updateStatus calls, so values from an earlier
 * status remain unless the new branch overwrites them.
 */
package com.torvenix.accounttransaction.ui.databinding

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import accounttransaction.home.util.NumberFormats
import app.util.ImageLoaderHelper
import base.core.widget.text.html.HtmlHelper
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.BaseApplication

class TransactionDetailObservable: BaseObservable() {
    /**
     * Resolved once when the object is built. The two private helpers use it instead of the
     * Context passed to updateStatus, so their colours, drawables and strings always come from the
     * application resources.
     */
    val application: Application = BaseApplication.getBaseApplication()
    private var statusName: String = ""  //账号状态
    /**
     * Starts as the theme main colour and is replaced only by applyAuditStyle when the audit
     * status is 0 to 3.
     */
    private var mainColor: Int = ContextCompat.getColor(application, R.color.main_color) //主题颜色
    private var shelfVisibility = View.GONE  //上架尾部显示
    private var shelvesVisibility = View.GONE
    private var auditVisibility = View.GONE
    private var reasonVisibility = View.GONE
    private var recycleVisibility = View.GONE
    private var recycleTipVisibility = View.GONE
    private var recycleHint: Spanned? = null
    private var createTime = ""
    private var shelvesTime = ""
    private var orderNo = ""
    private var amountText = ""
    private var auditText = ""
    private var background: Drawable? = null
    /* 审核不通过 */
    private var titleColor = ContextCompat.getColor(application, R.color.color_323232)
    /**
     * Visible by default; only audit status 2 in applyAuditStyle hides it and shows the resubmit
     * button instead.
     */
    private var editVisibility = View.VISIBLE   //重新编辑或重新提交按钮
    /**
     * Set to true only by audit status 3; nothing in this class sets it back to false.
     */
    private var auditRejected = false
    private var resubmitVisibility = View.GONE
    private var createdDaysText: String? = null  //注册天数
    private var rechargeText: String? = null     //累计充值
    private var statusText: Spanned? = null
    private var priceTipVisibility = View.GONE
    private var statusLabel = ""
    private var recycleAmountText: String? = null     //回收金额
    private var createTimeText = ""
    private var orderNoText = ""
    private var serviceChargeText = ""
    private var realAmountText = ""
    private var reasonText = ""
    private var playerCountText = ""
    private var childName = ""                 //游戏角色
    private var priceText = ""                     //商品价格
    /**
     * An ObservableField notifies its own observers on set(), so the button label updates even
     * without the notifyChange at the end of updateStatus.
     */
    private var buttonText = ObservableField<String>()           //按钮文本
    private var auditTipVisibility = View.GONE
    /**
     * Stays 0 until applyAuditStyle sets it to the pixel size of dp_57, which happens only for
     * statuses "2" and "3" (for "3", only when a bean is present).
     */
    private var buttonHeight = 0         //商品价格底部按钮高度
    /**
     * Visible by default; statuses "5" and "6" hide it, and no branch makes it visible again.
     */
    private var statusTipVisibility = View.VISIBLE  //审核中,已下架
    /**
     * Public properties, unlike the private fields with explicit accessors; they are written only
     * by the status "2" branch.
     */
    var priceReductionVisibility = View.GONE
    var priceReductionText = ""
    private var recommendText: Spanned? = null
    private var recommendVisibility = View.GONE
    /**
     * Must be set before updateStatus runs. Every read there goes through safe calls, so a null
     * bean produces empty strings, zero amounts and the default resource strings instead of a
     * crash.
     */
    private var detailsBean: TransactionDetailsBean ?= null//详情数据
    private var shareText = ""
    private var noticeVisibility = View.GONE
    private var tradeTitle = ""    //商品标题
    private var tradeTitleVisibility = View.GONE    //商品标题
    private var productDesc = ""    //商品描述
    private var descVisibility = View.GONE    //商品描述
    private var gameServiceInfo: Spanned? = null
    private var statusIcon: Drawable? = null
    fun getStatusName(): String {
        return statusName
    }

    fun setStatusName( statusName: String) {
        this.statusName = statusName
    }

    fun getMainColor(): Int {
        return mainColor
    }

    fun setMainColor( mainColor: Int) {
        this.mainColor = mainColor
    }

    fun getShelfVisibility(): Int {
        return shelfVisibility
    }

    fun setShelfVisibility( shelfVisibility: Int) {
        this.shelfVisibility = shelfVisibility
    }

    fun getShelvesVisibility(): Int {
        return shelvesVisibility
    }

    fun setShelvesVisibility( shelvesVisibility: Int) {
        this.shelvesVisibility = shelvesVisibility
    }

    fun getAuditVisibility(): Int {
        return auditVisibility
    }

    fun setAuditVisibility( auditVisibility: Int) {
        this.auditVisibility = auditVisibility
    }

    fun getReasonVisibility(): Int {
        return reasonVisibility
    }

    fun setReasonVisibility( reasonVisibility: Int) {
        this.reasonVisibility = reasonVisibility
    }

    fun getRecycleVisibility(): Int {
        return recycleVisibility
    }

    fun setRecycleVisibility( recycleVisibility: Int) {
        this.recycleVisibility = recycleVisibility
    }

    fun getCreateTime(): String {
        return createTime
    }

    fun setCreateTime( createTime: String) {
        this.createTime = createTime
    }

    fun getShelvesTime(): String {
        return shelvesTime
    }

    fun setShelvesTime( shelvesTime: String) {
        this.shelvesTime = shelvesTime
    }

    fun getOrderNo(): String {
        return orderNo
    }

    fun setOrderNo( orderNo: String) {
        this.orderNo = orderNo
    }

    fun getAmountText(): String {
        return amountText
    }

    fun setAmountText( amountText: String) {
        this.amountText = amountText
    }

    fun getAuditText(): String {
        return auditText
    }

    fun setAuditText( auditText: String) {
        this.auditText = auditText
    }

    fun getBackground(): Drawable? {
        return background
    }

    fun setBackground( background: Drawable?) {
        this.background = background
    }

    fun getTitleColor(): Int {
        return titleColor
    }

    fun setTitleColor( titleColor: Int) {
        this.titleColor = titleColor
    }

    fun getEditVisibility(): Int {
        return editVisibility
    }

    fun setEditVisibility( editVisibility: Int) {
        this.editVisibility = editVisibility
    }

    fun getCreatedDaysText(): String? {
        return createdDaysText
    }

    fun setCreatedDaysText( createdDaysText: String?) {
        this.createdDaysText = createdDaysText
    }

    fun getRechargeText(): String? {
        return rechargeText
    }

    fun setRechargeText( rechargeText: String?) {
        this.rechargeText = rechargeText
    }

    fun getStatusText(): Spanned?{
        return statusText
    }

    fun setStatusText( statusText: Spanned?) {
        this.statusText = statusText
    }

    fun getPriceText(): String {
        return priceText
    }

    fun setPriceText( priceText: String) {
        this.priceText = priceText
    }

    fun getRecycleAmountText(): String? {
        return recycleAmountText
    }

    fun setRecycleAmountText( recycleAmountText: String?) {
        this.recycleAmountText = recycleAmountText
    }

    fun getChildName(): String {
        return childName
    }

    fun setChildName( childName: String) {
        this.childName = childName
    }

    fun getAuditTipVisibility(): Int {
        return auditTipVisibility
    }

    fun setAuditTipVisibility( auditTipVisibility: Int) {
        this.auditTipVisibility = auditTipVisibility
    }

    fun getResubmitVisibility(): Int {
        return resubmitVisibility
    }

    fun setResubmitVisibility( resubmitVisibility: Int) {
        this.resubmitVisibility = resubmitVisibility
    }

    fun getButtonHeight(): Int {
        return buttonHeight
    }

    fun setButtonHeight( buttonHeight: Int) {
        this.buttonHeight = buttonHeight
    }

    fun isAuditRejected(): Boolean {
        return auditRejected
    }

    fun setAuditRejected( auditRejected: Boolean) {
        this.auditRejected = auditRejected
    }

    fun getStatusTipVisibility(): Int {
        return statusTipVisibility
    }

    fun setStatusTipVisibility( statusTipVisibility: Int) {
        this.statusTipVisibility = statusTipVisibility
    }

    fun getPriceTipVisibility(): Int {
        return priceTipVisibility
    }

    fun setPriceTipVisibility( priceTipVisibility: Int) {
        this.priceTipVisibility = priceTipVisibility
    }

    fun getRecycleTipVisibility(): Int {
        return recycleTipVisibility
    }

    fun setRecycleTipVisibility( recycleTipVisibility: Int) {
        this.recycleTipVisibility = recycleTipVisibility
    }

    fun getRecycleHint(): Spanned? {
        return recycleHint
    }

    fun setRecycleHint( recycleHint: Spanned?) {
        this.recycleHint = recycleHint
    }

    fun getCreateTimeText(): String {
        return createTimeText
    }

    fun setCreateTimeText( createTimeText: String) {
        this.createTimeText = createTimeText
    }

    fun getOrderNoText(): String {
        return orderNoText
    }

    fun setOrderNoText( orderNoText: String) {
        this.orderNoText = orderNoText
    }

    fun getServiceChargeText(): String {
        return serviceChargeText
    }

    fun setServiceChargeText( serviceChargeText: String) {
        this.serviceChargeText = serviceChargeText
    }

    fun getRealAmountText(): String {
        return realAmountText
    }

    fun setRealAmountText( realAmountText: String) {
        this.realAmountText = realAmountText
    }

    fun getStatusLabel(): String {
        return statusLabel
    }

    fun setStatusLabel( statusLabel: String) {
        this.statusLabel = statusLabel
    }

    fun getReasonText(): String {
        return reasonText
    }

    fun setReasonText( reasonText: String) {
        this.reasonText = reasonText
    }

    fun getPlayerCountText(): String {
        return playerCountText
    }

    fun setPlayerCountText( playerCountText: String) {
        this.playerCountText = playerCountText
    }

    /**
     * Returns the same ObservableField instance that updateStatus writes into with set().
     */
    fun getBtnText(): ObservableField<String> {
        return buttonText
    }

    /**
     * Replaces the field instance, so later updateStatus calls write the label into the new object
     * rather than the one handed out earlier by getBtnText.
     */
    fun setBtnText(buttonText: ObservableField<String> ) {
        this.buttonText = buttonText
    }

    fun getRecommendVisibility(): Int {
        return recommendVisibility
    }

    fun setRecommendVisibility( recommendVisibility: Int) {
        this.recommendVisibility = recommendVisibility
    }

    fun getRecommendText(): Spanned? {
        return recommendText
    }

    fun setRecommendText( recommendText: Spanned? ) {
        this.recommendText = recommendText
    }

    fun getDetailsBean(): TransactionDetailsBean? {
        return detailsBean
    }

    /**
     * Storing a bean has no effect on the displayed values until updateStatus is called and
     * recomputes every derived field from it.
     */
    fun setDetailsBean( detailsBean: TransactionDetailsBean?) {
        this.detailsBean = detailsBean
    }

    fun getShareText(): String {
        return shareText
    }

    fun setShareText( shareText: String) {
        this.shareText = shareText
    }

    fun getNoticeVisibility(): Int {
        return noticeVisibility
    }

    fun setNoticeVisibility( noticeVisibility: Int) {
        this.noticeVisibility = noticeVisibility
    }

    fun getTradeTitle(): String {
        return tradeTitle
    }

    fun setTradeTitle( tradeTitle: String) {
        this.tradeTitle = tradeTitle
    }

    fun getTradeTitleVisibility(): Int {
        return tradeTitleVisibility
    }

    fun setTradeTitleVisibility( tradeTitleVisibility: Int) {
        this.tradeTitleVisibility = tradeTitleVisibility
    }

    fun getProductDesc(): String {
        return productDesc
    }

    fun setProductDesc( productDesc: String) {
        this.productDesc = productDesc
    }

    fun getDescVisibility(): Int {
        return descVisibility
    }

    fun setDescVisibility( descVisibility: Int) {
        this.descVisibility = descVisibility
    }

    fun getGameServiceInfo(): Spanned? {
        return gameServiceInfo
    }

    fun setGameServiceInfo( gameServiceInfo: Spanned? ) {
        this.gameServiceInfo = gameServiceInfo
    }

    fun getStatusIcon(): Drawable? {
        return statusIcon
    }

    fun setStatusIcon( statusIcon: Drawable?) {
        this.statusIcon = statusIcon
    }

    @SuppressLint("StringFormatMatches")
    fun updateStatus(context: Context, status: String) {
        // Plain string concatenation of a nullable value: if detailsBean or the field is null, the
        // text reads "已创建null天". The same applies to the recycle amount line below.
        createdDaysText = "已创建" + detailsBean?.childUserCreateDays + "天"
        // The Elvis default is absent here, so a null total is passed to formatCentsFloor as it
        // is.
        rechargeText = "累计充值" + NumberFormats.formatCentsFloor(detailsBean?.totalRecharge) + "元"
        recycleAmountText = "回收金额" + detailsBean?.standardRecycleAmount + "八门币"
        Log.w("setBtnStateBg","status: $status")
        // Each status string matches at most one branch. An unknown or null status skips every
        // branch, and only the common fields after the chain (player count, names, price, button,
        // title, description) are refreshed.
        if (TextUtils.equals("1", status)) {       //上架状态
            shelfVisibility = View.VISIBLE
            statusName = context.getString(R.string.upper_shelf)
            createTime = detailsBean?.createTime?:""
            shelvesTime = detailsBean?.shelvesTime?:""
            orderNo = detailsBean?.orderNo?:""
            amountText = NumberFormats.formatCentsFloor(detailsBean?.amount?:0)
            auditText = context.getString(R.string.information_audited)
            background = ImageLoaderHelper.createRoundDrawable(context, ContextCompat.getColor(context, R.color.main_color), 8)
            // Passes the format arguments straight to getString. A null create-days value becomes
            // "0", and a null recharge total is formatted as 0.
            statusText = HtmlHelper.htmlToSpanned(context.getString(R.string.details_color_main_color, (detailsBean?.childUserCreateDays?:0).toString(), NumberFormats.formatCentsFloor(detailsBean?.totalRecharge?:0)))
            applyRecommendCount(detailsBean?.recommendCount?:0)
        } else if (TextUtils.equals("2", status)) { // 盼降价
            recycleTipVisibility = View.VISIBLE
            recycleVisibility = View.VISIBLE
            priceTipVisibility = View.VISIBLE
            // The template is read without arguments and then filled by String.format with the
            // formatted standard recycle amount.
            recycleHint = HtmlHelper.htmlToSpanned(String.format(context.getString(R.string.recovery_amount), NumberFormats.formatCentsFloor(detailsBean?.standardRecycleAmount)))
            statusName = context.getString(R.string.at_submit)
            shelvesTime = detailsBean?.createTime?:""
            // statusText is set before applyAuditStyle. Audit status 2 does not touch statusText,
            // so this text survives the call.
            statusText = HtmlHelper.htmlToSpanned(String.format(context.getString(R.string.details_color_main_color), detailsBean?.childUserCreateDays, NumberFormats.formatCentsFloor(detailsBean?.totalRecharge)))
            // Passes a fixed audit status of 2, so this branch always gets the green colour, a
            // hidden edit button and a visible resubmit button, with an empty audit reason.
            applyAuditStyle(2, context.getString(R.string.information_audited))
            applyRecommendCount(detailsBean?.recommendCount?:0)
            // With priceReductionUserNum = 3, the text is built with 3 and shown. With 0, a
            // negative value or a null bean, the text keeps its previous value and only the
            // visibility is set to GONE.
            if ((detailsBean?.priceReductionUserNum?:0) > 0){
                priceReductionText = context.getString(R.string.expect_price_reduction_num,detailsBean?.priceReductionUserNum)
                priceReductionVisibility = View.VISIBLE
            } else {
                priceReductionVisibility = View.GONE
            }
        } else if (TextUtils.equals("3", status)) {  //待审核
            statusName = context.getString(R.string.at_submit)
            shelvesTime = detailsBean?.createTime?:""
            auditVisibility = View.VISIBLE
            // When the bean is null, no audit style is applied. The audit section is still made
            // visible, showing whatever colours and texts the fields already hold.
            detailsBean?.let {
                // The bean's auditStatus is passed through unchanged, so values outside 0 to 3
                // reach the helper's when block and match no case.
                applyAuditStyle(it.auditStatus, it.auditStatusName?:"", it.auditReason?:"")
            }
        } else if (TextUtils.equals("4", status)) {
            // Builds the settlement view. It records creation time, order number, service charge
            // and real amount in the *Text fields, and uses the same main-colour background as
            // status "1".
            auditVisibility = View.GONE
            statusName = context.getString(R.string.upper_shelf)
            shelvesTime = detailsBean?.shelvesTime?:""
            auditText = context.getString(R.string.information_audited)
            background = ImageLoaderHelper.createRoundDrawable(context, ContextCompat.getColor(context, R.color.main_color), 8)
            shelvesVisibility = View.VISIBLE
            createTimeText = detailsBean?.createTime?:""
            orderNoText = detailsBean?.orderNo?:""
            // A null or non-positive charge shows the no_service_charge string. A charge of 500
            // gives "(手续费" + the formatted value of 500 + ")：".
            serviceChargeText = if ((detailsBean?.serviceCharge?:0) <= 0) context.getString(R.string.no_service_charge) else "(手续费" + NumberFormats.formatCentsFloor(detailsBean?.serviceCharge) + ")："
            realAmountText = NumberFormats.formatCentsFloor(detailsBean?.realAmount)
            statusText = HtmlHelper.htmlToSpanned(String.format(context.getString(R.string.details_color_main_color), detailsBean?.childUserCreateDays,NumberFormats.formatCentsFloor(detailsBean?.totalRecharge)))
            applyRecommendCount(detailsBean?.recommendCount?:0)
        } else if (TextUtils.equals("5", status)) { //已从上到下架
            statusName = context.getString(R.string.at_submit)
            // Both removal branches fill shelvesTime from a different bean time field and build
            // reasonText as the reason label plus the bean's reason, using an empty suffix when
            // the reason is null.
            shelvesTime = detailsBean?.pullOffShelvesTime?:""
            reasonVisibility = View.VISIBLE
            statusTipVisibility = View.GONE
            reasonText = context.getString(R.string.reason) + (detailsBean?.pullOffShelvesReason?:"")
        } else if (TextUtils.equals("6", status)) { // 已关闭
            statusName = context.getString(R.string.at_close)
            statusTipVisibility = View.GONE
            reasonVisibility = View.VISIBLE
            // A null cancel time leaves shelvesTime empty, not unchanged.
            shelvesTime = detailsBean?.userCancelCreateTime?:""
            reasonText = context.getString(R.string.reason) + (detailsBean?.userCancelReason?:"")
        }

       // A null bean or a null count counts as 0 players.
       val downloadCount = detailsBean?.downloadCount?:0
       // The count is shown in units of 10000 once it reaches 10000, using integer division. For
       // example, 25000 with sizeName "1.2G" gives "2万人在玩 | 1.2G", and 9999 with an empty size
       // gives "9999人在玩".
       playerCountText = if (downloadCount>=10000 && !TextUtils.isEmpty(detailsBean?.sizeName))(downloadCount/10000).toString() + "万人在玩 | " + (detailsBean?.sizeName?:"")
       else if (downloadCount>=10000 && TextUtils.isEmpty(detailsBean?.sizeName)) (downloadCount/10000).toString() + "万人在玩"
       else if (TextUtils.isEmpty(detailsBean?.sizeName)) downloadCount.toString() + "人在玩"
       else downloadCount.toString() + "人在玩 | " + detailsBean?.sizeName
       childName = detailsBean?.childName?:""
        // A null service info is converted from an empty string, so the field holds a Spanned
        // built from "" rather than null.
        gameServiceInfo = HtmlHelper.htmlToSpanned(detailsBean?.gameServiceInfo?:"")
       priceText = NumberFormats.formatCentsFloor(detailsBean?.price)
        // Any bargainStatus above 0 shows the close-bargaining label; 0, a negative value or null
        // shows the open-bargaining label.
        buttonText.set(context.getString(if ((detailsBean?.bargainStatus?:0)>0) R.string.close_bargaining else R.string.open_bargaining))
        //标题
       if (!TextUtils.isEmpty(detailsBean?.tradeTitle)){
           // Only switches the title to VISIBLE. An empty title leaves both the visibility and the
           // text as an earlier call left them.
           tradeTitleVisibility = View.VISIBLE
           tradeTitle = detailsBean?.tradeTitle?:""
       }
       //描述
       if (!TextUtils.isEmpty(detailsBean?.productDesc)){
           // Same rule as the title: an empty description never hides a description shown by an
           // earlier call.
           descVisibility = View.VISIBLE
           productDesc = detailsBean?.productDesc?:""
       }
        // The getters carry no @Bindable and the setters never notify, so this single call is what
        // tells bindings to re-read every value computed above.
        notifyChange()
    }

    /**
     * Always makes the recommendation row visible. It is called only from statuses "1", "2" and
     * "4", so other statuses leave the visibility as it was.
     */
    private fun applyRecommendCount(count: Int) {
        recommendVisibility = View.VISIBLE
        // Any non-zero count, negative values included, fills the count template. For example, 5
        // gives the recommend_num_hint text with "5", while 0 gives the not-recommended text.
        recommendText = if (count!=0) {
            HtmlHelper.htmlToSpanned(application.getString(R.string.recommend_num_hint, count.toString()))
        } else {
            HtmlHelper.htmlToSpanned(application.getString(R.string.goods_not_recommended))
        }
    }

    /**
     * Sets the audit label, the tip and the button height for any status, then picks colour,
     * background, icon and status text by auditStatus. The reason argument is used only by status
     * 3.
     */
    private fun applyAuditStyle(auditStatus: Int, auditStatusName: String = "", auditReason: String = "") {
        auditText = auditStatusName
        auditTipVisibility = View.VISIBLE
        // Reads the dimension resource as whole pixels, so the height depends on the screen
        // density.
        buttonHeight = application.getResources().getDimensionPixelSize(R.dimen.dp_57)
        Log.w("setBtnStateBg", "auditStatus: $auditStatus")
        // A status outside 0 to 3 matches no case, so mainColor, background, statusIcon and
        // statusText keep their previous values.
        when (auditStatus) {
            0 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_AB47BC)
                background = ImageLoaderHelper.createRoundDrawable(application, ContextCompat.getColor(application, R.color.color_AB47BC), 8)
                statusIcon = ContextCompat.getDrawable(application, R.drawable.awaiting_audit)
                statusText = HtmlHelper.htmlToSpanned(application.getString(R.string.please_wait_for_review))
            }
            1 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_FF9800)
                background = ImageLoaderHelper.createRoundDrawable(application, ContextCompat.getColor(application, R.color.color_FF9800), 8)
                statusIcon = ContextCompat.getDrawable(application, R.drawable.official_audit)
                statusText = HtmlHelper.htmlToSpanned(application.getString(R.string.reviewing_please_wait))
            }
            // Changes neither statusIcon nor statusText, so the status text set by the caller
            // before this call stays visible.
            2 -> {
                mainColor = ContextCompat.getColor(application, R.color.color_22A658)
                background = ImageLoaderHelper.createRoundDrawable(application, ContextCompat.getColor(application, R.color.color_22A658), 8)
                editVisibility = View.GONE
                resubmitVisibility = View.VISIBLE
            }
            // The only case that changes titleColor and auditRejected. Its status text is the
            // reason passed in, which is an empty Spanned when the bean has no reason.
            3 -> {
                auditRejected = true
                mainColor = ContextCompat.getColor(application, R.color.color_E63946)
                background = ImageLoaderHelper.createRoundDrawable(application, ContextCompat.getColor(application, R.color.color_E63946), 8)
                statusText = HtmlHelper.htmlToSpanned(auditReason)
                titleColor = ContextCompat.getColor(application, R.color.color_E63946)
                statusIcon = ContextCompat.getDrawable(application, R.drawable.re_edit)
            }
        }
    }

}
