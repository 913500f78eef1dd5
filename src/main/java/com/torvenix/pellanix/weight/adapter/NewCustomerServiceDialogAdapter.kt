/*
 * Binds each Good into a coupon or card row of a list. The text and icon are set by several blocks
 * run in order, and each later matching block overwrites the amount, instructions or icon that an
 * earlier block set.
 */
package com.torvenix.pellanix.weight.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.Good
import com.torvenix.pellanix.databinding.AdapterNewVipCustomerServiceBinding

class NewCustomerServiceDialogAdapter :
    BaseQuickAdapter<Good, BaseDataBindingHolder<AdapterNewVipCustomerServiceBinding>>(R.layout.adapter_new_vip_customer_service) {
    override fun convert(holder: BaseDataBindingHolder<AdapterNewVipCustomerServiceBinding>, item: Good) {
        // UI层
        holder.dataBinding?.run {
            tvAmount.text = item.faceAmountStr
            // Type 2 gets the card icon, with its name followed by a string resource as
            // instructions; type 1 only gets an icon here, because its text comes from the blocks
            // below.
            when (item.type) {
                //优惠券
                1 -> {
                    ivCoupon.setImageResource(R.drawable.coupon_icon)
                }

                2 -> {
                    ivCoupon.setImageResource(R.drawable.card_coupon)
                    tvInstructions.text = item.name + context.getString(R.string.bamenbi_x1)
                }
            }
            // Only type 1 branches on voucherType; instructions set here are replaced below
            // whenever useCondition is 0 or 1.
            if (item.type == 1) when (item.voucherType) {
                //现金券
                1 -> {
                    tvInstructions.text = context.getString(R.string.cash_coupon_x1)
                }

                //定额代金券
                2 -> {
                    tvInstructions.text = item.requirementAmountStr
                    tvAmount.text = item.name
                    ivCoupon.setImageResource(R.drawable.coupon_icon)
                }

                //首充券
                3 -> {
                    tvAmount.text = item.name
                    tvInstructions.text = item.instructions
                    ivCoupon.setImageResource(R.drawable.initial_charge)
                }
            }
            //优惠券展示
            if (item.type == 1) {
                when (item.useCondition) {
                    //无条件
                    0 -> {
                        tvInstructions.text = context.getString(R.string.unconditional_use)
                    }
                    1 -> {
                        tvInstructions.text = item.name
                    }
                }
            }
            when {
                // This block is not limited to type 1. For example, type 1, voucherType 2 and
                // useCondition 1 ends with the amount showing requirementAmountStr and the
                // instructions showing name, after the earlier writes.
                item.voucherType == 2 && item.useCondition == 1 -> {
                    ivCoupon.setImageResource(R.drawable.coupon_icon)
                    tvAmount.text = item.requirementAmountStr
                }

            }
        }

    }
}
