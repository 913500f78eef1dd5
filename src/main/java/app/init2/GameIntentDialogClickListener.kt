/*
 * Dialog listener: a click on the view with id 3 posts GameIntentMainBus(1) to the default
 * EventBus, and every other view id is ignored.
 */
package app.init2

import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import org.greenrobot.eventbus.EventBus

/**
 * 游戏意图提示弹窗点击事件监听。
 */
class GameIntentDialogClickListener : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        if (viewId == 3) {
            EventBus.getDefault().post(GameIntentMainBus(1))
        }
    }
}
