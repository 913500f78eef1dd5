package com.torvenix.pellanix.appcenter.databinding

/**
 * The binding of my gifts' 可领取 tab (layout fragment_my_gift_can_receive): the same refresh layout
 * and list as the rebate tab's, so it is that binding under the name its fragment imports.
 */
typealias FragmentMyGiftCanReceiveBinding = FragmentRebateGiftCodeBinding
