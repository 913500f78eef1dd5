/*
 * A click on view id 3 posts GameIntentMainBus(1) to the default EventBus's subscribers. Every
 * other id does nothing, and the dialog argument is never read.
 */
package app.init2

import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import org.greenrobot.eventbus.EventBus

/** 游戏 Intent 弹窗按钮事件：逻辑与 [GameIntentDialogClickListener] 一致。 */
class GameIntentDialogClickListenerAlt : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        if (viewId == 3) {
            EventBus.getDefault().post(GameIntentMainBus(1))
        }
    }
}
