package com.torvenix.pellanix.bean

/**
 * One reward of a VIP upgrade or VIP customer-service offer: its icon, name and count.
 */
data class AwardBean(val icon: String?, val name: String?, val num: Int)
