package com.torvenix.pellanix.usercenter.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.StandInApp.waitFor
import com.torvenix.pellanix.help.R
import com.torvenix.pellanix.usercenter.dialog.CustomAvatarDialog
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * User info's own avatar: the picked and cropped picture goes up through the OSS uploader to the
 * stand-in's bucket, the server keeps it for the audit and hands its address back, which the user's
 * cache (the my tab's and user info's head) then holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomAvatarJobTest {

    @Test
    fun aPickedAndCroppedPictureIsUploadedAndBecomesTheAvatarInAudit() {
        val app = StandInApp.app()
        val user = StandInApp.newUser("137")
        SystemUserCache.putId((user["id"] as Number).toLong())
        SystemUserCache.putToken(user["token"] as String)
        SystemUserCache.putLoginStatus(true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<android.view.View>(R.id.id_rl_activity_userInfo_userInfoContainer).performClick()
        (ShadowDialog.getLatestDialog() as CustomAvatarDialog).binding.llUploadHeadDialog.performClick()
        // the server allows an own picture (no limit yet): the gallery opens
        waitFor("the gallery") { shadowOf(info).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picture = File(app.cacheDir, "picked.png").apply { writeBytes(png()) }
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // the crop screen writes its square to the file it was handed
        val crop = shadowOf(info).nextStartedActivityForResult
        val output = crop.intent.getParcelableExtra<Uri>("output")!!
        File(info.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.lastPathSegment!!).writeBytes(png())
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null)

        waitFor("the avatar in audit") { SystemUserCache.getSystemUserCache().auditingAvatar != null }
        val kept = server.store.find("users", "id", user["id"])!!["auditingAvatar"] as String
        assertEquals("avatar/${user["id"]}/${output.lastPathSegment}", kept)
        assertEquals(server.url() + kept, SystemUserCache.getSystemUserCache().auditingAvatar)
        assertEquals(0, SystemUserCache.getSystemUserCache().avatarAuditState)
        // the address serves the picture the user cropped
        assertArrayEquals(png(), URL(server.url() + kept).readBytes())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A small PNG (a solid colour), as the server draws its placeholders. */
    private fun png(): ByteArray = URL(server.url() + "img/3f51b5.png").readBytes()
}
