/*
 * Holds only the content string shown after a successful claim.
 */
package com.torvenix.pellanix.appcenter.data.bean.appdetails

class BmdGiftCdkEntity {
    var goodsContent: String? = null //领取成功后弹框显示五栏布局中的内容（礼包cdk）
}
