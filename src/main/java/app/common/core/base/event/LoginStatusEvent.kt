package app.common.core.base.event

/** Posted (sticky) when a user signs in or out. */
class LoginStatusEvent(val isLogin: Boolean)
