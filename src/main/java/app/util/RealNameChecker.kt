package app.util

import android.content.Context
import android.os.Bundle
import app.dialog.DialogFactory
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

object RealNameChecker {

    fun checkRealName(context: Context, realNameStatus:(Int)->Unit) {

        // Status 1 reports 1 and status 2 reports 2; any other value, or null, shows the prompt
        // dialog.
        val is_auth = SystemUserCache.getCommonRealNameStatus()
        if (is_auth == null || is_auth != 1){
            if (is_auth == null || is_auth != 2){
                DialogFactory.instance.buildInfoDialog(context,context.getString(R.string.real_name_tips)
                            ,context.getString(R.string.real_name_introduction)
                            ,context.getString(R.string.__picker_cancel),context.getString(R.string.real_name_authentication)
                            ,object :
                        BmCommonDialog.DialogListener{
                        override fun onViewClick(dialog: BmCommonDialog?, buttonIndex: Int) {
                            // Any button click reports 0, including the one that then opens
                            // verification.
                            realNameStatus(0);
                            when(buttonIndex) {
                                3 -> {

                                    val bundle = Bundle()
                                    bundle.putString("moduleCode","common_real_name_type")
                                    // A missing authentication type is passed on as 0.
                                    val authentication_type  = SystemUserCache.getCommonRealNameType()
                                    bundle.putInt("authentication_type",authentication_type)
                                    RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
                                }
                            }
                        }

                }).show()
            }else{
                realNameStatus(2);
            }
        }else{
            realNameStatus(1);
        }
    }
}
