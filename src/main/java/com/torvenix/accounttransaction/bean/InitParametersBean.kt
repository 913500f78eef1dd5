/*
 * Nullable initial settings: a SwitchBean, plus a fee ratio and a minimum fee both kept as
 * strings.
 */
package com.torvenix.accounttransaction.bean

data class InitParametersBean(var switchVo: SwitchBean? = null,//开关
                              var chargeProportion: String? = null,//手续费比例
                              var chargeMinAmount: String? = null,//收费最小金额

)
