package app.common.base.data.check

import com.torvenix.pellanix.basecommons.bean.task.TaskReceiveInfo

/**
 * Whether the sign-in entry hides for the sign card's receive info cached under "receive_info":
 * the home page caches it only while the card is unclaimed and removes it otherwise, so no cached
 * info means nothing is left to claim (the rule of HomeRecommendFragment.getSignInfo).
 */
object TaskReceiveChecker {
    @JvmStatic
    fun shouldHideSign(receiveInfo: TaskReceiveInfo?): Boolean = receiveInfo == null
}
