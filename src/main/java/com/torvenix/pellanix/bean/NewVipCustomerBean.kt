/*
 * Groups a list of Good entries with content text, an id and a VipCustomerService record.
 */
package com.torvenix.pellanix.bean

data class NewVipCustomerBean(val goods: List<Good>, val content: String, val id: Int,val vipCustomerService: VipCustomerService)
