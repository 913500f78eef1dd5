/*
 * Gson type token that keeps the List<ApplicationMarketEntity> element type for deserialization.
 */
package app.init2

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.ApplicationMarketEntity

class AppListTypeToken : TypeToken<List<ApplicationMarketEntity>>()
