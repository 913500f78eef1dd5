/*
 * Gson type token for a String-to-String map, used to parse the treasure config.
 */
package com.torvenix.accounttransaction.viewModel

import com.google.gson.reflect.TypeToken

internal class TreasureConfigTypeToken : TypeToken<Map<String, String>>()
