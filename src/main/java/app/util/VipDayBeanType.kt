/*
 * Captures VipDayBean as a generic Type so Gson can deserialize it.
 */
package app.util

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.VipDayBean

class VipDayBeanType: TypeToken<VipDayBean>() {
}
