package com.torvenix.pellanix.bean

import java.io.Serializable

/** A received gift: its name, exchange code (cdk) and how to use it; handed between screens in an Intent. */
class GiftInfoEntity : Serializable {
    var name: String? = null
    var cdk: String? = null
    var instructions: String? = null
}
