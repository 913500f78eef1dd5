package com.torvenix.pellanix.sandbox

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.StandInApp
import com.torvenix.pellanix.StandInApp.server
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cloud saves through the screens' model, on the stand-in server: an archive the game saved is the
 * user's cloud file; shared, it waits for the audit and only then lists for the other players.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudSavesTest {

    private lateinit var app: Application

    private fun <T> LiveData<T>.await(what: String): T {
        val end = System.currentTimeMillis() + 10_000
        while (value == null) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    private fun params(vararg pairs: Pair<String, String>) = mutableMapOf(*pairs)

    @Before
    fun logIn() {
        app = StandInApp.app()
        SystemUserCache.putToken("token-lixiaoyao")
    }

    @Test
    fun aSavedArchiveIsTheUsersCloudFileAndASharedOneWaitsForTheAudit() {
        val vm = SandboxCloudVM()
        val path = "cloud/1/com.example.pixelfarm/" + System.nanoTime() + ".zip"
        vm.saveCloudInfo(app, params("appId" to "501", "packageName" to "com.example.pixelfarm", "cloudArchivePath" to path))
        vm.mSaveCloudInfo.await("the save")

        val mine = vm.queryDownloadCloudInfo(params("appId" to "501")).await("my cloud files").userCloudArchiveVos
        val archive = mine.first { it.cloudArchiveUrl == path }
        assertEquals(1, archive.archiveNum)

        val title = "满级存档 " + System.nanoTime()
        vm.shareCloudFile(app, 501, archive.id, title, "全部解锁", "id-1", "")
        vm.shareCloudFileData.await("the share")
        val waiting = vm.getListMyShare(1, 0).await("my shares not yet published").cloudArchiveShareVos
        assertEquals(path, waiting.first { it.title == title }.archiveFile)
        assertTrue(vm.getListMyShare(1, 1).await("my published shares").cloudArchiveShareVos.none { it.title == title })

        vm.getCloudFileList("501", -1L, 1, 10)
        val others = vm.mCloudDatas.await("the game's shares").cloudArchiveShareVos
        assertTrue(others.none { it.title == title })
        assertEquals("第一章全收集", others.first().title)
    }
}
