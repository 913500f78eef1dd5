package app.core.base.lib.event

/** A QQ mini game was started: the home list reports its play to the server. */
class QqMiniGameReportEvent(val appId: Long)
