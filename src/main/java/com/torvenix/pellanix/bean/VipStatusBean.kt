package com.torvenix.pellanix.bean

/**
 * The answer of the VIP status request (api/platform/v1/vip-system/get-status); no caller reads
 * its fields.
 */
class VipStatusBean
