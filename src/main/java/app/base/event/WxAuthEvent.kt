package app.base.event

/**
 * 微信授权结果: the WeChat authorisation code that the login SDK's callback posts on the EventBus;
 * the user-info screen binds the account with it.
 */
class WxAuthEvent(var code: String? = null)
