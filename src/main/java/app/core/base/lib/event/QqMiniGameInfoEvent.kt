package app.core.base.lib.event

/** The mini game a WeChat authorisation is asked for: the home list keeps both ids until the authorisation returns. */
class QqMiniGameInfoEvent(val appId: String, val qqAppId: String)
