package app.common

/** 找回密码: the account (name and id) the change-password page hands to finding the password by phone. */
object TempUserStore {
    var temp_username: String? = null
    var temp_id: Long = 0
}
