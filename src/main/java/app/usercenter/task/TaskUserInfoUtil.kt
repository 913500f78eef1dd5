/*
 * Removes entries from the '#'-separated string stored under task_userInfo: every non-empty
 * segment containing minusUserInfo is dropped, and the rest are rejoined with '#' and written
 * back.
 */
package app.usercenter.task

import android.content.Context
import android.text.TextUtils
import app.config5.prefs.PrefHelper
import app.util.ToastUtils
import com.torvenix.pellanix.usercenter.R

// Its callers reach the function as TaskUserInfoUtil.removeUserInfoEntry.
object TaskUserInfoUtil {
/**
 * 在本地列表中减去数据
 *
 * @param context      context
 * @param minusUserInfo 需要移除的条目所包含的内容
 */
fun removeUserInfoEntry(context: Context, minusUserInfo: String?) {
    //userInfo
    val localTaskInfo =
        PrefHelper.getInstance(context).getString("task_userInfo")
    if (!TextUtils.isEmpty(localTaskInfo)) {
        val array = localTaskInfo?.split("#".toRegex())?.toTypedArray()
        if (array?.isNotEmpty() == true) {
            val builder = StringBuilder()
            for (i in array.indices) {
                // A null minusUserInfo becomes "", which every segment contains, so all non-empty
                // segments are removed.
                if (!TextUtils.isEmpty(array[i]) && array[i].contains(minusUserInfo ?: "")) {
                    array[i]
                } else if (i == array.size - 1) {
                    builder.append(array[i])
                } else {
                    // Kept segments other than the last get a trailing '#', so removing the last
                    // segment leaves one behind: "a#b#c" minus "c" saves "a#b#".
                    builder.append(array[i] + "#")
                }
            }
            PrefHelper.getInstance(context).putString("task_userInfo", builder.toString())
        }
    } else {
        // With nothing stored, nothing is written and only the modify_success toast shows.
        ToastUtils.show(context,context.getString(R.string.modify_success))
    }
}
}
