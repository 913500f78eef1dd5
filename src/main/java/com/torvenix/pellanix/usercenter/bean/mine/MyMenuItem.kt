/*
 * Flat menu entry with five nullable fields; the no-argument constructor sets them all to null.
 */
package com.torvenix.pellanix.usercenter.bean.mine

class MyMenuItem(var icon: String?, var title: String?, var name: String?, var jumpUrl: String?, var code: String?) {

    constructor() : this(null, null, null, null, null)

}
