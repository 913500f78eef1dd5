/*
 * Confirms an edited name. Empty input is rejected with a toast; otherwise the new name is shown
 * in the label, edit mode is closed and the keyboard is hidden.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.text.TextUtils
import android.view.View
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ToastUtils
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBinding

class SharingApplicationActivityOnClickClosure1x7(
    private val binding: ActivitySharingApplicationBinding,
    private val activity: SharingApplicationActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val name = binding.nameInput.text.toString()
        // On empty input, edit mode stays open and the label keeps its old text.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity, "请输入游戏名称")
            return
        }
        binding.nameText.text = name
        binding.editLayout.visibility = View.GONE
        binding.nameText.visibility = View.VISIBLE
        binding.editIcon.visibility = View.VISIBLE
        activity.inputMethodManager?.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
        // The name is written to the database only when the activity has no gameName. The row is
        // looked up by package name and current user id, and if no row matches, nothing is saved.
        if (TextUtils.isEmpty(activity.gameName)) {
            // The package name comes from apkListBean when it is set, otherwise from appShareInfo.
            val packageName = if (activity.apkListBean != null) {
                activity.apkListBean?.packageName
            } else {
                activity.appShareInfo?.packageName
            }
            activity.appShareInfoDao.queryBuilder().where(
                AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache()?.userId)
            ).unique()?.apply {
                this.name = name
                activity.appShareInfoDao.update(this)
            }
        }
    }
}
