package com.torvenix.accounttransaction.bean

/**
 * The answer of the cheaper-goods list (api/account-trans/v1/goods-expect-price/cheaper-list); no caller
 * reads a field of it yet.
 */
class DropGoodsWrapBean
