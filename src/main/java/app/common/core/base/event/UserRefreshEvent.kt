package app.common.core.base.event

/** Posted (sticky) when the signed-in user's details changed and screens should read them again. */
class UserRefreshEvent
