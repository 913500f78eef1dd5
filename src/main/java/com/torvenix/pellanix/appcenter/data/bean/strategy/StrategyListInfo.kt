/*
 * Declares an empty class with no members, so it carries no data.
 */
package com.torvenix.pellanix.appcenter.data.bean.strategy

class StrategyListInfo
