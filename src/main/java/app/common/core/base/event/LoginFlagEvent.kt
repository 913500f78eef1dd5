package app.common.core.base.event

/** Posted (sticky) after a login so that lists bound to the user load again. */
class LoginFlagEvent(val isLogin: Boolean)
